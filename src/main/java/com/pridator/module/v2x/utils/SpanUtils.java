package com.pridator.module.v2x.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds a TextView's text piece by piece: each setter styles the piece appended last; create puts
 * the text into the view.
 */
public final class SpanUtils {

    private final TextView mView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart;

    private SpanUtils(TextView view) {
        mView = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    /** Size of the last piece, in pixels. */
    public SpanUtils setFontSize(int px) {
        mBuilder.setSpan(new AbsoluteSizeSpan(px), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setBold() {
        mBuilder.setSpan(new StyleSpan(Typeface.BOLD), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        if (mView != null) {
            mView.setText(mBuilder);
        }
        return mBuilder;
    }
}
