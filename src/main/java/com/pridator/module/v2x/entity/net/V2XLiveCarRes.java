/*
 * Wraps a live-car response whose result holds a list of V2XLiveCarInfoEntity records, with plain
 * accessors and nested toString output.
 */
package com.pridator.module.v2x.entity.net;

import com.google.gson.annotations.Expose;
import com.pridator.commons.data.BaseData;
import com.pridator.module.v2x.entity.V2XLiveCarInfoEntity;

import java.io.Serializable;
import java.util.List;

public class V2XLiveCarRes extends BaseData implements Serializable {
    @Expose
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "V2XLiveCarRes{" +
                "result=" + result +
                '}';
    }

    /**
     * A static nested class, so it can be built without an outer instance. info is null when the
     * key is absent and an empty list when it is sent as [].
     */
    public static class ResultBean {
        private List<V2XLiveCarInfoEntity> info;

        public List<V2XLiveCarInfoEntity> getInfo() {
            return info;
        }

        public void setInfo(List<V2XLiveCarInfoEntity> info) {
            this.info = info;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "info=" + info +
                    '}';
        }
    }
}
