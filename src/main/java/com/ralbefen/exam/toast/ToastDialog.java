/*
 * Wraps a Toast around a custom TextView with white text on a background chosen by style. Gravity
 * and y offset are copied from the toast's defaults at construction, and the setters can change
 * them. They take effect only when show applies them.
 */
package com.ralbefen.exam.toast;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示消息（基于Toast，样式决定背景色）
 */
public class ToastDialog {

	public static final int STYLE_DEFAULT = 0;
	public static final int STYLE_ERROR = 1;
	/** 默认显示时长 */
	public static final int duration = Toast.LENGTH_SHORT;

	private final Toast toast;
	private int gravity;
	private int yOffset;

	private ToastDialog(Context context, String text, int style) {
		toast = Toast.makeText(context, text, duration);
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setPadding(30, 20, 30, 20);
		// 错误为红色，默认为深灰
		view.setBackgroundColor(style == STYLE_ERROR ? 0xDDD32F2F : 0xDD333333);
		toast.setView(view);
		gravity = toast.getGravity();
		yOffset = toast.getYOffset();
	}

	public static ToastDialog makeText(Context context, String text, int style) {
		return new ToastDialog(context, text, style);
	}

	/**
	 * Only stored here. The toast's gravity changes when show runs.
	 */
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setYOffset(int yOffset) {
		this.yOffset = yOffset;
	}

	/**
	 * Unlike gravity, the duration goes straight to the wrapped toast.
	 */
	public void setDuration(int duration) {
		toast.setDuration(duration);
	}

	public void show() {
		// The x offset is always 0.
		toast.setGravity(gravity, 0, yOffset);
		toast.show();
	}
}
