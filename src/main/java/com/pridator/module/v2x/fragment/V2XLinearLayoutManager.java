/*
 * A LinearLayoutManager whose child layout pass catches IndexOutOfBoundsException and logs it
 * instead of letting it propagate. V2XShareEventsFragment installs it on its share-event list.
 */
package com.pridator.module.v2x.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class V2XLinearLayoutManager extends LinearLayoutManager {
    public V2XLinearLayoutManager(Context context) {
        super(context);
    }

    public V2XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public V2XLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the superclass layout throws IndexOutOfBoundsException, the pass ends where it
        // stopped and only a debug log is written. Any other exception type still propagates to
        // the caller.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            Log.d("V2XLinearLayoutManager","崩溃信息--"+e.toString());
        }

    }
}
