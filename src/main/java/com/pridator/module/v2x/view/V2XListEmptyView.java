package com.pridator.module.v2x.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridator.module.v2x.R;

/**
 * What an event-panel list shows when it is empty: a message, a share button and a refresh button.
 */
public class V2XListEmptyView extends FrameLayout {

    public interface OnControlListener {
        void onShearClick();

        void onRefreshClick();
    }

    private final TextView mTvTrip;
    private final View mBtnRefresh;
    private OnControlListener mListener;

    public V2XListEmptyView(Context context) {
        this(context, null);
    }

    public V2XListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_v2x_list_empty, this);
        mTvTrip = findViewById(R.id.tvTrip);
        mBtnRefresh = findViewById(R.id.btnRefresh);
        findViewById(R.id.btnShear).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onShearClick();
            }
        });
        mBtnRefresh.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRefreshClick();
            }
        });
    }

    public void setTripMessage(String message) {
        mTvTrip.setText(message);
    }

    public void setRefreshVisibility(boolean visible) {
        mBtnRefresh.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnControlListener(OnControlListener listener) {
        mListener = listener;
    }
}
