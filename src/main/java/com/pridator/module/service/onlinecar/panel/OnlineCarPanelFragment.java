/*
 * Shows the nearby-car panel: a list, an empty-result area with buttons that widen the search
 * radius, an error area, and a loading indicator. It is the view half of an MVP pair:
 * createPresenter builds the presenter with this fragment, taps are forwarded to it, and it calls
 * back one render method per outcome. Each render method sets the visibility of all four areas, so
 * only one area shows at a time. On destroyView the presenter is destroyed so that it stops
 * listening for navigation events.
 */
package com.pridator.module.service.onlinecar.panel;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.commons.mvp.MvpFragment;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.view.OnPreventFastClickListener;
import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.service.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineCarPanelFragment extends MvpFragment<IOnlineCarPanelView, OnlineCarPanelPresenter> implements IOnlineCarPanelView {

    private RecyclerView mList;
    /**
     * The empty-result area, holding the tip text and the 20 km and 40 km buttons.
     */
    private View mRefreshPanel;
    private View mErrorPanel;
    private View m20KMStrategy;
    private View m40KMStrategy;
    private TextView mEmptyTip;
    private ProgressBar mLoading;
    private OnlineCarPanelAdapter mOnlineCarPanelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.module_services_fragment_online_car_panel;
    }

    @Override
    protected void initViews() {
        // Closing goes through removeSelf, the same path the presenter uses when navigation stops.
        findViewById(R.id.module_services_id_close).setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View v) {
                removeSelf();
            }
        });

        mList = findViewById(R.id.module_services_id_recycler_view);

        mRefreshPanel = findViewById(R.id.module_services_id_load_strategy_container);

        mErrorPanel = findViewById(R.id.module_services_id_error_container);

        m20KMStrategy = findViewById(R.id.module_services_id_20Km_radius);

        m40KMStrategy = findViewById(R.id.module_services_id_40Km_radius);

        mEmptyTip = findViewById(R.id.module_services_empty_tip);

        mLoading = findViewById(R.id.module_services_id_loading);

        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The 20 km button moves the presenter to Strategy2 and queries again; the 40 km button
        // below does the same with Strategy3.
        m20KMStrategy.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View v) {
                mPresenter.next20KMStrategy();
            }
        });

        m40KMStrategy.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View v) {
                mPresenter.next40KMStrategy();
            }
        });

        // Tapping the error area retries the query with the current strategy and destination. The
        // no-navigation screen also uses this area, and with no destination loaded the retry just
        // shows that screen again.
        mErrorPanel.setOnClickListener(new OnPreventFastClickListener() {
            @Override
            public void onClickImpl(View v) {
                mPresenter.loadOnlineCar();
            }
        });

        //防止事件穿透
        mRootView.setOnClickListener(v -> {

        });

    }

    /**
     * Entry point for callers outside the fragment: rereads the stored navigation target and
     * starts over at the default radius.
     */
    public void refreshPanel(){
        mPresenter.refreshPanel();
    }

    @Override
    public void showLoading(boolean isShow) {
        // Showing the spinner hides every other area, but hiding it only hides the spinner, so a
        // render method must follow to make content visible.
        if (isShow) {
            mRefreshPanel.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
            mErrorPanel.setVisibility(View.GONE);
            mLoading.setVisibility(View.VISIBLE);
        } else {
            mLoading.setVisibility(View.GONE);
        }
    }


    @Override
    protected OnlineCarPanelPresenter createPresenter() {
        return new OnlineCarPanelPresenter(this);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void renderOnlineCarList(List<MarkerOnlineCar> carList, double toLon, double toLat) {
        mRefreshPanel.setVisibility(View.GONE);
        mErrorPanel.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        // The adapter is built once; each later list replaces its list and destination.
        if (mOnlineCarPanelAdapter == null) {
            mOnlineCarPanelAdapter = new OnlineCarPanelAdapter(carList, toLon, toLat);
            mList.setAdapter(mOnlineCarPanelAdapter);
        } else {
            mOnlineCarPanelAdapter.setDatums(carList, toLon, toLat);
        }
        // Speaks the number of cars found and records it as an analytics value under "number";
        // carList is non-empty here because the presenter sends empty results to renderEmptyUi.
        AIAssist.getInstance(getContext()).speakTTSVoice(String.format("为您找到%s个车友", carList.size()));
        Map<String,Object> map = new HashMap<>();
        map.put("number",carList.size());
        MogoApisHandler.getInstance().getApis().getAnalyticsApi().track("Mogoer_List_number",map);
    }

    @Override
    public void renderEmptyUi(OnlineCarStrategy mStrategy) {
        mErrorPanel.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
        mRefreshPanel.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        AIAssist.getInstance(getContext()).speakTTSVoice("未找到车友");
        // A null strategy has no wider radius left to offer, so both buttons are hidden and the
        // tip uses Strategy3's radius, 40 km.
        if(mStrategy == null){
            m20KMStrategy.setVisibility(View.GONE);
            m40KMStrategy.setVisibility(View.GONE);
            mEmptyTip.setText(getString(R.string.module_services_online_car_panel_empty_tmpl,OnlineCarStrategy.Strategy3.getRadiusKM()));
        }else {
            m20KMStrategy.setVisibility(View.VISIBLE);
            m40KMStrategy.setVisibility(View.VISIBLE);
            // Without a break, Strategy3 falls through into the Strategy2 case. The effect is that
            // Strategy3 hides both buttons, Strategy2 hides only the 20 km button, and Default
            // keeps both. For example, after an empty 20 km search the tip shows 20 and only the
            // 40 km button remains.
            switch (mStrategy) {
                case Strategy3:
                    m20KMStrategy.setVisibility(View.GONE);
                    m40KMStrategy.setVisibility(View.GONE);
                case Strategy2:
                    m20KMStrategy.setVisibility(View.GONE);
            }
            mEmptyTip.setText(getString(R.string.module_services_online_car_panel_empty_tmpl, mStrategy.getRadiusKM()));
        }
    }

    @Override
    public void renderNoNavigationInfoUi() {
        mList.setVisibility(View.GONE);
        mRefreshPanel.setVisibility(View.GONE);
        mErrorPanel.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void renderErrorUi() {
        mList.setVisibility(View.GONE);
        mRefreshPanel.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mErrorPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeSelf() {
        // Removal goes through the panel API rather than this fragment's own manager, so the panel
        // is hidden through that API's hidePanel.
        MarkerServiceHandler.getApis().getOnlineCarPanelApi().hidePanel();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the navigation listener before the view goes away, so onStopNavi can no
        // longer reach a removed view.
        if(mPresenter != null){
            mPresenter.destroy();
        }
        super.onDestroyView();
    }
}
