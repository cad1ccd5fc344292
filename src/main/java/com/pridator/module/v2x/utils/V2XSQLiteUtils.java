/*
 * Keeps a local SQLite history of V2X scenario events through one lazily created DAO that every
 * method here shares. Events are stored by scenario type and their JSON form. They can later be
 * marked as disposed, read back ordered by trigger time, pruned to today's entries or wiped. After
 * saveLocalStory, either update method or a full clear succeeds, the event panel fragment is asked
 * to recount events. All write methods catch and print failures instead of rethrowing them.
 */
package com.pridator.module.v2x.utils;

import com.pridator.module.v2x.entity.V2XHistoryScenarioData;
import com.pridator.module.v2x.fragment.V2XEventPanelFragment;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;
import com.pridator.utils.sqlite.SQLDaoFactory;
import com.pridator.utils.sqlite.SQLIDao;

import java.util.List;

/**
 * 数据库历史保存（场景历史事件）
 */
public class V2XSQLiteUtils {
    /**
     * Volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads that read it on the unlocked fast path.
     */
    private static volatile SQLIDao<V2XHistoryScenarioData> mScenarioHistoryDao;

    /**
     * 获取数据库sqlite 场景数据库
     *
     * @return 场景历史数据的 Dao
     */
    public static SQLIDao<V2XHistoryScenarioData> getScenarioHistoryDao() {
        if (mScenarioHistoryDao == null) {
            synchronized (V2XSQLiteUtils.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a DAO.
                if (mScenarioHistoryDao == null) {
                    mScenarioHistoryDao = SQLDaoFactory.Companion.getInstance().getBaseDao(V2XUtils.getApp(), V2XHistoryScenarioData.class);
                }
            }
        }
        return mScenarioHistoryDao;
    }

    /**
     * 清除非今天的历史数据
     */
    public static void clearYesterdayScenarioHistoryData() {
        try {
            // Every row returned for the blank template is loaded at once and checked in memory;
            // an exception part way through stops the remaining deletions.
            List<V2XHistoryScenarioData> lists = getScenarioHistoryDao().query(new V2XHistoryScenarioData());
            for (V2XHistoryScenarioData data : lists) {

                // Rows are deleted one at a time when their trigger time falls on any day but
                // today; the log line appears only when the delete reports at least one affected
                // row.
                if (!TimeUtils.isToday(data.getTriggerTime())) {
                    boolean isSuccess = getScenarioHistoryDao().delete(data) > 0;
                    if (isSuccess) {
                        Logger.d("V2X_UI", "删除过期数据成功");
                    }
                }
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * 清除本地历史数据
     */
    public static void clearScenarioHistoryData() {
        try {
            int deleteCount = getScenarioHistoryDao().delete(new V2XHistoryScenarioData());
            Logger.d("V2X_UI", "删除数据成功：" + deleteCount);
            // Reached only if the delete did not throw, so the panel count is refreshed after the
            // rows are gone.
            V2XEventPanelFragment.Companion.getInstance().changeEventCount();

        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * 获取当前所有的历史数据
     *
     * @return 按触发时间排序的历史数据
     */
    public static List<V2XHistoryScenarioData> getScenarioHistoryData() {
        return getScenarioHistoryDao().query(new V2XHistoryScenarioData(), "triggerTime", true);
    }

    /**
     * 获取与指定数据匹配的历史数据
     *
     * @param data 查询条件
     * @return 按触发时间排序的历史数据
     */
    public static List<V2XHistoryScenarioData> getTargetScenarioHistoryData(V2XHistoryScenarioData data) {
        return getScenarioHistoryDao().query(data, "triggerTime", true);
    }

    /**
     * 获取未处理历史事件
     *
     * @return 按触发时间排序的未处理历史数据
     */
    public static List<V2XHistoryScenarioData> getScenarioHistoryUnDisposeData() {
        V2XHistoryScenarioData scenarioHistoryData = new V2XHistoryScenarioData();
        scenarioHistoryData.isDispose = false;
        return getScenarioHistoryDao().query(scenarioHistoryData, "triggerTime", true);
    }

    /**
     * 修改数据
     */
    public static void updateScenarioHistoryData(V2XHistoryScenarioData oldData, V2XHistoryScenarioData newData) {
        try {
            int updateResult = getScenarioHistoryDao().update(oldData, newData);
            Logger.d("V2X_UI", "修改数据成功：" + updateResult);
            V2XEventPanelFragment.Companion.getInstance().changeEventCount();
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * 修改数据
     */
    public static void updateScenarioHistoryDataIsDispose(V2XHistoryScenarioData oldSection) {
        try {
            // The replacement keeps the old type and JSON but sets dispose to true and the trigger
            // time to now, so the row moves within the triggerTime ordering used by the query
            // methods.
            V2XHistoryScenarioData section = new V2XHistoryScenarioData();
            // 处理标识符
            section.setDispose(true);
            // 修改存储时间，调整数据库排序
            section.setTriggerTime(TimeUtils.getNowMills());
            // 保持不变
            section.setEventJsonData(oldSection.getEventJsonData());
            // 保持不变
            section.setScenarioType(oldSection.getScenarioType());

            int updateResult = getScenarioHistoryDao().update(oldSection,section);
            Logger.d("V2X_UI", "修改数据成功：" + updateResult);
            V2XEventPanelFragment.Companion.getInstance().changeEventCount();
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }


    /**
     * 本地保存历史更新事件
     *
     * @param currentType 场景类型
     * @param object      事件数据，保存为 JSON
     */
    public static void saveLocalStory(int currentType, Object object) {
        try {
            V2XHistoryScenarioData data = new V2XHistoryScenarioData();
            data.setScenarioType(currentType);
            data.setEventJsonData(GsonUtil.jsonFromObject(object));
            // The lookup runs before triggerTime and the dispose flag are assigned, so the only
            // values set on the template are the scenario type and the JSON.
            List<V2XHistoryScenarioData> lists = getTargetScenarioHistoryData(data);
            data.setTriggerTime(TimeUtils.getNowMills());
            data.setDispose(false);
            // An existing match is overwritten, which refreshes its time and resets it to
            // undisposed; when several rows match, only the first is updated.
            if (lists != null && lists.size() > 0) {
                // 修改
                V2XHistoryScenarioData oldData = lists.get(0);
                getScenarioHistoryDao().update(oldData, data);
            } else {
                // 添加
                getScenarioHistoryDao().insert(data);
            }
            V2XEventPanelFragment.Companion.getInstance().changeEventCount();
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }
}
