package com.pridator.module.v2x.entity.panel;

import com.pridator.commons.data.BaseData;

/**
 * Header of the my-shares tab (queryEnthusiasmIndex): how many events this car shared, how many
 * likes they got and the enthusiasm rating.
 */
public class V2XShareEventDescription extends BaseData {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private EnthusiasmIndexBean enthusiasmIndex;

        public EnthusiasmIndexBean getEnthusiasmIndex() {
            return enthusiasmIndex;
        }

        public static class EnthusiasmIndexBean {
            private int shareNum;
            private int likeNum;
            private double enthusiasmIndex;

            public int getShareNum() {
                return shareNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public double getEnthusiasmIndex() {
                return enthusiasmIndex;
            }
        }
    }
}
