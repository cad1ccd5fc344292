/*
 * A TextView that always reports itself as focused, so a marquee line keeps scrolling while other
 * views hold focus.
 */
package com.pridator.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终处于焦点状态的TextView，用于跑马灯效果
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextView runs its marquee only while focused or selected; returning true always meets that
     * check.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
