/*
 * Draws a background ring plus an arc on top whose sweep is mProgress / mTotalProgress of a full
 * turn, starting at twelve o'clock. Each constructor reads colors, stroke width and both progress
 * values from the ProgressRing styleable attributes, then builds the two stroke paints from them,
 * so that order must hold; onDraw recomputes the geometry from the current size on every pass.
 */
package com.pridator.module.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pridator.module.common.R;

public class ProgressRing extends View {
    private long mTotalProgress;
    private long mProgress;
    private int mRingDefaultColor;
    private int mRingColor;
    private Paint mRingDefaultPaint;
    private Paint mRingPaint;
    /**
     * Set in onDraw to the shorter side of the view, so it holds the ring's full width across.
     */
    private float mRingRadius;
    private float mStrokeWidth;
    private int mShowProgress;

    public ProgressRing(Context context) {
        super(context);
        initAttr(context, null);
        init();
    }

    public ProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init();
    }

    public ProgressRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    /**
     * Colors and stroke width are copied into the paints once here; nothing later in this class
     * updates them.
     */
    private void init() {
        mRingDefaultPaint = new Paint();
        mRingDefaultPaint.setAntiAlias(true);
        mRingDefaultPaint.setColor(mRingDefaultColor);
        mRingDefaultPaint.setStyle(Paint.Style.STROKE);
        mRingDefaultPaint.setStrokeWidth(mStrokeWidth);
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
    }

    private void initAttr(Context context, AttributeSet attributeSet) {
        // With a null AttributeSet, as from the one-argument constructor, every value below is its
        // default; the stroke default of 16 is in pixels.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ProgressRing, 0, 0);
        mRingDefaultColor = ta.getColor(R.styleable.ProgressRing_ring_default_color, 0xFF999999);
        mRingColor = ta.getColor(R.styleable.ProgressRing_ring_color, 0xFFFF0033);
        mStrokeWidth = ta.getDimension(R.styleable.ProgressRing_ring_strike_width, 16);
        mTotalProgress = ta.getInteger(R.styleable.ProgressRing_ring_total_progress, 100);
        mProgress = ta.getInteger(R.styleable.ProgressRing_ring_progress, 80);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRingRadius = Math.min(getWidth(), getHeight());
        RectF oval = new RectF();
        // Insetting by half the stroke keeps the stroke inside the view: 200 by 300 with stroke 16
        // gives an oval from 8 to 192 on both axes, at the top-left.
        oval.left = mStrokeWidth / 2;
        oval.top = mStrokeWidth / 2;
        oval.right = mRingRadius - mStrokeWidth / 2;
        oval.bottom = mRingRadius - mStrokeWidth / 2;
        canvas.drawArc(oval, -90, 360, false, mRingDefaultPaint);
        // For 80 of 100 this gives 0.8 * 360 = 288 degrees, swept clockwise from -90, the top.
        float progress = (float) mProgress / mTotalProgress * 360;
        canvas.drawArc(oval, -90, progress, false, mRingPaint);
    }

    public void setProgress(long progress) {
        this.mProgress = progress;
        postInvalidate();
    }

    public long getProgress() {
        return this.mProgress;
    }

    /**
     * Requests no redraw, so a new total shows only at the next one, such as after setProgress.
     */
    public void setTotalProgress(long totalProgress) {
        this.mTotalProgress = totalProgress;
    }

    public long getTotalProgress() {
        return this.mTotalProgress;
    }
}
