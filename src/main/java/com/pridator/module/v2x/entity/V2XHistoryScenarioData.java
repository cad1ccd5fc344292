/*
 * Row type for a local SQLite table. The annotations name the database file and the table, and
 * each DbField maps a public field to a column. Fields are boxed so a column can stay null. The
 * getters and setters only pass values through, and clone gives a shallow copy.
 */
package com.pridator.module.v2x.entity;

import com.pridator.utils.sqlite.annotation.DbDatabase;
import com.pridator.utils.sqlite.annotation.DbField;
import com.pridator.utils.sqlite.annotation.DbTable;

@DbDatabase(dbName = "MoGoScenario.db")
@DbTable(tableName = "tb_history_scenario")
public class V2XHistoryScenarioData implements Cloneable {

    @DbField(fieldName = "scenarioType")
    public Integer scenarioType;

    @DbField(fieldName = "eventJsonData")
    public String eventJsonData;

    @DbField(fieldName = "triggerTime")
    public Long triggerTime;

    @DbField(fieldName = "isDispose")
    public Boolean isDispose;

    public Integer getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(Integer scenarioType) {
        this.scenarioType = scenarioType;
    }

    public String getEventJsonData() {
        return eventJsonData;
    }

    public void setEventJsonData(String eventJsonData) {
        this.eventJsonData = eventJsonData;
    }

    public Long getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(Long triggerTime) {
        this.triggerTime = triggerTime;
    }

    /**
     * Returns the boxed flag; unboxing it into a primitive boolean throws NullPointerException
     * when it was never set.
     */
    public Boolean isDispose() {
        return isDispose;
    }

    public void setDispose(Boolean dispose) {
        isDispose = dispose;
    }

    @Override
    public V2XHistoryScenarioData clone() throws CloneNotSupportedException {
        // Object.clone succeeds because the class implements Cloneable. The copy shares the String
        // and boxed values, which are immutable, so reassigning a field on one copy leaves the
        // other unchanged.
        try {
            return (V2XHistoryScenarioData)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }

    }

}
