/*
 * Draws a pinned section header over the list. For the first visible position, the adapter reports
 * whether the header is hidden, shown at the top, or pushed up by the next section. onMeasure
 * sizes the header, onLayout places it and refreshes its state, and dispatchDraw paints it over
 * the rows. Outside layout, the header moves only when updatePinnedHeader is called.
 */
package com.ralbefen.exam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 该类支持带置顶header的listview 用法：把该类型加到xml中，调用setPinnedHeaderView设置置顶view
 * 
 */
public class HeadListView extends ListView {

	private boolean drawPinnedHeader;
	private PinnedHeaderAdapter pinnedAdapter;
	private View pinnedHeader;
	private int headerWidth, headerHeight;

	public HeadListView(Context context) {
		super(context);
	}

	public HeadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HeadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updatePinnedHeader(int firstVisibleItem) {
		if (pinnedHeader == null)
			return;

		// A state outside 0 to 2 leaves drawPinnedHeader as it was.
		switch (pinnedAdapter.getPinnedHeaderState(firstVisibleItem)) {
		case 0: { // 置顶header隐藏
			drawPinnedHeader = false;
			break;
		}

		case 1: { // 置顶header显示
			pinnedAdapter.configurePinnedHeader(pinnedHeader, firstVisibleItem, 255);
			// The header is laid out again only when it has moved, which avoids a layout call on
			// every update.
			if (pinnedHeader.getTop() != 0) {
				pinnedHeader.layout(0, 0, headerWidth, headerHeight);
			}

			drawPinnedHeader = true;
			break;
		}

		case 2: { // 置顶header被下一个header推上去
			int bottom = getChildAt(0).getBottom();
			int headerHeight = pinnedHeader.getHeight();

			int y;
			int alpha;

			if (bottom < headerHeight) {
				// Example: with a 60 px header and the first row's bottom at 45, y is -15 and
				// alpha is 255 * 45 / 60 = 191, so the header slides up and fades as that row
				// scrolls away.
				y = (bottom - headerHeight);
				alpha = 255 * (headerHeight + y) / headerHeight;
			} else {
				y = 0;
				alpha = 255;
			}

			pinnedAdapter.configurePinnedHeader(pinnedHeader, firstVisibleItem, alpha);
			if (pinnedHeader.getTop() != y) {
				pinnedHeader.layout(0, y, headerWidth, this.headerHeight + y);
			}

			drawPinnedHeader = true;
			break;
		}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (drawPinnedHeader) {
			// Drawn after the rows so the header covers them.
			drawChild(canvas, pinnedHeader, getDrawingTime());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeader != null) {
			// Reset to the top before the state update, which may shift it up again.
			pinnedHeader.layout(0, 0, headerWidth, headerHeight);
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeader != null) {
			// The header is never added as a child of the list, so it is measured here by hand to
			// get the width and height used in layout.
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			headerWidth = pinnedHeader.getMeasuredWidth();
			headerHeight = pinnedHeader.getMeasuredHeight();
		}
	}

	@Override
	// 设置adapter，adapter必须实现PinnedHeaderAdapter
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// An adapter that does not implement PinnedHeaderAdapter throws ClassCastException here.
		pinnedAdapter = (PinnedHeaderAdapter) adapter;
	}

	// 设置置顶view
	public void setPinnedHeaderView(View view) {
		pinnedHeader = view;

		if (pinnedHeader != null) {
			setFadingEdgeLength(0);
		}
		// Triggers measure and layout, which size and place the new header.
		requestLayout();
	}
}
