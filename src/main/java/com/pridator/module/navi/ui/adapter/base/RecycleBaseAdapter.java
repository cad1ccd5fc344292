package com.pridator.module.navi.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter that inflates one layout for every row and hands each bound item to the subclass.
 */
public abstract class RecycleBaseAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {

    protected Context context;

    protected List<T> list;

    private int resourceID;

    private Toast toast;

    public RecycleBaseAdapter(Context context, List<T> list, int resourceID) {
        this.context = context;
        this.list = list;
        this.resourceID = resourceID;
    }

    /**
     * Initialize the corresponding view of Holder
     *
     * @param viewHolder
     */
    public void initHolder(RecycleViewHolder viewHolder) {

    }

    /**
     * bind value to Holder
     *
     * @param holder
     * @param t      item to bind
     */
    public abstract void onBindViewHolder(RecycleViewHolder holder, T t);

    /**
     * create ViewHolder （bind the view of Holder）
     *
     * @return
     */
    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(resourceID, parent, false);
        RecycleViewHolder holder = RecycleViewHolder.get(rootView);
        initHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        // The index wraps by list size. Since getItemCount reports that size, the positions passed
        // in are already in range.
        onBindViewHolder(holder, list.get(position % list.size()));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return list == null ? 0 : list.size();
    }


    /**
     * set Data
     *
     * @param list
     */
    public void setDatas(List<T> list) {
        setDatas(list, false);
    }

    /**
     * update data
     *
     * @param list   new data list
     * @param cached whether to append to the current data instead of replacing it
     */
    public void setDatas(List<T> list, boolean cached) {
        // Appending changes the held list in place. Replacing keeps a reference to the caller's
        // list, so later changes to that list show after the next notify.
        if (cached) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }


    /**
     * Empties the held list in place, so a list passed to the constructor or setDatas is emptied
     * for its owner too.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * prompt
     *
     * @param message
     */
    public void messageShow(String message) {
        // One Toast is reused, so a new message replaces the old text instead of queuing another
        // toast.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public T getItem(int position) {
        // Returns null for a missing or empty list. Other out-of-range positions still throw.
        if (list == null || list.size() == 0)
            return null;
        return list.get(position);
    }

    public List<T> getList() {
        return list;
    }
}
