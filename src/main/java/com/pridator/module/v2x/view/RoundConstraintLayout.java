/*
 * Clips this ConstraintLayout and everything it draws, background and children included, to a
 * rounded rectangle. onLayout sizes the clip rectangle to the measured bounds and rebuilds the
 * rounded path. setRoundLayoutRadius rebuilds the path with the new radius and requests a redraw,
 * and draw applies the path before any drawing happens.
 */
package com.pridator.module.v2x.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridator.module.v2x.R;

/**
 * 自定义，控件，实现四周圆角控制
 * <p>
 * 需要在自定义属性, 在attrs文件夹下
 * <declare-styleable name="RoundLayout">
 * <attr name="roundLayoutRadius" format="dimension" />
 * </declare-styleable>
 * XML设置示例
 * android:background="@drawable/shape_v2x_results_bg"
 * app:roundLayoutRadius="3dp"
 * <p>
 * 指定宽:android:layout_width="3dp"
 * 根据子View内容决定  android:layout_width="wrap_content"
 * *
 * Java代码设置 roundLayout.setRoundLayoutRadius(20);
 * <p>
 * setWillNotDraw()方法即设置ViewGroup是否绘制内容
 * 当ViewGroup开启绘制功能时（setWillNotDraw(false)），可进行ViewGroup的自定义绘制。
 * 当关闭绘制功能时（setWillNotDraw(true)），若进行绘制操作时，由于未调用onDraw()方法。所以无法进行绘制操作。
 * <p>
 * 父类ViewGroup默认不会去调用onDraw()方法，调用setWillNotDraw(false)确保回调onDraw()方法
 */
public class RoundConstraintLayout extends ConstraintLayout {
    //圆角半径
    private float roundLayoutRadius = 14;
    //需要裁剪的区域
    private RectF rectF;
    //辅助裁剪的路径
    private Path roundPath;

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        // The radius attribute is read after the three-argument constructor has already run init;
        // it is converted to whole pixels, and 14 px is kept when the attribute is absent.
        roundLayoutRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_roundLayoutRadius, (int) roundLayoutRadius);
        typedArray.recycle();
    }


    private void init() {
        setWillNotDraw(false);      //确保ViewGroup触发回调onDraw()方法
        roundPath = new Path();     //辅助路径初始化。路径用来裁剪画布
        rectF = new RectF();        //初始化：需要裁剪的区域
    }

    /**
     * 设置圆角
     */
    private void setRoundPath() {
        roundPath.reset();
        roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }


    /**
     * 设置圆角半径
     */
    public void setRoundLayoutRadius(float roundLayoutRadius) {
        this.roundLayoutRadius = roundLayoutRadius;
        //改变裁剪路径
        setRoundPath();
        // postInvalidate schedules the redraw and may also be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The rectangle is in local coordinates from 0,0, so a 300 by 120 layout with radius 14 is
        // clipped to a 300 by 120 rect with 14 px corners.
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        //改变裁剪路径
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of zero or less skips clipping and leaves square corners.
        if (roundLayoutRadius > 0) {
            //裁剪画布，生成新的画布区域（后面的绘制都只有当前裁剪路径区域内的部分才会显示出来）
            canvas.clipPath(roundPath);
        }
        super.draw(canvas);
    }
}
