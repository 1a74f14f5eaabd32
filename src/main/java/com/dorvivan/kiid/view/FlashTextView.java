/*
 * Sweeps a highlight band across one line of text. The attribute constructor reads the text, size,
 * colours and bottom margin, sets up the paint, and starts an endless animator. Each animator tick
 * moves the gradient, stores the new shader in mShader and asks for a redraw. onDraw applies
 * whatever shader is current. stopAnimator swaps in a single-colour shader, and startAnimator runs
 * the sweep again. Only the attribute constructor creates the paint and the animator, which is why
 * the attach and detach hooks check the animator for null.
 */
package com.dorvivan.kiid.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dorvivan.kiid.R;

/**
 * Draws one line of text with a highlight band that sweeps across it, repeating until stopAnimator
 * is called. The sweep pauses while the view is detached from its window.
 */
public class FlashTextView extends View {
    private Paint mTextPaint;
    private String mShowString;
    private int mTextSize;
    int mDefaultColor;
    int mSlideColor;
    private float mMarginButtom;
    /**
     * The animator's range in pixels for the band's right edge, so each sweep runs from x=105 to
     * x=1050.
     */
    private static final int mMaxWidth = 1050;
    private static final int mMinWidth = 105;
    /**
     * Length in milliseconds of one sweep, repeated without end.
     */
    private static final int mDuration = 2000;
    private static final int mUpdateStep = 35;
    private int mWidth;
    private int mHeight;
    private Shader mShader;
    /**
     * The latest animated value, which is the gradient's right end; stopAnimator reuses it as the
     * end of the solid gradient.
     */
    private float mIndex = 0f;
    private ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is the Float produced by ofFloat, read back through its string
            // form.
            mIndex = Float.parseFloat(animation.getAnimatedValue().toString());
            // Eight evenly spaced stops over 700 px put the slide colour on stops 3 and 4, with
            // CLAMP filling the rest with the default colour. At mIndex=1050 the stops sit at 350,
            // 450 and so on up to 1050, so the bright band spans x=650 to 750. At mIndex=105 it
            // spans x=-295 to -195, off the left edge.
            mShader = new LinearGradient(mIndex - 700, 100, mIndex, 100, new int[] { mDefaultColor,
                    mDefaultColor,
                    mDefaultColor,
                    mSlideColor,
                    mSlideColor,
                    mDefaultColor,
                    mDefaultColor, mDefaultColor }, null, Shader.TileMode.CLAMP);
            postInvalidate();
        }
    };
    private ValueAnimator animator;

    public FlashTextView(Context context) {
        super(context);
    }

    public FlashTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlashTextView);
        mShowString = array.getString(R.styleable.FlashTextView_ftv0_text);
        // getDimension returns pixels, with 30 px used when the attribute is absent.
        mTextSize = (int) array.getDimension(R.styleable.FlashTextView_ftv1_textSize, 30);
        mDefaultColor = array.getColor(R.styleable.FlashTextView_ftv2_defaultColor, Color.GRAY);
        mSlideColor = array.getColor(R.styleable.FlashTextView_ftv3_slideColor, Color.WHITE);
        mMarginButtom = array.getDimension(R.styleable.FlashTextView_ftv4_marginBottom, 40);
        array.recycle();
        animator = ValueAnimator.ofFloat(mMinWidth, mMaxWidth);
        animator.setDuration(mDuration);
        animator.addUpdateListener(mUpdateListener);
        // Set to repeat forever and started right away, so ticks begin before the view is attached
        // or measured.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        // This colour only shows until the first tick sets a shader, because a shader on the paint
        // overrides its colour.
        mTextPaint.setColor(mSlideColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the raw spec sizes whatever the mode, and onDraw positions the text with them.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mTextPaint.setShader(mShader);
        // Centre alignment at half the width centres the text horizontally. The baseline sits the
        // margin above the bottom, for example 200 - 40 = 160.
        canvas.drawText(mShowString, mWidth / 2, mHeight - mMarginButtom, mTextPaint);
    }

    public void stopAnimator() {
        animator.cancel();
        // Both stops use the slide colour, so CLAMP paints the whole text in that colour.
        mShader = new LinearGradient(0, 100, mIndex, 100, new int[] { mSlideColor,
                mSlideColor }, null, Shader.TileMode.CLAMP);
        invalidate();
    }

    public void startAnimator() {
        // A start after cancel begins again from 105, and the solid shader stays until the first
        // tick replaces it.
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Goes on with a sweep that a detach paused; a stopped one stays stopped.
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view pauses its sweep, so the endless animator no longer holds it.
        if (animator != null) {
            animator.pause();
        }
    }
}
