/*
 * Hosts the map view inside an MVP fragment. onViewCreated finds the AMapNaviView in the layout,
 * passes it the saved state, hands it to the AMapNaviViewHandler singleton, and applies a show
 * mode and a style derived from the saved map mode. The later lifecycle callbacks pass pause,
 * resume, state saving and destruction on to that same view. onDestroyView releases the handler,
 * so the handler is initialised and released together with the fragment's view. A MapPresenter is
 * created as this fragment's presenter.
 */
package com.pridator.map;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.navi.AMapNaviView;
import com.pridator.commons.mvp.IView;
import com.pridator.commons.mvp.MvpFragment;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.map.R;

public class MapFragment extends MvpFragment<IView, MapPresenter> implements IView {

    private static final String TAG = "MapFragment";

    private AMapNaviView mMapView;
    /**
     * When true, onPause and onResume return early, so the map view keeps its current pause or
     * resume state instead of following this fragment.
     */
    private boolean mIsControllerByOthersStatus = false;

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_map_fragment_map;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView = findViewById(R.id.module_map_id_map);
        // The AMap view gets onCreate with the saved bundle before it is handed to the handler or
        // styled. onSaveInstanceState below writes into that same bundle.
        mMapView.onCreate(savedInstanceState);
        // 初始化 AMapNaviViewHandler
        AMapNaviViewHandler.getInstance().init(mMapView);
        AMapNaviViewHandler.getInstance().setShowMode(1);
        // The saved map mode (0 day, 1 night, 2 auto) as the map's style code (1 day, 2 night, 0 auto).
        AMapNaviViewHandler.getInstance().setMapStyle((MogoApisHandler.getInstance().getApis().getSettingManagerApi().getMapType() + 1) % 3, "");
    }

    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers a callback that comes before onViewCreated has assigned the view.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsControllerByOthersStatus) {
            return;
        }
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsControllerByOthersStatus) {
            return;
        }
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // The handler is released along with the view. onViewCreated calls init again if the view
        // is recreated.
        AMapNaviViewHandler.getInstance().release();
    }
}
