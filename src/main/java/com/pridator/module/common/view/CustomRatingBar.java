/*
 * A horizontal row of image elements that shows a rating with full, half and empty drawables and
 * can optionally be tapped to rate. The constructor reads size, padding, initial rating, count and
 * drawables from XML attributes with resource defaults. It then builds elementCount image views
 * with click handlers and calls setRating to paint them. setRating clamps the value, notifies the
 * listener, stores elementStep and repaints. The click handler uses elementStep and the tapped
 * element's current drawable to choose the next rating. The size, padding and drawable setters
 * only store values and do not rebuild or repaint existing views.
 */
package com.pridator.module.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.pridator.module.common.R;

import java.math.BigDecimal;

/**
 * 自定义的RatingBar
 */

public class CustomRatingBar extends LinearLayout {

    // 每个元素宽度
    private float elementWidth;

    // 每个元素高度
    private float elementHeight;

    // 元素之间的边距
    private float elementPadding;

    // 当前评分
    private float elementStep;

    // 元素的个数（默认5个）
    private int elementCount;

    // 元素为空的图片
    private Drawable elementEmptyDrawable;

    // 元素满分的图片
    private Drawable elementFillDrawable;

    // 元素半分的图片
    private Drawable elementHarfDrawable;

    /**
     * Gates the element click handlers. isClickable and setClickable below override View's
     * versions to read and write this field instead.
     */
    private boolean mClickable;

    private Context mContext;

    /**
     * Half lets a tap on the last lit element toggle it between half and full; Full makes that tap
     * do nothing.
     */
    private StepSize stepSize;

    private OnRatingChangeListener mOnRatingBarChangeListener;


    public float getElementWidth() {
        return elementWidth;
    }

    public void setElementWidth(float elementWidth) {
        this.elementWidth = elementWidth;
    }

    public float getElementHeight() {
        return elementHeight;
    }

    public void setElementHeight(float elementHeight) {
        this.elementHeight = elementHeight;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean mClickable) {
        this.mClickable = mClickable;
    }

    public int getElementCount() {
        return elementCount;
    }

    public void setElementCount(int elementCount) {
        // Can only shrink the count to at most the number of existing children, because children
        // are created only in the constructor. Later setRating calls repaint just the first
        // elementCount of them.
        this.elementCount = Math.min(elementCount, getChildCount());
    }

    public OnRatingChangeListener getOnRatingBarChangeListener() {
        return mOnRatingBarChangeListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener mOnRatingBarChangeListener) {
        this.mOnRatingBarChangeListener = mOnRatingBarChangeListener;
    }


    public interface OnRatingChangeListener {
        /**
         * 评分改变触发
         *
         * @param ratingCount 新的评分
         */
        void onRatingChange(float ratingCount);
    }

    public float getElementPadding() {
        return elementPadding;
    }

    public void setElementPadding(float elementPadding) {
        this.elementPadding = elementPadding;
    }

    /**
     * 当前评分
     */
    public float getElementStep() {
        return elementStep;
    }

    /**
     * 设置当前评分（不刷新显示）
     */
    public void setElementStep(float elementStep) {
        // The next click reads this value to work out which element is last lit.
        this.elementStep = elementStep;
    }

    public Drawable getElementEmptyDrawable() {
        return elementEmptyDrawable;
    }

    public void setElementEmptyDrawable(Drawable elementEmptyDrawable) {
        this.elementEmptyDrawable = elementEmptyDrawable;
    }

    public Drawable getElementFillDrawable() {
        return elementFillDrawable;
    }

    public void setElementFillDrawable(Drawable elementFillDrawable) {
        this.elementFillDrawable = elementFillDrawable;
    }

    public Drawable getElementHarfDrawable() {
        return elementHarfDrawable;
    }

    public void setElementHarfDrawable(Drawable elementHarfDrawable) {
        this.elementHarfDrawable = elementHarfDrawable;
    }

    /**
     * 设置评分改变时步长
     *
     * @param stepSize 步长
     */
    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * The step values match the stepSize XML attribute: 0 for Half and 1 for Full.
     */
    public enum StepSize {
        Half(0), Full(1);

        int step;

        private StepSize(int step) {
            this.step = step;
        }

        public static StepSize fromStep(int step) {
            for (StepSize s : values()) {
                if (s.step == step) {
                    return s;
                }
            }

            // Any other attribute value, e.g. 2, throws here, which makes construction and
            // therefore inflation fail.
            throw new IllegalArgumentException();
        }
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar);

        elementWidth = array.getDimension(R.styleable.CustomRatingBar_elenmentWidth,
                context.getResources().getDimension(R.dimen.heart_ratingbar_width));
        elementHeight = array.getDimension(R.styleable.CustomRatingBar_elenmentHeight,
                context.getResources().getDimension(R.dimen.heart_ratingbar_height));
        elementPadding = array.getDimension(R.styleable.CustomRatingBar_elenmentPadding,
                context.getResources().getDimension(R.dimen.ratingbar_padding));
        // The initial rating defaults to 1, so one element shows full when the attribute is
        // absent.
        elementStep = array.getFloat(R.styleable.CustomRatingBar_elenmentStep, 1);

        // The attribute is parsed and checked here, then replaced by Half two lines below. The
        // effective step after construction is therefore Half until setStepSize is called.
        stepSize = StepSize.fromStep(array.getInt(R.styleable.CustomRatingBar_stepSize, 1));
        elementCount = array.getInteger(R.styleable.CustomRatingBar_elenmentCount, 5);
        stepSize = StepSize.Half;
        Drawable defalutEmpty = ContextCompat.getDrawable(mContext, R.drawable.icon_heart_unchoose);
        Drawable defalutHarf = ContextCompat.getDrawable(mContext, R.drawable.icon_heart_second);
        Drawable defalutFill = ContextCompat.getDrawable(mContext, R.drawable.icon_heart_choose);
        Drawable emptyDrawable = array.getDrawable(R.styleable.CustomRatingBar_elenmentEmpty);
        Drawable harfDrawable = array.getDrawable(R.styleable.CustomRatingBar_elenmentHarf);
        Drawable fillDrawable = array.getDrawable(R.styleable.CustomRatingBar_elenmentFill);
        // Each drawable given in XML takes the place of the matching default heart icon.
        elementEmptyDrawable = emptyDrawable != null ? emptyDrawable : defalutEmpty;
        elementFillDrawable = fillDrawable != null ? fillDrawable : defalutFill;
        elementHarfDrawable = harfDrawable != null ? harfDrawable : defalutHarf;
        mClickable = array.getBoolean(R.styleable.CustomRatingBar_clickable, false);
        array.recycle();
        // Each element gets its own click listener. The listener finds the element's position
        // through indexOfChild, so the order of addView calls defines the rating order.
        for (int i = 0; i < elementCount; i++) {
            final ImageView imageView = getElenmentImageView();
            imageView.setImageDrawable(elementEmptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        // lastLitIndex becomes the index of the last lit element. 3.0 gives 2
                        // (third full), 2.5 gives 2 (third half), and 0 gives -1, so any click
                        // sets index+1. BigDecimal built from the float's string gives an exact
                        // fraction, e.g. 2.5 - 2 = 0.5.
                        int lastLitIndex = (int) elementStep;
                        BigDecimal ratingValue = new BigDecimal(Float.toString(elementStep));
                        BigDecimal wholeValue = new BigDecimal(Integer.toString(lastLitIndex));
                        BigDecimal fractionValue = ratingValue.subtract(wholeValue);
                        if (fractionValue.floatValue() == 0) {
                            lastLitIndex = lastLitIndex - 1;
                        }
                        // Tapping right of the last lit element fills through the tapped one, e.g.
                        // rating 2 and a tap on index 3 gives 4.
                        if (indexOfChild(v) > lastLitIndex) {
                            setRating(indexOfChild(v) + 1);
                        } else if (indexOfChild(v) == lastLitIndex) {
                            if (stepSize == StepSize.Full) {
                                return;
                            }

                            Drawable nowDrawable = imageView.getDrawable();
                            // Compares constant states to see whether this element now shows the
                            // half image. Half becomes full (2.5 tapped on index 2 gives 3), and
                            // full becomes half (3 tapped on index 2 gives 2.5).
                            if (nowDrawable.getCurrent().getConstantState().equals(elementHarfDrawable.getConstantState())) {
                                setRating(indexOfChild(v) + 1);
                            } else {
                                setRating(indexOfChild(v) + 0.5f);
                            }
                        } else {
                            // Tapping left of the last lit element lowers the rating to fill
                            // through it, e.g. 4 and a tap on index 1 gives 2.
                            setRating(indexOfChild(v) + 1f);
                        }
                    }
                }
            });
            addView(imageView);
        }
        // Paints the initial rating. No listener can be set yet, so nothing is notified.
        setRating(elementStep);
    }


    /**
     * The layout size comes from the dimen resources, while minimum and maximum width and height
     * come from elementWidth and elementHeight. The right margin gives the gap after each element,
     * the last one included.
     */
    private ImageView getElenmentImageView() {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                Math.round(mContext.getResources().getDimension(R.dimen.heart_ratingbar_width)),
                Math.round(mContext.getResources().getDimension(R.dimen.heart_ratingbar_height)));
        layoutParams.setMargins(0, 0, Math.round(elementPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(elementEmptyDrawable);
        imageView.setMinimumWidth((int) elementWidth);
        imageView.setMaxWidth((int) elementWidth);
        imageView.setMinimumHeight((int) elementHeight);
        imageView.setMaxHeight((int) elementHeight);
        return imageView;
    }

    public void setRating(float rating) {
        // Only values above elementCount are clamped, e.g. 7 with five elements becomes 5. The
        // listener hears the clamped value before any view changes.
        rating = rating > elementCount ? elementCount : rating;
        if (mOnRatingBarChangeListener != null) {
            mOnRatingBarChangeListener.onRatingChange(rating);
        }

        this.elementStep = rating;
        int fullCount = (int) rating;

        // Building BigDecimal from the float's decimal string gives an exact fraction, e.g. 3.5
        // gives 0.5. Any positive fraction, such as 3.2, still shows one half element.
        BigDecimal ratingValue = new BigDecimal(Float.toString(rating));
        BigDecimal wholeValue = new BigDecimal(Integer.toString(fullCount));
        BigDecimal fractionValue = ratingValue.subtract(wholeValue);

        // Fills the first fullCount elements, resets the rest to empty, then puts the half image
        // at index fullCount. For example, 2.5 of 5 paints full, full, half, empty, empty.
        for (int i = 0; i < fullCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(elementFillDrawable);
        }
        for (int j = fullCount; j < elementCount; j++) {
            ((ImageView) getChildAt(j)).setImageDrawable(elementEmptyDrawable);
        }
        // When the rating equals elementCount the fraction is 0, so index fullCount, one past the
        // last child, is never read.
        if (fractionValue.floatValue() > 0) {
            ((ImageView) getChildAt(fullCount)).setImageDrawable(elementHarfDrawable);
        }
    }
}
