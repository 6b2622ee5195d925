/*
 * Shows a loading dialog with a spinning image, a message line and an optional close button. The
 * view is inflated and wired in the constructor, so the setters work before show. The spin
 * animation is attached again in onStart each time the dialog appears.
 */
package com.ralbefen.exam.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbefen.exam.R;

/**
 * 自定义等待控件
 * 
 * 
 */
public class ProgressDialog extends Dialog {
    // ImageView对象
    private ImageView loadingImage, closeButton;
    // Text
    private TextView progressText;
    private Context context = null;
    /**
     * 
     * @param context
     * @param theme
     * @param isClose : 是否有close的按钮.
     */
    public ProgressDialog(Context context,int theme, boolean isClose) {
        super(context,theme);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        loadingImage = (ImageView) view.findViewById(R.id.img_loading);
        closeButton = (ImageView) view.findViewById(R.id.img_close);
        progressText = (TextView) view.findViewById(R.id.progress_text);
        setContentView(view);
        
        // isClose only sets visibility; the close listener is installed either way.
        if(!isClose) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        
        // Back presses cannot dismiss it, so only the close button or code closes it.
        setCancelable(false);
        
        // By default the close button dismisses the dialog; setCloseListener replaces this action
        // rather than adding to it.
        closeButton.setOnClickListener(new DismissClickListener(this));
    }
    
    public void setProgress(int progress) {
         // Example: 42 shows the fixed prefix followed by 42%.
         progressText.setText("正在努力下载中，已完成" + progress + "%");
    }
    
    public void setCloseListener(android.view.View.OnClickListener mClickListner) {    
        closeButton.setOnClickListener(mClickListner);
    }
    
    
    public void setMessage(String message) {
        if(progressText != null) {
            progressText.setText(message);
        }
    }
    
    /**
     * 加载圈是随着界面显示而不停的旋转的，不是一开始就能一直旋转， 要通过onStart()函数来将它启动起来
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 重新设定动画
        // Loaded anew on each start so the spin restarts when the dialog is shown again.
        loadingImage.setAnimation(AnimationUtils.loadAnimation(this.context,
                R.anim.loading_anim));
    }
}
