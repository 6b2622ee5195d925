// Stand-in for the SlidingMenu library (not the real library): a menu panel laid over the activity's window.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_WINDOW = 0;

    // Called when the menu opens.
    public interface OnOpenedListener {
        void onOpened();
    }

    private int mode;
    private int touchModeAbove;
    private int shadowWidth;
    private int shadowDrawable;
    private int behindOffset;
    private int behindWidth;
    private View menu;
    private OnOpenedListener openedListener;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
        // A tap on the screen beside the panel closes the menu.
        setOnClickListener(v -> close());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = resId;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindWidthRes(int resId) {
        behindWidth = getResources().getDimensionPixelSize(resId);
    }

    /**
     * The library fades the content while the menu slides; here a fixed black scrim with this
     * alpha is set instead.
     */
    public void setFadeDegree(float degree) {
        setBackgroundColor(Color.argb((int) (degree * 255), 0, 0, 0));
    }

    /**
     * slideStyle is ignored: the panel is laid over the decor view rather than the window content
     * being moved into the menu.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        menu.setClickable(true);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    /**
     * The menu opens at once, with no slide animation or swipe gestures, and then calls the
     * listener.
     */
    public void open() {
        if (menu != null) {
            int width = behindWidth > 0 ? behindWidth : getResources().getDisplayMetrics().widthPixels - behindOffset;
            menu.getLayoutParams().width = width;
            menu.requestLayout();
        }
        setVisibility(VISIBLE);
        bringToFront();
        if (openedListener != null) {
            openedListener.onOpened();
        }
    }

    public void close() {
        setVisibility(GONE);
    }
}
