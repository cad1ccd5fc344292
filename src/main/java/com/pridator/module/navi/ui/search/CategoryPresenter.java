/*
 * Runs keyword POI searches near the user's position for a CategoryView.
 * startSearchLocalPoiByInput builds a query with a page size of 10, centred on getCurrentLatLon,
 * and hands it to the map service's POI search. The async listener then pushes the POI list to the
 * view. The mDestroyed flag, cleared in onCreate and set in onDestroy, keeps results that arrive
 * after teardown away from the view.
 */
package com.pridator.module.navi.ui.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.pridator.commons.mvp.Presenter;
import com.pridator.module.navi.constants.SearchApisHolder;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.search.geo.MogoPoiItem;
import com.pridator.service.map.search.poisearch.IMogoPoiSearch;
import com.pridator.service.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.service.map.search.poisearch.MogoPoiResult;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 分类搜索界面的 Presenter，按输入关键字在当前位置附近搜索 POI
 */
public class CategoryPresenter extends Presenter<CategoryView> {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * volatile so the value written in onDestroy is seen by whichever thread runs the search
     * callback.
     */
    private volatile boolean mDestroyed;

    public CategoryPresenter(CategoryView view) {
        super(view);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        mDestroyed = false;
    }

    public void startSearchLocalPoiByInput(String inputText) {
        MogoPoiSearchQuery query = new MogoPoiSearchQuery(inputText, "");
        query.setPageSize(10);
        query.setLocation(getCurrentLatLon());
        IMogoPoiSearch search = SearchApisHolder.getMapServiceApis().getPoiSearch(getContext(), query);
        search.setPoiSearchListener(new IMogoPoiSearchListener() {
            @Override
            public void onPoiSearched(MogoPoiResult result, int resultCode) {
                if (result != null && !mDestroyed) {
                    mView.renderSearchPoiResult(result.getPois());
                }
            }

            @Override
            public void onPoiItemSearched(MogoPoiItem poiItem, int rCode) {

            }
        });
        search.searchPOIAsyn();
    }

    /**
     * Falls back in order from the live location to the last known location to the map window's
     * centre, so a query still gets a centre when no location has ever been obtained.
     */
    private MogoLatLng getCurrentLatLon() {
        MogoLocation location = SearchApisHolder.getLocationClientApis().getLocation();
        if (location != null) {
            return new MogoLatLng(location.getLatitude(), location.getLongitude());
        }

        //再去拿上一次的，实在拿不到，从来没有初始化成功
        MogoLocation lastLocation = SearchApisHolder.getLocationClientApis().getLastKnowLocation();
        if (lastLocation != null) {
            return new MogoLatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        return SearchApisHolder.getUiControllerApis().getWindowCenterLocation();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        mDestroyed = true;

        // The guard makes a second onDestroy do nothing once the field has been nulled.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

}
