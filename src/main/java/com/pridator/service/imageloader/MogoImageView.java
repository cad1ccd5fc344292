package com.pridator.service.imageloader;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pridator.module.main.R;

/**
 * An ImageView that says, through its layout attributes, how IMogoImageloader shows an image in
 * it: the placeholder and failure images, the shape (0 none, 1 circle, 2 rounded corners) with
 * its corner radius and border, and an optional blur.
 */
public class MogoImageView extends AppCompatImageView {

    private int mPlaceHolder;
    private int mFailureHolder;
    private int mShape;
    private int mRadius;
    private int mBorderWidth;
    private int mBorderColor;
    private boolean mBlur;
    private int mBlurRadius;

    public MogoImageView(Context context) {
        this(context, null);
    }

    public MogoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MogoImageView, defStyleAttr, 0);
        mPlaceHolder = a.getResourceId(R.styleable.MogoImageView_mogoPlaceHolder, 0);
        mFailureHolder = a.getResourceId(R.styleable.MogoImageView_mogoFailureHolder, mPlaceHolder);
        mShape = a.getInt(R.styleable.MogoImageView_mogoShape, 0);
        mRadius = a.getDimensionPixelSize(R.styleable.MogoImageView_mogoRadius, 0);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.MogoImageView_mogoBorderWidth, 0);
        mBorderColor = a.getColor(R.styleable.MogoImageView_mogoBorderColor, 0);
        mBlur = a.getBoolean(R.styleable.MogoImageView_mogoBlur, false);
        mBlurRadius = a.getInt(R.styleable.MogoImageView_mogoBlurRadius, 0);
        a.recycle();
    }

    /**
     * The display settings as text, e.g. "#shape=1&radius=0&border=2,-1&blur=0"; added to the
     * url it keeps images shown differently apart in the caches.
     */
    public String getParams() {
        return "#shape=" + mShape + "&radius=" + mRadius + "&border=" + mBorderWidth + ","
                + mBorderColor + "&blur=" + (mBlur ? mBlurRadius : 0);
    }

    /** Resource id shown while loading; 0 for none. */
    public int getPlaceHolder() {
        return mPlaceHolder;
    }

    /** Resource id shown when loading fails; the placeholder unless set. */
    public int getFailureHolder() {
        return mFailureHolder;
    }

    public boolean isBlur() {
        return mBlur;
    }

    public int getBlurRadius() {
        return mBlurRadius;
    }

    /** 0 as loaded, 1 circle, 2 rounded corners. */
    public int getShape() {
        return mShape;
    }

    public int getRadius() {
        return mRadius;
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public int getBorderColor() {
        return mBorderColor;
    }
}
