/*
 * Draws a circle over the text view's text, sized to its shorter side. After setFilled the circle
 * is a translucent blue fill; otherwise setStatus picks a red or green fill, or an outline when
 * not filled. The flags are read only in onDraw, and the setters do not request a redraw.
 */
package com.ralbefen.exam.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralbefen.exam.R;

/**
 * 圆圈的绘制
 * 
 * 
 */
public class TextViewWithCircularIndicator extends TextView {

    private final int blueColor;
    private final int greenColor;
    private final int redColor;
    // 画笔
    private Paint paint = new Paint();
    // 是否使用自定义颜色
    private boolean useCustomColor = false;
    // 是否填充
    private boolean filled;
    // 是否错误
    private boolean incorrect;
    // 半径
    private final int radius;

    public TextViewWithCircularIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        this.blueColor = res.getColor(R.color.card_blue);
        this.redColor = res.getColor(R.color.red);
        this.greenColor = res.getColor(R.color.green);
        this.radius = res.getDimensionPixelOffset(R.dimen.select_circle_radius);
        initPaint();
    }

    private void initPaint() {
        paint.setFakeBoldText(true);
        // 抗锯齿
        paint.setAntiAlias(true);
        // 居中
        paint.setTextAlign(Paint.Align.CENTER);
        // 实心
        paint.setStyle(Paint.Style.FILL);
    }

    // 使用自定义颜色（蓝色）绘制
    public void setFilled(boolean paramBoolean) {
        // Nothing in this class clears the custom flag, so after this call the setStatus colors no
        // longer apply to this view.
        useCustomColor = true;
        filled = paramBoolean;
    }

    public void setStatus(boolean filled, boolean correct) {
        this.filled = filled;
        // Stored inverted, so the default false means correct and draws green.
        this.incorrect = !correct;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Example: a 40 by 30 view gives radius 15, touching the two longer edges.
        int radius = Math.min(width, height) / 2;
        // 是否实心
        if (filled) {
            // 实心圆
            paint.setStyle(Paint.Style.FILL);
            // 设置颜色
            if (useCustomColor) {
                paint.setColor(this.blueColor);
                // Alpha 90 of 255 makes the fill translucent over the text.
                paint.setAlpha(90);
            }
            // 若没有自定则颜色
            if (!useCustomColor) {
                if (this.incorrect) {
                    // 红色
                    paint.setColor(this.redColor);
                    paint.setAlpha(90);
                } else if (!this.incorrect) {
                    // 绿色
                    paint.setColor(this.greenColor);
                    paint.setAlpha(90);
                }
            }
            canvas.drawCircle(width / 2, height / 2, radius, paint);
        } else {
            // 空心圆圈
            paint.setStyle(Paint.Style.STROKE);
            // 线宽
            paint.setStrokeWidth(2);
            // The outline uses the last fill color set, since no color is chosen here; before any
            // fill it uses Paint's default black.
            canvas.drawCircle(width / 2, height / 2, radius, paint);
        }
    }
}
