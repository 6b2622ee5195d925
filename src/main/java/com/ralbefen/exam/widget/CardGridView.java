/*
 * Makes a grid measure tall enough to show every row at once rather than a scrollable window.
 */
package com.ralbefen.exam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Gridview高度适应内容，全部展开
 * 
 */
public class CardGridView extends GridView {

	public CardGridView(Context context) {
		super(context);
	}

	public CardGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightSpec) {
	    // The incoming height spec is ignored, and a very large AT_MOST bound lets GridView size
	    // itself to the full height of its content.
	    int newHeightSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, newHeightSpec);
	}
}
