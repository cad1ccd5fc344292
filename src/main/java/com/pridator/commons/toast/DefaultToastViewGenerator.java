package com.pridator.commons.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridator.utils.IToastViewGenerator;
import com.pridator.utils.TipDrawable;

/**
 * The app's tip: white text on a rounded dark panel, with the tip's icon, if any, above the text.
 */
public class DefaultToastViewGenerator implements IToastViewGenerator {

    private static final int BACKGROUND_COLOR = 0xCC000000;
    private static final float TEXT_SIZE_SP = 18f;
    private static final float CORNER_DP = 8f;
    private static final float PADDING_H_DP = 24f;
    private static final float PADDING_V_DP = 14f;
    private static final float ICON_GAP_DP = 8f;

    @Override
    public View generate(Context context, CharSequence text, TipDrawable drawable) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        view.setGravity(Gravity.CENTER);
        int padH = dp(context, PADDING_H_DP);
        int padV = dp(context, PADDING_V_DP);
        view.setPadding(padH, padV, padH, padV);

        GradientDrawable background = new GradientDrawable();
        background.setColor(BACKGROUND_COLOR);
        background.setCornerRadius(dp(context, CORNER_DP));
        view.setBackground(background);

        Drawable icon = drawable == null ? null : drawable.getDrawable();
        if (icon != null) {
            // A size of 0 means the icon's own size.
            int w = drawable.getWidth() > 0 ? drawable.getWidth() : icon.getIntrinsicWidth();
            int h = drawable.getHeight() > 0 ? drawable.getHeight() : icon.getIntrinsicHeight();
            icon.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
            view.setCompoundDrawables(null, icon, null, null);
            view.setCompoundDrawablePadding(dp(context, ICON_GAP_DP));
        }
        return view;
    }

    private static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
