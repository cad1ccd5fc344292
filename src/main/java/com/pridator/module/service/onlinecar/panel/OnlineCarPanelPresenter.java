/*
 * Loads nearby online cars around the navigation destination and tells the fragment which screen
 * to show. refreshPanel, run once on create, parses the stored navigation target and resets to the
 * 10 km strategy. loadOnlineCar queries around the destination with the current radius, and
 * onSuccess or onFail pick the list, empty or error screen. The 20 km and 40 km actions only
 * change mStrategy and query again. The presenter also listens for navigation stopping, which
 * removes the panel, and destroy unregisters that listener under the same TAG key.
 */
package com.pridator.module.service.onlinecar.panel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.pridator.commons.mvp.Presenter;
import com.pridator.commons.storage.SpStorage;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.service.network.RefreshCallback;
import com.pridator.module.service.network.RefreshModel;
import com.pridator.service.map.IDestroyable;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

class OnlineCarPanelPresenter extends Presenter<IOnlineCarPanelView> implements RefreshCallback<MarkerResponse>, IMogoNaviListener, IDestroyable {

    private static final String TAG = "OnlineCarPanelPresenter";
    private RefreshModel mRefreshModel;
    /**
     * The radius the next query uses; renderEmptyUi gets it so the tip and buttons match the
     * search that came back empty.
     */
    private OnlineCarStrategy mStrategy;
    private NavigationTargetInfo mNavigationTargetInfo;
    /**
     * Filled by loadOnlineCar just before each query and handed to the view with the result, so
     * the rows' distances refer to the destination that was searched.
     */
    private Double mToLon;
    private Double mToLat;
    /**
     * The largest number of cars asked for in one query.
     */
    public static final int LIMIT = 20;

    public OnlineCarPanelPresenter(IOnlineCarPanelView view) {
        super(view);
        mRefreshModel = new RefreshModel(getContext());
        // Registered under TAG; destroy removes it by the same key.
        MogoApisHandler.getInstance().getApis().getRegisterCenterApi().registerMogoNaviListener(TAG,this);
    }

    /**
     * 导航结束
     */
    @Override
    public void onStopNavi() {
         mView.removeSelf();
    }

    /**
     * 在生命周期Create的时候，默认进行一次刷新
     * @param owner
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        refreshPanel();
    }

    public void next20KMStrategy() {
        mStrategy = OnlineCarStrategy.Strategy2;
        loadOnlineCar();
    }

    public void next40KMStrategy() {
        mStrategy = OnlineCarStrategy.Strategy3;
        loadOnlineCar();
    }

    /**
     * 重新读取本地的导航数据，再进行一次刷新10KM的数据操作
     */
    public void refreshPanel(){
        // Every refresh starts again at the 10 km radius, whatever the user picked before.
        mStrategy = OnlineCarStrategy.Default;
        String navigationTarget = SpStorage.getNavigationTarget();
        // No stored target means there is nothing to search around, so the query is skipped.
        if(TextUtils.isEmpty(navigationTarget)){
            mView.renderNoNavigationInfoUi();
            return;
        }else{
            Logger.d(TAG,navigationTarget);
            mNavigationTargetInfo = GsonUtil.objectFromJson(navigationTarget,NavigationTargetInfo.class);
            loadOnlineCar();
        }
    }

    public void loadOnlineCar() {
        if (mNavigationTargetInfo == null) {
            mView.renderNoNavigationInfoUi();
            return;
        }
        mView.showLoading(true);
        try {
            // Double.valueOf throws on a null or non-numeric string; the catch below turns that
            // into the no-navigation screen rather than a query.
            mToLat = Double.valueOf(mNavigationTargetInfo.getToPoiLatitude());
            mToLon = Double.valueOf(mNavigationTargetInfo.getToPoiLongitude());
            // The radius in metres comes from the current strategy, for example 10000 for Default.
            mRefreshModel.queryOnLineCarWithRoute(new MogoLatLng(mToLat,
                            mToLon), false, false, mStrategy.getRadius(), LIMIT,
                    true, this);
        } catch (Exception e) {
            mView.renderNoNavigationInfoUi();
        }
    }


    @Override
    public void onSuccess(MarkerResponse response) {
        // A missing response, result or car list counts the same as an empty list.
        if (response == null || response.getResult() == null
                || response.getResult().getOnlineCar()== null
                || response.getResult().getOnlineCar().isEmpty()) {
            mView.renderEmptyUi(mStrategy);
        } else {
            mView.renderOnlineCarList(response.getResult().getOnlineCar(), mToLon, mToLat);
        }
    }

    @Override
    public void onFail() {
        mView.renderErrorUi();
    }

    @Override
    public void destroy() {
        MogoApisHandler.getInstance().getApis().getRegisterCenterApi()
                       .unregisterMogoNaviListener(TAG);
    }
}
