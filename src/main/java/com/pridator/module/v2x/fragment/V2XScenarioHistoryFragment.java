/*
 * Shows the stored scenario history in a vertical RecyclerView, and switches to an empty view when
 * there are no rows. The presenter's loadHistory is started on every resume, right after
 * yesterday's rows are cleared in SQLite. It is also started whenever the status manager reports
 * an EventPanelWindow_UI change. The public loadHistory(List) takes a result and copies it into
 * mV2XHistoryScenarioData on the UI thread. That is the list the adapter holds, and the method
 * then notifies the adapter.
 */
package com.pridator.module.v2x.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.commons.mvp.MvpFragment;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.SpacesItemDecoration;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.adapter.V2XScenarioHistoryAdapter;
import com.pridator.module.v2x.entity.V2XHistoryScenarioData;
import com.pridator.module.v2x.manager.IMoGoV2XStatusChangedListener;
import com.pridator.module.v2x.manager.V2XStatusDescriptor;
import com.pridator.module.v2x.presenter.ScenarioHistoryPresenter;
import com.pridator.module.v2x.utils.ThreadUtils;
import com.pridator.module.v2x.utils.V2XSQLiteUtils;
import com.pridator.module.v2x.view.V2XListEmptyView;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class V2XScenarioHistoryFragment extends MvpFragment<V2XScenarioHistoryFragment, ScenarioHistoryPresenter> {
    private String TAG = "ScenarioHistoryFragment";
    private RecyclerView mRecyclerView;
    private V2XScenarioHistoryAdapter mV2XScenarioHistoryAdapter;
    /**
     * One list instance is handed to the adapter in initViews. It is cleared and refilled in place
     * and never replaced, so the adapter always reads the current rows.
     */
    private ArrayList<V2XHistoryScenarioData> mV2XHistoryScenarioData = new ArrayList<>();
    private V2XListEmptyView mEmptyView;
    private TextView tvMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.module_v2x_event_panel_fragment_scenario_history;
    }

    @Override
    protected void initViews() {

        Log.d(TAG, "initViews --------> ");
        mEmptyView = (V2XListEmptyView) findViewById(R.id.viewEmpty);
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The item gap comes from a dimension resource, converted to int pixels by truncation.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.module_v2x_item_decoration_height)));
        mV2XScenarioHistoryAdapter = new V2XScenarioHistoryAdapter(mV2XHistoryScenarioData);
        mRecyclerView.setAdapter(mV2XScenarioHistoryAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        initListener();
        // The refresh control is hidden, so the empty view offers only its share action.
        mEmptyView.setTripMessage("暂无交通事件");
        mEmptyView.setRefreshVisibility(false);
    }

    private void initListener() {
        mEmptyView.setOnControlListener(new V2XListEmptyView.OnControlListener() {
            @Override
            public void onShearClick() {
                // The share action opens the share dialog and then hides the event panel through
                // its companion instance.
                V2XServiceManager.getMogoShareManager().showShareDialog();
                V2XEventPanelFragment.Companion.getInstance().hidePanel();
            }

            @Override
            public void onRefreshClick() {

            }
        });
        // The listener is registered under TAG and is tied to the EventPanelWindow_UI descriptor.
        V2XServiceManager.getMoGoV2XStatusManager().registerStatusChangedListener(TAG, V2XStatusDescriptor.EventPanelWindow_UI, new IMoGoV2XStatusChangedListener() {
            @Override
            public void onStatusChanged(V2XStatusDescriptor descriptor, boolean visible) {
                Logger.d(TAG, descriptor + " initViews --------> " + visible);
                // The visible flag is not checked, so both showing and hiding the panel window
                // trigger a reload.
                if (descriptor == V2XStatusDescriptor.EventPanelWindow_UI) {
                    mPresenter.loadHistory();
                }
            }

            @Override
            public void init(Context applicationContext) {
                Logger.d(TAG, "init --------> ");
            }
        });
    }


    @Override
    protected ScenarioHistoryPresenter createPresenter() {
        return new ScenarioHistoryPresenter(this);
    }

    /**
     * The JSON logging runs on the caller's thread. All list and view changes are posted to the UI
     * thread, so this may be called from a background thread.
     */
    public void loadHistory(List<V2XHistoryScenarioData> v2XHistoryScenarioData) {
        Logger.d(TAG, "查询到历史消息：" + GsonUtil.jsonFromObject(v2XHistoryScenarioData));
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes each call replace the whole list. With an empty result the
                // list stays empty, the empty view shows, and the message and list are hidden.
                mV2XHistoryScenarioData.clear();
                if (v2XHistoryScenarioData.size() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                    tvMessage.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mV2XHistoryScenarioData.addAll(v2XHistoryScenarioData);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    tvMessage.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                // The adapter is notified in both branches, so an empty result also removes the
                // rows that were shown before.
                mV2XScenarioHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Yesterday's rows are cleared before the load is requested, and this happens on every
        // resume.
        V2XSQLiteUtils.clearYesterdayScenarioHistoryData();
        mPresenter.loadHistory();
    }
}
