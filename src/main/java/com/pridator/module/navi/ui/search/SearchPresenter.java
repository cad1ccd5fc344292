/*
 * Drives a search screen: every edit of the view's search box starts a new input-tips query, and
 * only the reply to the newest query is rendered. The query uses the last known location when one
 * exists. onCreate attaches the text watcher, looks up the map provider and loads stored history.
 * It must run before any search, because startSearchPoiByInput reads mMapService, which is set
 * there. Database reads and writes run on the io scheduler and report back on the main thread, and
 * tracked subscriptions stay in mCompositeDisposable until onDestroy disposes them.
 */
package com.pridator.module.navi.ui.search;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.mvp.Presenter;
import com.pridator.module.common.TextWatcherAdapter;
import com.pridator.module.common.dialog.CommonDialog;
import com.pridator.module.navi.bean.EntityConvertUtils;
import com.pridator.module.navi.bean.SearchPoi;
import com.pridator.module.navi.constants.SearchApisHolder;
import com.pridator.module.navi.database.AppDataBase;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.search.inputtips.IMogoInputtipsListener;
import com.pridator.service.map.search.inputtips.IMogoInputtipsSearch;
import com.pridator.service.map.search.inputtips.MogoTip;
import com.pridator.service.map.search.inputtips.query.MogoInputtipsQuery;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchPresenter extends Presenter<SearchView> {

    /**
     * Confirmation dialog from the latest deleteAllCachedPoi call, kept so hideDialog can dismiss
     * it. It stays null until that method has run once.
     */
    private CommonDialog dlg;

    private IMapProvider mMapService;
    /**
     * Reference to the most recently started tips request; a listener compares its own request
     * against this by identity to discard stale replies.
     */
    private IMogoInputtipsSearch mLatestInputtipsSearch;
    /**
     * Holds tracked subscriptions. It is disposed and set to null in onDestroy, so addDisposable
     * after that throws NullPointerException.
     */
    private CompositeDisposable mCompositeDisposable;


    public SearchPresenter(SearchView mView) {
        super(mView);
        mCompositeDisposable = new CompositeDisposable();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        attachSearchBoxTextWatcher(mView.getSearchBox());
        // The map provider is resolved by route path at runtime and cast from Object; a wrong
        // registration fails here with ClassCastException.
        mMapService = (IMapProvider) ARouter.getInstance().build("/map/api").navigation(getContext());
        loadHistories();
    }

    /**
     * Reads stored history on the io thread and hands each emitted list to the view on the main
     * thread. The subscription is tracked, so it stops when the presenter is destroyed.
     */
    private void loadHistories() {
        //查询缓存历史记录
        addDisposable(
                AppDataBase.getDatabase(getContext())
                        .poiDao()
                        .getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<SearchPoi>>() {
                            @Override
                            public void accept(List<SearchPoi> mogoTips) throws Exception {
                                mView.showHistory(mogoTips);
                            }
                        })
        );
    }

    /**
     * Without a search box no watcher is attached, so typing never triggers startSearchPoiByInput.
     */
    private void attachSearchBoxTextWatcher(EditText searchBox) {
        if (searchBox == null) {
            return;
        }
        searchBox.addTextChangedListener(watcherAdapter);
    }

    /**
     * Kept as one final instance so onDestroy can remove exactly the watcher that was added.
     */
    private final TextWatcherAdapter watcherAdapter = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String keyword = s.toString();
            startSearchPoiByInput(keyword);
        }
    };

    /**
     * Each call builds a fresh query and a new search object, and supersedes the previous request.
     * An empty keyword is still sent. With no known location the query carries no coordinates.
     */
    public void startSearchPoiByInput(String keyword) {
        MogoInputtipsQuery query = new MogoInputtipsQuery();
        query.setKeyword(keyword);
        MogoLocation location = SearchApisHolder.getLocationClientApis().getLastKnowLocation();
        if (location != null) {
            query.setLocation(new MogoLatLng(location.getLatitude(), location.getLongitude()));
        }

        IMogoInputtipsSearch iMogoInputtipsSearch = mMapService.getInputtipsSearch(getContext(), query);
        mLatestInputtipsSearch = iMogoInputtipsSearch;

        iMogoInputtipsSearch.setInputtipsListener(new IMogoInputtipsListener() {
            @Override
            public void onGetInputtips(List<MogoTip> poiList) {
                // Example: typing "a" then "ab" starts two requests. If the "a" reply arrives
                // after "ab" was issued, its search object no longer equals mLatestInputtipsSearch
                // and the reply is dropped. After onDestroy the field is null, so every pending
                // reply is dropped.
                if (iMogoInputtipsSearch != mLatestInputtipsSearch) {
                    return;
                }
                mView.renderSearchPoiResult(poiList, false);
            }
        });

        iMogoInputtipsSearch.requestInputtipsAsyn();

    }

    /**
     * Returns a cold Single: nothing is converted or inserted until a caller subscribes. The
     * insert result is emitted on the main thread, and the caller owns the subscription, for
     * example by passing it to addDisposable.
     */
    public Single cacheSelectPoiItem(MogoTip item) {
        return Single.create(emitter -> {
                    SearchPoi poi = EntityConvertUtils.tipToPoi(item);
                    emitter.onSuccess(AppDataBase.getDatabase(getContext())
                            .poiDao()
                            .insert(poi));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Nothing is deleted here; only the OK button calls deleteAllCachedPoiImpl.
     */
    public void deleteAllCachedPoi() {
        dlg = new CommonDialog.Builder(getContext())
                .setContent("清空历史记录？")
                .setCancelButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setOkButton("立即清空", (dialog, which) -> {
                    deleteAllCachedPoiImpl();
                    dialog.dismiss();
                }).build();
        dlg.show();
    }

    public void hideDialog() {
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    @SuppressLint("CheckResult")
    public void deleteAllCachedPoiImpl() {
        // Reads the full stored list, then deletes that same list inside map on the io thread, and
        // clears the view by passing null to showHistory.
        Disposable disposable = AppDataBase.getDatabase(getContext())
                .poiDao()
                .getAll()
                .map(searchPois -> AppDataBase.getDatabase(getContext())
                        .poiDao()
                        .deleteAll(searchPois))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> mView.showHistory(null));
        mCompositeDisposable.add(disposable);
    }


    /**
     * 设置家或公司常用地址，可以用来新增、修改
     */
    private void emitterCommonAddress(SingleEmitter<List<Long>> emitter, SearchPoi searchPoi) {
        // Maps the view's search type to a fixed row id: 1 gives the home id, 2 the company id,
        // and any other value leaves pid null and ends in onError.
        String pid = null;
        switch (mView.getSearchType()) {
            case 1:
                pid = "common_address_home";
                break;
            case 2:
                pid = "common_address_company";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(pid)) {
            //this should not happen
            emitter.onError(new IllegalArgumentException("设置类型错误，请重试"));
            return;
        }
        if (searchPoi == null) {
            emitter.onError(new IllegalArgumentException("位置类型转换错误，请重试"));
            return;
        }
        // The fixed pid and the search type are written onto the row before the insert.
        searchPoi.setpId(pid);
        searchPoi.setType(mView.getSearchType());
        //增加或更新表内容
        List<Long> ids = AppDataBase.getDatabase(getContext())
                .poiDao()
                .insert(searchPoi);
        notifyAIAssistCommonAddressChanged();
        emitter.onSuccess(ids);
    }

    private void notifyAIAssistCommonAddressChanged() {
    }


    /**
     * The subscription is neither returned nor tracked, so the write continues even after
     * onDestroy.
     */
    public void insert(SearchPoi searchPoi) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                AppDataBase
                        .getDatabase(getContext())
                        .poiDao()
                        .insert(searchPoi);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Deletes only the given rows on the io thread; unlike deleteAllCachedPoiImpl, it does not
     * refresh the view.
     */
    public void clearHistory(final List<SearchPoi> list) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                AppDataBase
                        .getDatabase(getContext())
                        .poiDao()
                        .deleteAll(list);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void navi2Positon() {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // A reply still pending for the last query no longer matches and is dropped.
        mLatestInputtipsSearch = null;
        // Removing the watcher stops further text edits from starting new searches.
        if (mView.getSearchBox() != null) {
            mView.getSearchBox().removeTextChangedListener(watcherAdapter);
        }
        //防止内存泄露
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            // Setting the field to null makes a second onDestroy skip this block instead of
            // disposing again.
            mCompositeDisposable = null;
        }
    }
}
