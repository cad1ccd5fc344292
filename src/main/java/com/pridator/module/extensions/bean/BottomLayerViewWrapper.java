package com.pridator.module.extensions.bean;

import android.view.View;

import java.util.Objects;

/**
 * A bottom-layer view queued by EntranceViewHolder before its root exists, with the offset (left/top margin) it is
 * added at. Two wrappers are equal when they hold the same view at the same offset.
 */
public class BottomLayerViewWrapper {

    private final View view;
    private final int x;
    private final int y;

    public BottomLayerViewWrapper(View view, int x, int y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    public View getView() {
        return view;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BottomLayerViewWrapper)) {
            return false;
        }
        BottomLayerViewWrapper that = (BottomLayerViewWrapper) o;
        return x == that.x && y == that.y && Objects.equals(view, that.view);
    }

    @Override
    public int hashCode() {
        return Objects.hash(view, x, y);
    }
}
