/*
 * Closes the SlidingMenuController's promptDialog when the attached view is clicked, reaching the
 * dialog through the controller given at construction.
 */
package com.ralbefen.exam.widget;

import android.view.View;

//确定 点击监听器, 关闭提示对话框
class PromptDismissClickListener implements View.OnClickListener {
    final SlidingMenuController controller;

    PromptDismissClickListener(SlidingMenuController slidingMenuController) {
        this.controller = slidingMenuController;
    }

    @Override
    public void onClick(View view) {
        // Only closes the prompt dialog; no preference or controller state changes.
        this.controller.promptDialog.dismiss();
    }
}
