/*
 * Draws a ring whose filled part tracks a ratio that an animator moves from 0 to a target. Each
 * animation frame stores the ratio and invalidates the view, and onDraw turns the ratio into an
 * arc.
 */
package com.dorvivan.kiid.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 首页今日学习进度圆环：灰色底环上画出已学/总数的弧，弧从0开始以动画长到目标值
 */
public class CircleBarView extends View {
    private Paint mBgPaint;
    private Paint mBarPaint;
    private RectF mRect = new RectF();
    /**
     * 当前画出的比例，0到1
     */
    private float mRatio = 0;

    public CircleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(Color.parseColor("#66FFFFFF"));
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setColor(Color.WHITE);
    }

    /**
     * @param duration 动画时长（毫秒）
     * @param progress 已学数
     * @param max      总数，为0时圆环为空
     */
    public void setProgressNum(int duration, int progress, int max) {
        // The ratio is capped at 1: progress 3 of max 4 gives 0.75, and 5 of 4 gives 1.
        float target = max > 0 ? Math.min(1f, (float) progress / max) : 0;
        // Every call starts the arc again from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRatio = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes follow the view on each draw: a 200x200 view gets a 20px stroke and a rect from 20
        // to 180.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mBgPaint.setStrokeWidth(stroke);
        mBarPaint.setStrokeWidth(stroke);
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // An angle of -90 starts the arc at the top, and it sweeps clockwise; ratio 0.75 sweeps
        // 270 degrees.
        canvas.drawArc(mRect, -90, 360 * mRatio, false, mBarPaint);
    }
}
