package com.pridator.module.v2x.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The count badge beside the history tab of the event panel (the panel keeps a field of this type).
 */
public class V2XEventPanelHistoryCountView extends AppCompatTextView {

    public V2XEventPanelHistoryCountView(Context context) {
        super(context);
    }

    public V2XEventPanelHistoryCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
