package com.pridator.module.navi.ui.adapter.base;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches child views by id, so findViewById runs once per id for each row instead of on every
 * bind.
 */
public class RecycleViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private View             mConvertView;

    public RecycleViewHolder(View itemView) {
        super(itemView);
        this.mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public static RecycleViewHolder get(View itemView) {
        return new RecycleViewHolder(itemView);
    }

    /**
     * Return to the current View
     *
     * @return
     */
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Gets the View of the specified ID
     *
     * @param viewId
     * @param <T>    Specifies the View type
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // An id not in the layout is stored as null and looked up again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast. Asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    /**
     * Sets the content of the TextView
     *
     * @param viewId
     * @param content
     * @return
     */
    public RecycleViewHolder setText(int viewId, String content) {
        TextView tv = getView(viewId);
        // This overload skips ids that are not in the layout. The other setters do not check and
        // throw on a missing view.
        if (tv == null) {
            return this;
        } else {
            tv.setText(content);
        }
        return this;
    }

    public RecycleViewHolder setText(int viewId, SpannableString content) {
        TextView tv = getView(viewId);
        tv.setText(content);
        return this;
    }

    public RecycleViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public RecycleViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    public RecycleViewHolder setBackgroundImage(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * Sets the font color of the TextView
     *
     * @param viewId
     * @param colorId
     * @return
     */
    public RecycleViewHolder setTextColor(int viewId, int colorId) {
        TextView tv = getView(viewId);
        tv.setTextColor(colorId);
        return this;
    }

    /**
     * Bind click events
     *
     * @param viewId
     * @param listener
     * @return
     */
    public RecycleViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
