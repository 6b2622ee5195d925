/*
 * Logs the user out when the bound view is clicked: it drops the stored password, marks the user
 * offline in both the preferences and the shared controller, resets the avatar label, opens the
 * login screen with a slide animation and closes the logout dialog.
 */
package com.ralbefen.exam.widget;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ralbefen.exam.R;
import com.ralbefen.exam.activity.LoginActivity;

//退出 按钮的  监听器
class LogoutClickListener implements View.OnClickListener {
    final SlidingMenuController controller;

    LogoutClickListener(SlidingMenuController controller) {
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SharedPreferences.Editor edit = controller.userPrefs.edit();
        edit.remove("PASSWORD");
        edit.putInt("IS_ONLINE", 0);
        // commit writes synchronously, so the login screen started below sees the cleared values.
        edit.commit();
        controller.isOnline = 0;
        controller.avatarText.setText("登录");
        Intent intent = new Intent(controller.activity, LoginActivity.class);
        // If the login screen is already in the task, the activities above it are finished instead
        // of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        controller.activity.startActivity(intent);
        controller.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        controller.logoutDialog.dismiss();
    }
}
