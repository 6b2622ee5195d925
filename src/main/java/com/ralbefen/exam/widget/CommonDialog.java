/*
 * Shows a prompt dialog in one of two panel variants. The setters only store the title, content,
 * confirm text and button listeners, and onCreate copies them into the views. Dialog runs onCreate
 * once, on the first show, so these setters must be called before that first show. Layout type 1
 * shows the first panel and any other value shows the second.
 */
package com.ralbefen.exam.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbefen.exam.R;

/**
 * 自定义Dialog
 * 
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    // 上下文
    private Context context;
    // 布局
    private int layoutType;
    // 标题文本
    private String titleText;
    // 内容文本
    private String contentText;
    // 标题view
    private TextView title;
    // 内容view
    private TextView content;
    // 确认按钮文本
    private String confirmText;
    // 监听
    private View.OnClickListener confirmListener, okListener;

    // 按钮我知道了
    private TextView confirmButton;

    // 确认按钮
    private TextView okButton;

    // 取消按钮
    private TextView cancelButton;

    // 布局1
    private LinearLayout panelOne;

    // 布局2
    private LinearLayout panelTwo;

    /**
     * @param mContext
     * @param mLayoutType : 布局类型标志 1：标题 确认 取消；2：标题 我知道了
     * @param defStyle
     */
    public CommonDialog(Context mContext, int mLayoutType, int defStyle) {
        // defStyle is passed to Dialog as its theme resource.
        super(mContext, defStyle);
        context = mContext;
        layoutType = mLayoutType;
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setDialogTitle(String titleText) {
        this.titleText = titleText;
    }

    public void setConfirmListener(android.view.View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setContent(String contentText) {
        this.contentText = contentText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * Listener for cancel button.
     */
    @Override
    public void onClick(View v) {
        // Only the cancel button is routed here; the confirm and ok buttons receive the caller's
        // listeners directly in onCreate.
        switch (v.getId()) {
        
       case R.id.btn_cancel: // 取消
           this.dismiss();
           break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);

        title = (TextView) findViewById(R.id.dl_title);
        content = (TextView) findViewById(R.id.dl_content);

        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        okButton = (TextView) findViewById(R.id.btn_ok);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);

        panelOne = (LinearLayout) findViewById(R.id.dl_panel_1);
        panelTwo = (LinearLayout) findViewById(R.id.dl_panel_2);

        // 控制布局
        if (layoutType == 1) {
            panelOne.setVisibility(View.VISIBLE);
            panelTwo.setVisibility(View.GONE);
        } else {
            panelTwo.setVisibility(View.VISIBLE);
            panelOne.setVisibility(View.GONE);
        }

        cancelButton.setOnClickListener(this);
        // Back presses and outside touches no longer close the dialog, so its buttons are the way
        // out.
        this.setCancelable(false);
        // A listener that was never set is passed as null, which leaves that button without a
        // click action.
        confirmButton.setOnClickListener(confirmListener);
        okButton.setOnClickListener(okListener);
        // Text that was never set reaches setText as null and shows as empty.
        title.setText(titleText);
        confirmButton.setText(confirmText);
        content.setText(contentText);
    }
}
