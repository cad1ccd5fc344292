package com.pridator.utils;

import android.content.Context;
import android.view.View;

/**
 * Builds the view that {@link TipToast} shows; handed in once through
 * {@link TipToast#init(Context, IToastViewGenerator)}.
 */
public interface IToastViewGenerator {

    /**
     * @param drawable the icon to show beside the text, or null for a text-only tip
     */
    View generate(Context context, CharSequence text, TipDrawable drawable);
}
