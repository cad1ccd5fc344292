package com.pridator.module.v2x.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the two-column surrounding grid: every cell gets the margin below it, and the second
 * column the margin on its left, so the columns stay apart.
 */
public class SurroundingMarginDecoration extends RecyclerView.ItemDecoration {

    private final int mMargin;

    public SurroundingMarginDecoration(int margin) {
        mMargin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = mMargin;
        if (position % 2 == 1) {
            outRect.left = mMargin;
        }
    }
}
