/*
 * Shows nearby traffic events grouped by type in a two-column grid, and draws a chosen group's
 * events on the map. initViews builds the grid and calls initData, which starts the loading view
 * and asks SurroundingEventPresenter for data. The presenter answers through showSurroudingData,
 * which groups events by poi type with getPoiTypeMap and orders the groups with handleMapToList
 * and prioritySort. It then refills poiInfosList, the same list instance the adapter reads. A grid
 * click arrives in onItemClickListener, which posts staggered marker draws to a worker thread and
 * fits the map to at most six of the events, while mDrawGeneration ties each batch of delayed
 * draws to the click that posted it.
 */
package com.pridator.module.v2x.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.mvp.MvpFragment;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.view.NetworkLoadingView;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.adapter.V2XSurroundingAdapter;
import com.pridator.module.v2x.entity.panel.SurroundingConstruction;
import com.pridator.module.v2x.listener.SurroundingItemClickListener;
import com.pridator.module.v2x.presenter.SurroundingEventPresenter;
import com.pridator.module.v2x.view.SurroundingEventView;
import com.pridator.module.v2x.view.SurroundingMarginDecoration;
import com.pridator.module.v2x.view.V2XListEmptyView;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.anim.OnMarkerAnimationListener;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.CheckUtils;
import com.pridator.utils.TipToast;
import com.pridator.utils.WorkThreadHandler;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class V2XSurroundingFragment extends MvpFragment<SurroundingEventView, SurroundingEventPresenter> implements SurroundingEventView, SurroundingItemClickListener {

    private static final String TAG = "SurroundingFragment";

    private RecyclerView mRecyclerView;


    private TextView mTotalTv;

    private V2XSurroundingAdapter mAdapter;

    private View mTopLayout;

    private V2XListEmptyView mEmptyLayout;

    private TextView mTopFreshTv;

    /**
     * Shared by reference with mAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced; onDestroy sets it to null.
     */
    private List<SurroundingConstruction> poiInfosList = new ArrayList<>();
    private SurroundingEventPresenter surroundingEventPresenter;

    private NetworkLoadingView mloadingImage;


    private IMogoServiceApis mApis;

    /**
     * Incremented by every item click and read by the delayed draw tasks on the worker thread,
     * hence volatile; a task whose captured value no longer matches belongs to an older click and
     * draws nothing.
     */
    private volatile int mDrawGeneration;


    @Override
    protected int getLayoutId() {
        Log.d(TAG, "getLayoutId --------> ");
        return R.layout.module_event_panel_fragment_surrounding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }


    @Override
    protected void initViews() {
        Log.d(TAG, "initViews --------> ");
        // The presenter must exist before initData runs at the end of this method; createPresenter
        // hands back this same field.
        surroundingEventPresenter = new SurroundingEventPresenter(getContext(), this);
        mRecyclerView = (RecyclerView) findViewById(R.id.surrounding_recycleview);
        mTotalTv = (TextView) findViewById(R.id.tv_brief);
        mTopLayout = findViewById(R.id.layout_top);
        mEmptyLayout = (V2XListEmptyView) findViewById(R.id.viewEmpty);
        mTopFreshTv = (TextView) findViewById(R.id.tv_top_refresh);
        mloadingImage = mRootView.findViewById(R.id.loading_iv);
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

        int margin = (int) getContext().getResources().getDimensionPixelSize(R.dimen.module_v2x_surrounding_item_maigin_left);

        mRecyclerView.addItemDecoration(new SurroundingMarginDecoration(margin));

        mRecyclerView.setLayoutManager(manager);

        // The adapter gets poiInfosList itself and this fragment as its click listener, which is
        // how grid taps reach onItemClickListener.
        mAdapter = new V2XSurroundingAdapter(getActivity(), poiInfosList, this);

        mRecyclerView.setAdapter(mAdapter);

        mTopFreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("CheckUtils", "" + CheckUtils.isNetworkConnected(AbsMogoApplication.getApp()));
                // Without a connection the button only shows a tip and leaves the current views as
                // they are; initData runs only when the network check passes.
                if (!CheckUtils.isNetworkConnected(AbsMogoApplication.getApp())) {
                    TipToast.tip(R.string.poor_network);
                    return;
                }
                initData();
            }
        });

        mEmptyLayout.setTripMessage("周边5公里，暂无交通事件\n     你可以试着分享一个交通事件给其他车主");


        mEmptyLayout.setOnControlListener(new V2XListEmptyView.OnControlListener() {
            @Override
            public void onShearClick() {
                // The panel is hidden before the share dialog opens; mApis stays null until
                // onViewCreated has looked it up, and in that case only the hide happens.
                V2XEventPanelFragment.Companion.getInstance().hidePanel();
                if (mApis != null && mApis.getShareManager() != null) {
                    mApis.getShareManager().showShareDialog();
                }

            }

            @Override
            public void onRefreshClick() {
                // Same network gate as the top refresh button, so a failed check never starts the
                // loading view.
                Logger.d("CheckUtils", "" + CheckUtils.isNetworkConnected(AbsMogoApplication.getApp()));
                if (!CheckUtils.isNetworkConnected(AbsMogoApplication.getApp())) {
                    TipToast.tip(R.string.poor_network);
                    return;
                }
                initData();
            }
        });


        initData();
    }

    /**
     * Returns the instance made in initViews instead of a new one, so the base class and this
     * fragment use one presenter; the field is null until initViews has run.
     */
    @Override
    protected SurroundingEventPresenter createPresenter() {
        return surroundingEventPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up through ARouter by route path; the share action checks it for null before use.
        mApis = (IMogoServiceApis) ARouter.getInstance().build("/mogoservice/apis").navigation(getContext());
        Log.d(TAG, "onViewCreated --------->");
    }

    /**
     * Hides the header, list and empty view and shows the spinner. showSurroudingData stops the
     * spinner and decides which area to show. This needs surroundingEventPresenter, which is
     * assigned at the start of initViews.
     */
    private void initData() {
        mTopLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mloadingImage.start();
        surroundingEventPresenter.getSurroundingEventData();
    }

    @Override
    public void showSurroudingData(List<MarkerExploreWay> markerExploreWay) {
        // Loading stops on both outcomes. A null or empty list hides the header and grid and shows
        // the empty view; otherwise the reverse.
        mloadingImage.stop();
        if (null != markerExploreWay && markerExploreWay.size() > 0) {

            mTopLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);

            // Null only after onDestroy, so a late answer from the presenter does not refill a
            // destroyed fragment's list.
            if (null != poiInfosList) {
                poiInfosList.clear();
                Map<String, SurroundingConstruction> stringSurroundingConstructionMap = getPoiTypeMap(markerExploreWay);
                poiInfosList.addAll(handleMapToList(stringSurroundingConstructionMap));
            }
            mAdapter.notifyDataSetChanged();

            // The header counts events, not groups: for example, 9 events in 3 types show 9 here
            // but only 3 grid items.
            String desc = String.format(getContext().getResources().getString(R.string.v2x_surrounding_top_brief), markerExploreWay.size());
            SpannableString spannableString = new SpannableString(desc);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#459DFF"));
            // All three spans cover the same range, which skips the first 7 and last 5 characters
            // of the formatted text so only the middle part is colored, resized and styled. The
            // formatted text must be at least 12 characters long or setSpan throws.
            spannableString.setSpan(foregroundColorSpan, 7, desc.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.module_v2x_surrounding_top), true);
            spannableString.setSpan(absoluteSizeSpan, 7, desc.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
            spannableString.setSpan(boldSpan, 7, desc.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTotalTv.setText(spannableString);
        } else {
            mTopLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds one SurroundingConstruction per distinct poi type and adds events to it in list
     * order. For example, types [A, B, A] give A holding events 0 and 2, and B holding event 1.
     * Because this is a HashMap, the order of the groups is not kept; handleMapToList sets it.
     */
    private Map<String, SurroundingConstruction> getPoiTypeMap(List<MarkerExploreWay> markerExploreWay) {

        Map<String, SurroundingConstruction> resultPoiSurroundingMap = new HashMap<>();

        for (int i = 0; i < markerExploreWay.size(); i++) {

            MarkerExploreWay markerEvent = markerExploreWay.get(i);

            if (!resultPoiSurroundingMap.containsKey(markerEvent.getPoiType())) {
                SurroundingConstruction sc = new SurroundingConstruction(markerEvent.getPoiType());
                resultPoiSurroundingMap.put(markerEvent.getPoiType(), sc);
            }
            resultPoiSurroundingMap.get(markerEvent.getPoiType()).addMarkerExploreWay(markerEvent);
        }

        Log.d(TAG, "getPoiTypeMap mPoiTypeMarkers.size() = " + resultPoiSurroundingMap.size());

        return resultPoiSurroundingMap;
    }

    /**
     * 排序
     */
    private List<SurroundingConstruction> handleMapToList(Map<String, SurroundingConstruction> stringSurroundingConstructionMap) {


        // For each type in prioritySort order, every group of that type is appended, so
        // prioritized groups come first in that fixed order. Groups whose type is not in the
        // priority list are collected once each, because the contains check stops repeats across
        // the outer loop. They are appended after the prioritized groups, in the map's iteration
        // order. For example, groups for 10006, 99999 and 10003 come out as 10003, 10006, 99999.
        Collection<SurroundingConstruction> markerSurroundingCollection = stringSurroundingConstructionMap.values();

        List<SurroundingConstruction> unSortConstrutionList = new ArrayList(markerSurroundingCollection);


        List<SurroundingConstruction> resultSurroundingList = new ArrayList<>();

        List<SurroundingConstruction> unprioritizedList = new ArrayList<>();

        //按照优先级别排序
        if (unSortConstrutionList.size() > 0) {

            List<String> priorityTypes = prioritySort();

            for (String priorityType : priorityTypes) {
                for (SurroundingConstruction surroundingConstruction : unSortConstrutionList) {
                    if (!priorityTypes.contains(surroundingConstruction.getPoiType())) {
                        if (!unprioritizedList.contains(surroundingConstruction)) {
                            unprioritizedList.add(surroundingConstruction);
                        }
                    } else {
                        if (priorityType.equals(surroundingConstruction.getPoiType())) {
                            resultSurroundingList.add(surroundingConstruction);
                            continue;
                        }
                    }
                }
            }

        }
        // Unprioritized groups go last whether or not any prioritized group matched; an empty map
        // leaves both lists empty and returns an empty list.
        if (unprioritizedList.size() > 0) {
            resultSurroundingList.addAll(unprioritizedList);
        }
        Log.d(TAG, "handleMapToList resultSurroundingList.size() = " + resultSurroundingList.size());

        return resultSurroundingList;
    }


    /**
     * 获取索引优先级
     */
    public static List<String> prioritySort() {

        // A fresh list is built on each call, so a caller may change it without affecting others;
        // a type's position in the list is its rank, earliest first.
        List<String> priorityList = new LinkedList<String>();

        priorityList.add("10003");

        priorityList.add("10011");

        priorityList.add("10010");

        priorityList.add("10002");

        priorityList.add("10013");

        priorityList.add("10007");

        priorityList.add("10006");

        priorityList.add("10008");

        priorityList.add("10015");

        return priorityList;

    }


    /**
     * Hides the panel and removes all CARD_TYPE_ROAD_CONDITION markers, then starts a new draw
     * generation before posting anything. Pending draws from an earlier click therefore see a
     * changed generation and skip. For example, a first click posts five draws at 0 to 400 ms. A
     * second click at 150 ms removes the two markers already drawn, and the three still pending
     * return early.
     */
    @Override
    public void onItemClickListener(View view, int position, SurroundingConstruction surroundingConstruction) {

        if (null != surroundingConstruction) {
            //收起层 ，Map上绘制点
            V2XEventPanelFragment.Companion.getInstance().hidePanel();
            V2XServiceManager.getMarkerManager().removeMarkers("CARD_TYPE_ROAD_CONDITION");
            final int generation = ++mDrawGeneration;

            // Any exception while building or posting the draws is printed and dropped; draws
            // already posted still run.
            try {

                List<MarkerExploreWay> exploreWayList = surroundingConstruction.getConstrutList();

                Logger.d(TAG, "onItemClickListener exploreWayList.size() = " + exploreWayList.size());

                if (null != exploreWayList && exploreWayList.size() > 0) {

                    // This loop only schedules markers; the bounds call after it runs at once,
                    // before most markers exist.
                    for (int i = 0; i < exploreWayList.size(); i++) {

                        MarkerExploreWay markerExploreWay = exploreWayList.get(i);

                        // Each event gets its own entity, holding the event as bound object, its
                        // address as text and its location; it is final because the delayed task
                        // captures it.
                        final MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                        markerShowEntity.setBindObj(markerExploreWay);
                        markerShowEntity.setChecked(false);
                        markerShowEntity.setTextContent(markerExploreWay.getAddr());
                        markerShowEntity.setMarkerLocation(markerExploreWay.getLocation());

                        markerShowEntity.setMarkerType("CARD_TYPE_ROAD_CONDITION");

                        // Tasks are posted i * 100 ms apart, at 0, 100, 200 ms and so on, so
                        // markers appear one by one. The generation check runs when each task
                        // fires, not when it is posted.
                        WorkThreadHandler.getInstance().postDelayed(() -> {
                            if (generation != mDrawGeneration) {
                                return;
                            }
                            final IMogoMarker marker = V2XServiceManager.getIMogoMarkerService().drawMarker(markerShowEntity);
                            if (marker != null) {
                                // Grows the marker from scale 0 to 1.2 over 300 ms with
                                // acceleration. onAnimEnd then shrinks it back to 1 over 100 ms
                                // linearly, giving a short overshoot. The second animation has no
                                // listener, so nothing chains after it.
                                marker.startScaleAnimation(0, 1.2f, 0, 1.2f, 300, new AccelerateInterpolator(), new OnMarkerAnimationListener() {
                                    @Override
                                    public void onAnimStart() {
                                        Logger.d(TAG, " onItemClickListener onAnimStart -----> ");
                                    }

                                    @Override
                                    public void onAnimEnd() {
                                        /**
                                         * 防止恢复大小时候，旋转角度时候已经销毁的崩溃问题
                                         */
                                        if (marker.isDestroyed()) {
                                            return;
                                        }
                                        Logger.d(TAG, " onItemClickListener onAnimEnd ------> ");
                                        /**
                                         * 动画结束，恢复大小
                                         */
                                        marker.startScaleAnimation(1.2f, 1, 1.2f, 1, 100, new LinearInterpolator(), null);
                                    }
                                });
                                // Owner and object tag the marker with its type and entity, the
                                // same type string that removeMarkers clears on the next click.
                                marker.setOwner(markerShowEntity.getMarkerType());
                                marker.setObject(markerShowEntity);

                            }
                        }, i * 100);

                    }

                    //设置显示可视区域
                    showBonndsRoadtion(exploreWayList);

                } else {
                    Logger.e(TAG, "onItemClickListener  exploreWayList == null");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 设置Map可视范围
     */
    private void showBonndsRoadtion(List<MarkerExploreWay> exploreWayList) {

        Logger.d(TAG, "showBonndsRoadtion exploreWayList.size() = " + exploreWayList.size());

        // The four dimension values form the screen rectangle passed to showBounds alongside the
        // points; reading them through getContext() needs the fragment to be attached.
        Rect rect = new Rect(((int) getContext().getResources().getDimension(R.dimen.module_v2x_map_left)),
                (int) getContext().getResources().getDimension(R.dimen.module_v2x_map_top),
                (int) getContext().getResources().getDimension(R.dimen.module_v2x_map_right),
                (int) getContext().getResources().getDimension(R.dimen.module_v2x_map_bottom)
        );

        // Records a user-interaction status under the SurroundingFragment key before the map
        // changes its show mode and fits the bounds.
        moveNotFresh();
        V2XServiceManager.getMapUIController().setShowMode(3);
        V2XServiceManager.getMapUIController().showBounds("CARD_TYPE_ROAD_CONDITION", null, getMogoList(exploreWayList), rect, false);

    }

    //设置用户交互状态
    private void moveNotFresh() {
        V2XServiceManager.getMoGoStatusManager().setUserInteractionStatus("SurroundingFragment", true, false);
    }

    /**
     * 初始Bounds数据，最多取前6个事件的位置
     */
    private List<MogoLatLng> getMogoList(List<MarkerExploreWay> markerExploreWay) {
        // Both branches read the first min(size, 6) events. An event without a location is logged
        // and skipped, so the list can be shorter. For example, 8 events where event 2 has no
        // location give 5 points, from events 0, 1, 3, 4 and 5. Null or empty input returns an
        // empty list.
        List<MogoLatLng> mogoList = new ArrayList<>();

        if (null != markerExploreWay && markerExploreWay.size() > 0) {

            if (markerExploreWay.size() < 6) {
                for (int i = 0; i < markerExploreWay.size(); i++) {
                    MarkerExploreWay exploreWay = markerExploreWay.get(i);
                    MarkerLocation location = exploreWay.getLocation();
                    if (null != location) {
                        mogoList.add(new MogoLatLng(location.getLat(), location.getLon()));
                    } else {
                        Logger.e(TAG, "getMogoList() < 6 location == null");
                    }
                }

            } else {
                for (int i = 0; i < 6; i++) {
                    MarkerExploreWay exploreWay = markerExploreWay.get(i);
                    MarkerLocation location = exploreWay.getLocation();
                    if (null != location) {
                        mogoList.add(new MogoLatLng(location.getLat(), location.getLon()));
                    } else {
                        Logger.e(TAG, "getMogoList() location == null");
                    }
                }
            }
        } else {
            Logger.e(TAG, "getMogoList() markerExploreWay == null");
        }
        return mogoList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter shares this list, so clearing it empties the adapter's data too. Setting it
        // to null makes showSurroudingData skip refilling if the presenter answers after
        // destruction.
        if (null != poiInfosList) {
            poiInfosList.clear();
            poiInfosList = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
