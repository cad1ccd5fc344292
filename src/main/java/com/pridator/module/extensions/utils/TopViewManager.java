/*
 * ARouter-registered top view manager that forwards each call to the TopViewAnimHelper singleton,
 * which runs the in and out animations and reports whether a view is added. All addView overloads
 * funnel into the four-argument one; the short forms default to full width, the dp_350 dimension
 * as height and, where none is given, no listener. init must be called first, because the
 * default-size overloads read resources from the stored context. The layout params of the most
 * recent addView are remembered and reused for sub-views.
 */
package com.pridator.module.extensions.utils;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridator.module.extensions.R;
import com.pridator.service.windowview.IMogoTopViewManager;
import com.pridator.service.windowview.IMogoTopViewStatusListener;

@Route(path = "/topview/api")
public class TopViewManager implements IMogoTopViewManager{
    /**
     * Params from the most recent addView; null until one runs, and addSubView passes that null on
     * in that case.
     */
    private ViewGroup.LayoutParams parentParams;
    private Context context;

    @Override
    public void init(Context context){
        // Must run before the default-size addView overloads, which read resources through this
        // context.
        this.context=context;
    }

    @Override
    public void addView(View view) {
        // getDimension returns pixels as a float and the int cast truncates it, so 350.7 becomes
        // 350.
        addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) context.getResources().getDimension(R.dimen.dp_350)),null);
    }

    @Override
    public void addView(View view,IMogoTopViewStatusListener mogoTopViewStatusListener){
        addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) context.getResources().getDimension(R.dimen.dp_350)),mogoTopViewStatusListener);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams parentParams) {
        addView(view,parentParams,null);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams parentParams, IMogoTopViewStatusListener mogoTopViewStatusListener) {
        // Overwritten on each call, so sub-views follow the latest top view's params, not an
        // earlier one's.
        this.parentParams=parentParams;
        TopViewAnimHelper.getInstance().startTopInAnim(view,parentParams,mogoTopViewStatusListener);
    }

    @Override
    public void addSubView(View view) {
        addSubView(view,null);
    }

    @Override
    public void addSubView(View view, IMogoTopViewStatusListener mogoTopViewStatusListener) {
        TopViewAnimHelper.getInstance().addSubView(view,parentParams,mogoTopViewStatusListener);
    }

    @Override
    public void removeView(View view){
        // Delegates to the helper's out animation; parentParams is left unchanged, so a later
        // addSubView still uses the last params.
        TopViewAnimHelper.getInstance().startTopOutAnim(view);
    }

    @Override
    public void removeSubView(View view){
        TopViewAnimHelper.getInstance().removeSubView(view);
    }

    @Override
    public boolean isViewAdded(View view) {
        return TopViewAnimHelper.getInstance().isViewAdded(view);
    }
}
