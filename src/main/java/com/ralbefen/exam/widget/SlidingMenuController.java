/*
 * Builds the app's left sliding menu and routes its item clicks to other screens. The constructor
 * reads the stored exam selection and prepares two dialogs. createMenu must run before any click,
 * since it attaches the menu and then binds the item views and reads login state from preferences.
 * Feature items send a user with no exam selection to the major screen, otherwise ask for login,
 * and only then open the target screen. The avatar item either logs out or opens login, depending
 * on that state.
 */
package com.ralbefen.exam.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralbefen.exam.R;
import com.ralbefen.exam.activity.CatalogActivity;
import com.ralbefen.exam.activity.CollectionActivity;
import com.ralbefen.exam.activity.LoginActivity;
import com.ralbefen.exam.activity.MajorActivity;
import com.ralbefen.exam.activity.SettingActivity;
import com.ralbefen.exam.activity.WrongActivity;

/**
 * 侧滑控制
 * 
 */
public class SlidingMenuController implements View.OnClickListener {

    // 提示对话框
    CommonDialog promptDialog;
    // 退出登录
    CommonDialog logoutDialog;

    /**
     * Preferences that hold the login fields: user name, online flag and user id.
     */
    SharedPreferences userPrefs;
    SlidingMenu slidingMenu;
    TextView avatarText;

    private RelativeLayout avatarButton;
    private RelativeLayout favoriteButton;
    private RelativeLayout majorButton;
    private RelativeLayout exerciseButton;
    private RelativeLayout realButton;
    private RelativeLayout wrongButton;
    private RelativeLayout settingButton;

    /**
     * Login flag read in bindViews; onClick treats only 1 as logged in, while the avatar label
     * treats any nonzero value as logged in.
     */
    int isOnline;
    private String userId;
    private String userName;
    /**
     * Stored exam selection, -1 when there is none; it is read only in the constructor, so a
     * selection saved later is not seen here.
     */
    private int selectId;

    final Activity activity;

    public SlidingMenuController(Activity parent) {
        activity = parent;
        selectId = activity.getSharedPreferences("SP_EXAMINFO", Context.MODE_PRIVATE).getInt("SP_SELECT_ID", -1);

        // Type 2 gives the single-button layout used for login prompts, and its confirm button
        // gets a listener built on this controller.
        promptDialog = new CommonDialog(activity, 2, R.style.commdialog);
        promptDialog.setConfirmListener(new PromptDismissClickListener(this));

        // Type 1 gives the confirm and cancel layout; its ok listener is set in showLogoutDialog.
        logoutDialog = new CommonDialog(activity, 1, R.style.commdialog);
    }

    private void showLoginPrompt(String prompt) {
        // CommonDialog applies these texts only when it is first created, so they take effect only
        // if set before its first show.
        promptDialog.setContent(prompt);
        promptDialog.setDialogTitle("提示");
        promptDialog.setConfirmText("确认");
        promptDialog.show();
    }

    private void bindViews() {
        // Read each time the menu is created, so login state reflects the preferences at that
        // moment.
        userPrefs = activity.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        // slidingMenu must already hold the menu layout, or these lookups return null.
        avatarButton = (RelativeLayout) slidingMenu.findViewById(R.id.avatar_btn);
        avatarText = (TextView) slidingMenu.findViewById(R.id.avatar);
        avatarButton.setOnClickListener(this);

        exerciseButton = (RelativeLayout) slidingMenu.findViewById(R.id.exercise_btn);
        exerciseButton.setOnClickListener(this);

        favoriteButton = (RelativeLayout) slidingMenu.findViewById(R.id.favorite_btn);
        favoriteButton.setOnClickListener(this);

        majorButton = (RelativeLayout) slidingMenu.findViewById(R.id.major_btn);
        majorButton.setOnClickListener(this);

        wrongButton = (RelativeLayout) slidingMenu.findViewById(R.id.wrong_btn);
        wrongButton.setOnClickListener(this);

        realButton = (RelativeLayout) slidingMenu.findViewById(R.id.real_btn);
        realButton.setOnClickListener(this);

        settingButton = (RelativeLayout) slidingMenu.findViewById(R.id.setting_btn);
        settingButton.setOnClickListener(this);

        // lastLogin defaults to an empty string so equals can be called without a null check,
        // while userName stays null when absent.
        String lastLogin = userPrefs.getString("USER_NAME", "");
        userName = userPrefs.getString("USER_NAME", null);
        isOnline = userPrefs.getInt("IS_ONLINE", 0);
        userId = userPrefs.getString("USER_ID", null);

        // Example: with a stored name and IS_ONLINE of 2 the label shows logout, but onClick needs
        // exactly 1, so a tap opens the login screen.
        if (!lastLogin.equals("") && isOnline != 0) {
            avatarText.setText("注销");
        } else {
            avatarText.setText("登录");
        }
    }

    private void showLogoutDialog() {
        logoutDialog.setContent("确定要退出登录？");
        logoutDialog.setDialogTitle("提示");
        // A new listener is built on each call; the dialog attaches it to its ok button when it is
        // first created.
        logoutDialog.setOkListener(new LogoutClickListener(this));
        logoutDialog.show();
    }

    /**
     * 创建sliding menu
     */
    public SlidingMenu createMenu() {
        // A new menu on each call; bindViews then reads from this instance.
        slidingMenu = new SlidingMenu(activity);
        slidingMenu.setMode(SlidingMenu.LEFT);

        // 设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);

        // 设置与滑动菜单的剩余的屏幕宽度
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置淡入淡出程度
        slidingMenu.setFadeDegree(0.35f);

        // 附加到活动窗口
        slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_WINDOW);

        slidingMenu.setBehindWidthRes(R.dimen.slidingmenu_width);
        // The menu layout must be set before bindViews looks up its items.
        slidingMenu.setMenu(R.layout.left_drawer_menu);

        slidingMenu.setOnOpenedListener(new SlidingMenuListener(this));

        bindViews();
        return slidingMenu;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.avatar_btn: { // 登陆
            // Logged in here means the flag is exactly 1 and a user id is stored.
            if (isOnline == 1 && userId != null) {
                showLogoutDialog(); // 注销
            } else {
                Intent intent2 = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent2);
                activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit); // 启动动画
            }
            break;
        }
        case R.id.major_btn: { // 专业
            // The major screen opens with no login or selection check.
            Intent majorIntent = new Intent(activity, MajorActivity.class);
            activity.startActivity(majorIntent);
            activity.overridePendingTransition(R.anim.slide_in_top, R.anim.zoom_exit);
            break;
        }
        case R.id.exercise_btn: { // 做题
            // The selection check comes before the login check, so a logged-out user with no exam
            // is sent to choose a major rather than prompted.
            if (selectId == -1) { // 尚未选择考试
                Intent majorIntent = new Intent(activity, MajorActivity.class);
                activity.startActivity(majorIntent);
                activity.overridePendingTransition(R.anim.slide_in_top, R.anim.zoom_exit);
            } else if (isOnline != 1 || userId == null) { // 判断用户是否登陆
                showLoginPrompt("请先登录，然后使用！");
            } else {
                Intent intent = new Intent(activity, CatalogActivity.class);
                Bundle bundle = new Bundle();
                // Extras go inside a bundle under PARAMS, not as top-level extras; this item sends
                // TYPE 1 and the real_btn item sends TYPE 3, both with LEVEL 0.
                bundle.putInt("TYPE", 1);
                bundle.putInt("LEVEL", 0);
                intent.putExtra("PARAMS", bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            break;
        }
        case R.id.real_btn: { // 真题
            if (selectId == -1) {
                Intent majorIntent = new Intent(activity, MajorActivity.class);
                activity.startActivity(majorIntent);
                activity.overridePendingTransition(R.anim.slide_in_top, R.anim.zoom_exit);
            } else if (isOnline != 1 || userId == null) {
                showLoginPrompt("请先登录，然后使用！");
            } else {
                Intent intent = new Intent(activity, CatalogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 3);
                bundle.putInt("LEVEL", 0);
                intent.putExtra("PARAMS", bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            break;
        }
        case R.id.favorite_btn: { // 收藏
            if (selectId == -1) {
                Intent majorIntent = new Intent(activity, MajorActivity.class);
                activity.startActivity(majorIntent);
                activity.overridePendingTransition(R.anim.slide_in_top, R.anim.zoom_exit);
            } else if (isOnline != 1 || userId == null) {
                showLoginPrompt("请先登录，然后使用！");
            } else {
                Intent intent2 = new Intent(activity, CollectionActivity.class);
                activity.startActivity(intent2);
                activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
            break;
        }
        case R.id.wrong_btn: { // 错题
            if (selectId == -1) {
                Intent majorIntent = new Intent(activity, MajorActivity.class);
                activity.startActivity(majorIntent);
                activity.overridePendingTransition(R.anim.slide_in_top, R.anim.zoom_exit);
            } else if (isOnline != 1 || userId == null) {
                showLoginPrompt("请先登录，然后使用！");
            } else {
                Intent intent2 = new Intent(activity, WrongActivity.class);
                activity.startActivity(intent2);
                activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
            break;
        }
        case R.id.setting_btn: { // 设置
            // Settings open regardless of exam selection or login.
            Intent settingIntent = new Intent(activity, SettingActivity.class);
            activity.startActivity(settingIntent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            break;
        }
        default:
            break;
        }

    }
}
