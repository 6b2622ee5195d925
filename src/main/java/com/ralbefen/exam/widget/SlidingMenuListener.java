/*
 * Reacts to the sliding menu opening; it holds the controller, but onOpened has an empty body, so
 * opening triggers nothing.
 */
package com.ralbefen.exam.widget;

//左侧滑栏的监听器
class SlidingMenuListener implements com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener {
    final SlidingMenuController slidingController;

    SlidingMenuListener(SlidingMenuController controller) {
        slidingController = controller;
    }

    @Override
    public void onOpened() {
    }
}
