/*
 * Draws mCount dots in one row, the mSelected dot in full white and the rest half-transparent.
 * init sets the count and resets the selection to the first dot, and onPageSelected moves it.
 */
package com.dorvivan.kiid.view.carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorvivan.kiid.util.AppUtil;

/**
 * 轮播图下面的圆点，当前页的点为白色
 */
public class CarouselIndicatorView extends View {

    private int mCount;
    private int mSelected;
    private float mRadius;
    private float mGap;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CarouselIndicatorView(Context context) {
        this(context, null);
    }

    public CarouselIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = AppUtil.dp2px(3);
        mGap = AppUtil.dp2px(6);
    }

    public void init(int count) {
        mCount = count;
        mSelected = 0;
        // The measured width depends on the count, so a new count needs a new layout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    /**
     * position可以大于点数（循环轮播），取余后选中
     */
    public void onPageSelected(int position) {
        // Skipping a zero count avoids a modulo by zero. With 3 dots, position 7 selects dot 1.
        if (mCount > 0) {
            mSelected = position % mCount;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the dots plus the gaps between them: with 3 dots that is 6 radii plus 2 gaps,
        // before padding. With no dots, max keeps the gap count at 0, leaving only the padding.
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + mRadius;
        for (int i = 0; i < mCount; i++) {
            float cx = getPaddingLeft() + mRadius + i * (2 * mRadius + mGap);
            mPaint.setColor(i == mSelected ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(cx, cy, mRadius, mPaint);
        }
    }
}
