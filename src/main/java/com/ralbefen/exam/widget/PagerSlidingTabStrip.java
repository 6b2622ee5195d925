/*
 * Draws a horizontally scrolling row of text tabs for a ViewPager, with an indicator bar under the
 * current page, a thin underline and dividers. setViewPager builds one TextView per adapter page,
 * registers a TabPageChangeListener on the pager and a TabClickListener on each tab, then styles
 * them. currentPosition and currentPositionOffset are package-private so classes in this package
 * can set them, and onDraw places the indicator from them. Style setters either just redraw or
 * restyle every tab.
 */
package com.ralbefen.exam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签，下划线指示当前页
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Child i is the tab for page i, because tabs are added in page order.
	 */
	LinearLayout tabsContainer;
	ViewPager pager;
	ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * onDraw treats a positive currentPositionOffset as progress from this tab toward the next
	 * one.
	 */
	int currentPosition;
	float currentPositionOffset;
	/**
	 * Only this index gets selectedTextColor in updateTabStyles.
	 */
	int selectedPosition;

	private int tabCount;
	private boolean shouldExpand;
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private int textColor = 0xFF666666;
	/**
	 * Equal to textColor by default, so the selected tab looks no different until
	 * setSelectedTextColor is called.
	 */
	private int selectedTextColor = 0xFF666666;
	private int indicatorHeight, underlineHeight, dividerPadding, tabPadding, textSize;
	private Typeface typeface;
	private int typefaceStyle = Typeface.NORMAL;
	private int tabBackground;
	/**
	 * The paints are reused across draws so onDraw allocates nothing.
	 */
	private final Paint rectPaint = new Paint();
	private final Paint dividerPaint = new Paint();

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setFillViewport lets the container stretch to the strip width when the tabs are
		// narrower. setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw.
		setFillViewport(true);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		dividerPadding = dp(12);
		tabPadding = dp(24);
		// 12sp is converted to pixels here and later applied with COMPLEX_UNIT_PX, so it is not
		// scaled twice.
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
		dividerPaint.setStrokeWidth(1);
	}

	/**
	 * The cast truncates: at density 2.0, dp(3) gives 6, and at 1.5 it gives 4 from 4.5.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/** 按适配器的页标题建立标签 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// setOnPageChangeListener holds one listener, so this replaces any listener the pager
		// already had.
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		// Clearing first lets setViewPager be called again without duplicating tabs.
		tabsContainer.removeAllViews();
		// The pager must already have an adapter, or getAdapter returns null and this throws.
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new TabClickListener(this, i));
			tabsContainer.addView(tab);
		}
		// Both positions start at the pager's current page, so the first draw puts the indicator
		// there.
		currentPosition = selectedPosition = pager.getCurrentItem();
		// Style values set before setViewPager are applied now. Those earlier setter calls only
		// stored them, because tabCount was still 0.
		updateTabStyles();
		getViewTreeObserver().addOnGlobalLayoutListener(new TabsGlobalLayoutListener(this));
	}

	void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			// With shouldExpand, each tab gets zero width and weight 1, so the tabs share the
			// width equally. Otherwise each tab is as wide as its text plus padding.
			tab.setLayoutParams(shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tab.setBackgroundResource(tabBackground);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTypeface(typeface, typefaceStyle);
			tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
		}
	}

	/** 滚动使该标签（加偏移）居中 */
	void scrollToChild(int position, int offset) {
		if (tabCount == 0)
			return;
		View tab = tabsContainer.getChildAt(position);
		// Centres the tab plus offset: a 100px tab at left 300 in a 400px-wide strip scrolls to
		// 300 - (400 - 100) / 2 = 150.
		scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabCount == 0)
			return;
		int height = getHeight();
		// 指示条随滑动在当前与下一标签之间移动
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft(), right = current.getRight();
		// If the current tab spans 0 to 100, the next spans 100 to 250 and the offset is 0.5, the
		// indicator runs from 50 to 175. The last tab has no next tab, so it is skipped.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left += currentPositionOffset * (next.getLeft() - left);
			right += currentPositionOffset * (next.getRight() - right);
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
		rectPaint.setColor(underlineColor);
		// The underline spans the container's width, which can exceed the visible width when the
		// tabs scroll.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
		dividerPaint.setColor(dividerColor);
		// A divider sits at the right edge of every tab except the last, inset by dividerPadding
		// at top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			int x = tabsContainer.getChildAt(i).getRight();
			canvas.drawLine(x, dividerPadding, x, height - dividerPadding, dividerPaint);
		}
	}

	/**
	 * Setters that change tab views call updateTabStyles, and setters that only affect drawing
	 * call invalidate.
	 */
	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setUnderlineHeight(int underlineHeight) {
		this.underlineHeight = underlineHeight;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorHeight) {
		this.indicatorHeight = indicatorHeight;
		invalidate();
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
		updateTabStyles();
	}

	public void setTypeface(Typeface typeface, int style) {
		this.typeface = typeface;
		this.typefaceStyle = style;
		updateTabStyles();
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
		updateTabStyles();
	}

	public void setTabBackground(int tabBackground) {
		this.tabBackground = tabBackground;
		updateTabStyles();
	}
}
