/*
 * Wraps a list of TimeMachineBean entries as the result of a BaseData response; the getter and
 * setter hand the stored list reference back and forth as is.
 */
package com.pridator.module.service.network.bean;

import com.pridator.commons.data.BaseData;
import com.pridator.service.bean.TimeMachineBean;

import java.util.List;

public class TimeMachineList extends BaseData {
    List<TimeMachineBean> result;

    public List<TimeMachineBean> getResult() {
        return result;
    }

    public void setResult(List<TimeMachineBean> result) {
        this.result = result;
    }
}
