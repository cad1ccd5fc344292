/*
 * Shows a paged list of shared events. The first page is requested when the activity is created,
 * and again on retry after a failure. Further pages of 10 are requested when
 * loadMoreShareEventList is called. Results arrive in successShareList, which either rebuilds or
 * extends dataArrayList, the list the adapter holds, and keeps one V2XShareEventLoadMoreItem as
 * its last entry. pageNum is shared state: it is reset to 1 on refresh, incremented before each
 * load-more request, and settable through setCurrentPage. successShareList branches on its value.
 */
package com.pridator.module.v2x.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.mvp.MvpFragment;
import com.pridator.module.common.view.NetworkLoadingView;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.SpacesItemDecoration;
import com.pridator.module.v2x.adapter.V2XShareEventAdapter;
import com.pridator.module.v2x.entity.panel.V2XShareEventItemEnum;
import com.pridator.module.v2x.entity.panel.V2XShareEventLoadMoreItem;
import com.pridator.module.v2x.listener.AdapterCallback;
import com.pridator.module.v2x.presenter.ShareEventsPresenter;
import com.pridator.module.v2x.view.ShareEventView;
import com.pridator.utils.CheckUtils;
import com.pridator.utils.TipToast;

import java.util.ArrayList;

public class V2XShareEventsFragment extends MvpFragment<ShareEventView, ShareEventsPresenter>
        implements AdapterCallback, ShareEventView {

    private RecyclerView recyclerView;
    /**
     * This is a 1-based page index. successShareList treats 1 as a fresh load and any value above
     * 1 as a page to append.
     */
    private int pageNum = 1;
    private NetworkLoadingView loadingView;//加载动画

    private static final String TAG = "ShareEventsFragment";

    private V2XShareEventAdapter adapter;

    /**
     * Holds event items plus one trailing V2XShareEventLoadMoreItem. The adapter holds this same
     * list, so it is only ever changed in place.
     */
    private ArrayList<Object> dataArrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.module_v2x_event_share_recylerview;
    }


    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class result is discarded and mRootView is returned instead, so this depends on
        // super.onCreateView having set mRootView.
        super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first-page load starts only once the activity has been created.
        getShareEventResponse();
    }


    /**
     * 初始化 分享事件列表
     */
    private void initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.road_case_share_list);
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.module_v2x_item_decoration_height)));
        adapter = new V2XShareEventAdapter(getActivity(), dataArrayList, this);
        recyclerView.setAdapter(adapter);
        V2XLinearLayoutManager manager = new V2XLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        loadingView = mRootView.findViewById(R.id.network_loading_imageview);
    }


    @Override
    public void getShareEventResponse() {
        // pageNum is reset to 1 before the request, so successShareList clears and rebuilds the
        // list rather than appending to it.
        pageNum = 1;
        animationAction(View.VISIBLE);
        mPresenter.loadShareEventList();
    }

    /**
     * 启动、停止 网络加载图片动画
     *
     * @param action 0： 开始动画  ；8： 停止动画
     */
    private void animationAction(int action) {
        // Any value other than View.VISIBLE stops the animation. The null checks cover calls made
        // before initRecyclerView has found the loading view.
        if (action == View.VISIBLE) {
            if (loadingView != null) {
                loadingView.start();
            }
        } else {
            if (loadingView != null) {
                loadingView.stop();
            }
        }
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.pageNum = currentPage;
    }

    @Override
    protected ShareEventsPresenter createPresenter() {
        Log.d(TAG, "createPresenter");
        return new ShareEventsPresenter(this);
    }

    @Override
    public void loadMoreShareEventList() {
        Log.d(TAG, "page--" + pageNum);
        // With no network, a toast is shown and the method returns before pageNum changes, so the
        // next attempt asks for the same page.
        if (!CheckUtils.isNetworkConnected(AbsMogoApplication.getApp())) {
            TipToast.tip(R.string.poor_network);
            return;
        }
        animationAction(View.VISIBLE);
        // pageNum is incremented before the request. For example, from page 1 this requests page 2
        // with a page size of 10.
        pageNum++;
        mPresenter.loadMoreEventList(pageNum, 10);
    }

    @Override
    public void successShareList(ArrayList<Object> list) {
        animationAction(View.GONE);
        // A new status row is built for every response and becomes the list's last entry.
        V2XShareEventLoadMoreItem item = new V2XShareEventLoadMoreItem();
        if (pageNum == 1) {
            dataArrayList.clear();
            // A null or empty first page leaves only the status row, set to the empty state.
            if (list == null || list.size() <= 0){
                item.setViewType(V2XShareEventItemEnum.ITEM_TYPE_SHARE_EMPTY);
            }else {
                // On page 1, more pages are signalled only when size minus 1 is at least 10, that
                // is 11 or more entries. For example, 10 entries gives 9 >= 10, which is false, so
                // the row is set to NO_MORE.
                if (list.size()-1 >= 10) {
                    item.setViewType(V2XShareEventItemEnum.ITEM_TYPE_LOAD_MORE_STATUS);
                } else {
                    item.setViewType(V2XShareEventItemEnum.ITEM_TYPE_NO_MORE);
                }
                dataArrayList.addAll(list);
            }

            // On a fresh load the status row is always appended last, whatever the result was.
            dataArrayList.add(item);
            adapter.notifyDataSetChanged();
        } else if (pageNum > 1) {
            // The old trailing status row is removed before appending, so the list keeps exactly
            // one status row at its end.
            if (dataArrayList != null && dataArrayList.size() > 0) {
                if (dataArrayList.get(dataArrayList.size() - 1) instanceof V2XShareEventLoadMoreItem) {
                    dataArrayList.remove(dataArrayList.size() - 1);
                }
            }
            // On later pages, a page of 10 or more entries keeps load-more enabled. A null or
            // shorter page shows NO_MORE; for example, 7 entries gives NO_MORE.
            if (list != null && list.size() >= 10) {
                item.setViewType(V2XShareEventItemEnum.ITEM_TYPE_LOAD_MORE_STATUS);
            } else {
                item.setViewType(V2XShareEventItemEnum.ITEM_TYPE_NO_MORE);
            }

            // A null or empty page adds no events, but a status row is still appended.
            if (list != null && list.size() > 0) {
                dataArrayList.addAll(list);
            }


            dataArrayList.add(item);

            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void failure(String message) {
        // The loading view is stopped in its error state with the message. Its retry button calls
        // getShareEventResponse, so a retry always restarts from page 1, even when a later page
        // failed.
        loadingView.stopWithError(message, 0);
        loadingView.refresButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareEventResponse();
            }
        });
    }
}
