/*
 * Stand-in for zhpan's ViewPagerIndicator IndicatorView (com.github.zhpanvip:viewpagerindicator, not served here).
 * A plain View that draws one dot a page, the current page in the checked slider colour and wider when a checked width
 * is given, and follows the ViewPager or ViewPager2 it is set up with. Slide mode and indicator style are kept; every
 * style is drawn as rounded dots.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mNormalColor = 0xFF8C8C8C;
    private int mCheckedColor = 0xFF6C6D72;
    private float mNormalWidth;
    private float mCheckedWidth;
    private float mSliderHeight;
    private float mSliderGap;
    private int mSlideMode;
    private int mIndicatorStyle;
    private int mPageSize;
    private int mCurrentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mNormalWidth = mCheckedWidth = mSliderGap = 8 * density;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        invalidate();
        return this;
    }

    public IndicatorView setSliderWidth(float width) {
        return setSliderWidth(width, width);
    }

    public IndicatorView setSliderWidth(float normalWidth, float checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        requestLayout();
        return this;
    }

    public IndicatorView setSliderHeight(float height) {
        mSliderHeight = height;
        requestLayout();
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        mSlideMode = slideMode;
        return this;
    }

    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        mIndicatorStyle = indicatorStyle;
        return this;
    }

    public IndicatorView setPageSize(int pageSize) {
        mPageSize = pageSize;
        requestLayout();
        return this;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() != null) {
            setPageSize(viewPager.getAdapter().getCount());
        }
        mCurrentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        if (viewPager.getAdapter() != null) {
            setPageSize(viewPager.getAdapter().getItemCount());
        }
        mCurrentPosition = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        mCurrentPosition = position;
        invalidate();
    }

    private float height() {
        return mSliderHeight > 0 ? mSliderHeight : mNormalWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (mPageSize > 0) {
            width = (int) Math.ceil(mNormalWidth * (mPageSize - 1) + mCheckedWidth + mSliderGap * (mPageSize - 1));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageSize <= 1) {
            return;
        }
        float h = height();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < mPageSize; i++) {
            boolean checked = i == mCurrentPosition;
            float w = checked ? mCheckedWidth : mNormalWidth;
            mPaint.setColor(checked ? mCheckedColor : mNormalColor);
            mRect.set(left, top, left + w, top + h);
            canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
            left += w + mSliderGap;
        }
    }
}
