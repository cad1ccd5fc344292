/*
 * Loads saved scenario history from the local SQLite helper inside a task posted to
 * WorkThreadHandler, then passes the resulting list to the history fragment.
 */
package com.pridator.module.v2x.presenter;

import com.pridator.commons.mvp.Presenter;
import com.pridator.module.v2x.entity.V2XHistoryScenarioData;
import com.pridator.module.v2x.fragment.V2XScenarioHistoryFragment;
import com.pridator.module.v2x.utils.V2XSQLiteUtils;
import com.pridator.utils.WorkThreadHandler;

import java.util.List;

public class ScenarioHistoryPresenter extends Presenter<V2XScenarioHistoryFragment> {

    public ScenarioHistoryPresenter(V2XScenarioHistoryFragment view) {
        super(view);
    }

    public void loadHistory() {
        // Both the query and mView.loadHistory run inside the posted task, not on the caller's
        // thread, so the fragment cannot assume the callback arrives on the UI thread.
        WorkThreadHandler.getInstance().post(()->{
            List<V2XHistoryScenarioData> historyData = V2XSQLiteUtils.getScenarioHistoryData();
            mView.loadHistory(historyData);
        });
    }



}
