/*
 * Compound view that inflates the loading_view layout into itself and drives a RotateLoading child
 * and an optional caption through start and stop.
 */
package com.pridator.module.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridator.module.common.R;

public class LoadingView extends LinearLayout {

    private RotateLoading rotateLoading;
    private TextView loadingText;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.loading_view, this);
        rotateLoading = findViewById(R.id.rotateLoading);
        loadingText = findViewById(R.id.tvLoadingText);
    }

    public void start(String text) {
        // TextUtils.isEmpty treats null and an empty string alike, so either hides the caption
        // rather than leaving old text visible.
        if(!TextUtils.isEmpty(text)) {
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText(text);
        } else {
            loadingText.setVisibility(View.GONE);
        }
        // The whole view is made visible only when the RotateLoading child was found; otherwise
        // only the caption changes.
        if(rotateLoading != null) {
            rotateLoading.start();
            setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the whole view, caption included, but again only when the RotateLoading child exists.
     */
    public void stop() {
        if(rotateLoading != null) {
            rotateLoading.stop();
            setVisibility(GONE);
        }
    }
}
