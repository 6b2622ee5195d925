package com.ralbefen.exam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.base.RalbefenApplication;

/**
 * 自定义字体
 * 
 */
public class TextViewWithTypeface extends TextView {

    public TextViewWithTypeface(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context must be a RalbefenApplication, or this cast throws.
        setTypeface(((RalbefenApplication) context.getApplicationContext()).getTypeface());
        setTextColor(getResources().getColor(R.color.black));
    }
}
