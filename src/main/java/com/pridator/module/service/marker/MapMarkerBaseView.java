/*
 * Provides the shared base for map marker views: a LinearLayout whose subclasses inflate their own
 * layout in initView and bind a MarkerShowEntity in updateView. The marker is attached later
 * through setMarker. When a user avatar finishes loading asynchronously, the whole view is
 * snapshotted to a bitmap and pushed to that marker as its icon, so the map shows a picture of the
 * view rather than the live view.
 */
package com.pridator.module.service.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.service.R;
import com.pridator.service.imageloader.IMogoImageLoaderListener;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.MogoMarkerOptions;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.WindowUtils;
import com.pridator.utils.logger.Logger;

/**
 * description：marker view base class
 */
public abstract class MapMarkerBaseView extends LinearLayout implements IMarkerView {

    /**
     * Log tag used by the image-loader callbacks below.
     */
    private String TAG = "MapMarkerBaseView";
    protected MogoMarkerOptions mOptions;
    /**
     * Stays null until setMarker is called; the avatar callback skips updating the icon while it
     * is null.
     */
    protected IMogoMarker mMarker;
    // 上下文对象
    protected Context mContext;
    // 路况POI图标
    protected ImageView ivIcon;
    // 是否展示在线车或是远端定位图标
    protected ImageView ivCar;
    // 头像
    protected MogoImageView ivUserHead;

    /**
     * initView runs inside this superclass constructor, before the subclass's own field
     * initializers. Any subclass field that initView assigns must therefore have no initializer,
     * or the initializer would overwrite the view found here.
     */
    public MapMarkerBaseView(Context context) {
        super(context);
        mContext = context;
        //初始化布局
        initView(context);
    }

    public MapMarkerBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        //初始化布局
        initView(context);
    }

    public MapMarkerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        //初始化布局
        initView(context);
    }

    /**
     * init view
     */
    protected abstract void initView(Context context);

    @Override
    public void setMarker(IMogoMarker marker) {
        mMarker = marker;
    }

    public abstract void updateView(MarkerShowEntity markerShowEntity);

    /**
     * The image loader and the view must be touched on the main thread, so calls from other
     * threads are reposted through UiThreadHandler instead of running inline.
     */
    protected void loadImageWithMarker(MarkerShowEntity markerShowEntity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadHandler.post(() -> runOnUiThread(markerShowEntity));
        } else {
            runOnUiThread(markerShowEntity);
        }
    }

    /**
     * Loads the entity's icon URL into ivUserHead at 50dp square. When the image arrives, the view
     * is re-rendered to a bitmap and set as the marker icon, because the marker only shows a
     * snapshot. An empty or null URL skips loading and shows the default head background instead.
     */
    private void runOnUiThread(MarkerShowEntity markerShowEntity) {
        if (!TextUtils.isEmpty(markerShowEntity.getIconUrl())) {
            MarkerServiceHandler
                    .getImageloader()
                    .displayImage(markerShowEntity.getIconUrl(), ivUserHead
                            ,
                            WindowUtils.dip2px(mContext, 50) ,
                            WindowUtils.dip2px(mContext, 50),
                            new IMogoImageLoaderListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onCompleted(Bitmap resource) {
                                    Logger.d(TAG, "loadImageWithMarker loaded.");
                                    if (mMarker != null) {
                                        // The snapshot is taken of this whole view, so the
                                        // caption, the car icon and the other children are all
                                        // included with the new avatar.
                                        mMarker.setIcon(fromView(MapMarkerBaseView.this));
                                    }
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    Logger.e(TAG, "loadImageWithMarker onFailure.");
                                }
                            });

        } else {
            ivUserHead.setBackgroundResource(R.drawable.icon_default_user_head);
        }
    }

    /**
     * Delegates the view-to-bitmap rendering to the module's ViewUtils.
     */
    protected Bitmap fromView(View view) {
        return com.pridator.module.service.utils.ViewUtils.fromView(view);
    }

    @Override
    public View getView() {
        return this;
    }
}
