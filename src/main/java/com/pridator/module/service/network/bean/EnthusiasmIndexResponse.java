package com.pridator.module.service.network.bean;

public class EnthusiasmIndexResponse {

    /**
     * 请求的结果码 0成功
     */
    private int code;

    private EnthusiasmIndexResult result;

    public int getCode() {
        return code;
    }

    public EnthusiasmIndexResult getResult() {
        return result;
    }

    public static class EnthusiasmIndexResult {

        private EnthusiasmIndex enthusiasmIndex;

        public EnthusiasmIndex getEnthusiasmIndex() {
            return enthusiasmIndex;
        }
    }

    public static class EnthusiasmIndex {

        /**
         * 热心指数（星级）
         */
        private float enthusiasmIndex;

        public float getEnthusiasmIndex() {
            return enthusiasmIndex;
        }
    }
}
