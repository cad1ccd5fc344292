/*
 * Lazily created singleton that places views into two containers of an entrance layout.
 * Bottom-layer views go into the parent of the given layout, at index 0 with left and top margins.
 * Feature views go into a buttons container found inside that layout. Views added before
 * initRootViewGroup are queued and flushed when it runs; after release clears both containers, new
 * adds queue again until the next init. Adds skip views already present, and removes both detach a
 * view and drop it from the queue.
 */
package com.pridator.module.extensions.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pridator.module.extensions.R;
import com.pridator.module.extensions.bean.BottomLayerViewWrapper;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntranceViewHolder {

    private static final String TAG = "EntranceViewHolder";

    /**
     * Bottom-layer views waiting for rootViewGroup; the duplicate check on this list relies on
     * BottomLayerViewWrapper's equals.
     */
    private List<BottomLayerViewWrapper> preAddView = new ArrayList<>();
    private List<View> leftFeaturePreAddView = new ArrayList<>();

    private ViewGroup rootViewGroup = null;
    private ViewGroup featureViewGroup = null;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private volatile static EntranceViewHolder instance;

    private EntranceViewHolder(){
    }

    public static EntranceViewHolder getInstance(){
        if (instance == null){
            synchronized (EntranceViewHolder.class){
                if (instance == null){
                    instance = new EntranceViewHolder();
                }
            }
        }
        return instance;
    }


    public void initRootViewGroup(View anyView){
        Logger.i(TAG, "initRootViewGroup==");
        // Only a ViewGroup is accepted; for any other view nothing is set and the queued views
        // keep waiting.
        if (anyView instanceof ViewGroup){
            Logger.d(TAG,"initRootViewGroup 赋值");
            // The root container is the parent of the given view, not the view itself, so
            // bottom-layer views end up as its siblings.
            rootViewGroup = (ViewGroup) anyView.getParent();
            featureViewGroup = anyView.findViewById(R.id.module_entrance_id_buttons_container);

            if (!preAddView.isEmpty()){
                Logger.d(TAG,"initRootViewGroup 增加底层view: "+preAddView.size());
                // Removing through the iterator empties the queue as it goes; each view is
                // inserted at index 0, so with A then B queued, B ends up at index 0, behind A.
                final Iterator<BottomLayerViewWrapper> iterator = preAddView.iterator();
                while (iterator.hasNext()){
                    realAddView(iterator.next());
                    iterator.remove();
                }
            }

            if(!leftFeaturePreAddView.isEmpty()){
                Logger.d(TAG,"initRootViewGroup 增加左下角FeatureView： "+leftFeaturePreAddView.size());
                // Feature views are appended in queue order and are not checked with
                // containFeatureView here.
                for (View v:leftFeaturePreAddView) {
                    featureViewGroup.addView(v);
                }
                leftFeaturePreAddView.clear();
            }
        }
    }

    public void addBottomLayerView(View view){
        Logger.d(TAG, "addBottomLayerView, rootViewGroup is null: " + (rootViewGroup == null) );
        // Position 0,0 gives the view no margins.
        addBottomLayerView(view,0,0);
    }

    public void addBottomLayerView(View view,int x,int y){
        Logger.d(TAG, "addBottomLayerView, rootViewGroup is null: " + (rootViewGroup == null) +"\n x: "+x+", y: "+y);
        BottomLayerViewWrapper wrapper = new BottomLayerViewWrapper(view,x,y);
        // Before init the view is queued instead of added; the contains check depends on the
        // wrapper's equals, not on the view alone.
        if (rootViewGroup == null){
            if (!preAddView.contains(wrapper)){
                preAddView.add(wrapper);
            }
        }else if (!containView(view)){
            realAddView(wrapper);
        }
    }

    private boolean containView(View view){
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (rootViewGroup.getChildAt(i).equals(view)){
                return true;
            }
        }
        return false;
    }

    private boolean containFeatureView(View view){
        final int childCount = featureViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (featureViewGroup.getChildAt(i).equals(view)){
                return true;
            }
        }
        return false;
    }

    private void realAddView(BottomLayerViewWrapper wrapper){
        // WRAP_CONTENT size with x as the left margin and y as the top margin, so x 20 and y 40
        // give a 20 px left and a 40 px top margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = wrapper.getY();
        params.leftMargin = wrapper.getX();
        View view = wrapper.getView();
        view.setLayoutParams(params);
        // Index 0 places the view behind every existing child of the root.
        rootViewGroup.addView(view,0);
    }

    public void removeBottomLayerView(View view){
        if (rootViewGroup != null){
            rootViewGroup.removeView(view);
        }
        // The queue is purged too, so a view removed before init is not added when the flush runs
        // later.
        final Iterator<BottomLayerViewWrapper> iterator = preAddView.iterator();
        while (iterator.hasNext()){
            if (iterator.next().getView().equals(view)){
                iterator.remove();
            }
        }
    }

    /**
     * Synchronized on this instance, unlike the bottom-layer methods, so concurrent adds and
     * removes of feature views are serialized.
     */
    public synchronized void addLeftFeatureView(View view){
        Logger.d(TAG, "addLeftFeatureView==" + view);
        if(featureViewGroup == null){
            if(!leftFeaturePreAddView.contains(view)) {
                leftFeaturePreAddView.add(view);
            }
        }else if(!containFeatureView(view)){
            featureViewGroup.addView(view);
        }
    }

    public synchronized void removeLeftFeatureView(View view){
        Log.d(TAG, "removeLeftFeatureView==" + view);
        if (featureViewGroup != null){
            featureViewGroup.removeView(view);
        }

        final Iterator<View> iterator = leftFeaturePreAddView.iterator();
        while (iterator.hasNext()){
            if (iterator.next().equals(view)){
                iterator.remove();
            }
        }

    }

    /**
     * Drops only the container references; both queues are kept, and later adds queue until
     * initRootViewGroup runs again.
     */
    public void release(){
        Log.d(TAG, "release()");
        rootViewGroup = null;
        featureViewGroup = null;
    }

    /**
     * Clears the singleton so the next getInstance builds a fresh holder with empty queues;
     * release is not called on the old one.
     */
    public static void destroy(){
        Log.d(TAG, "destroy()");
        instance = null;
    }
}
