package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;

import java.util.List;

/**
 * Fatigue-driving strategy (strategy item TIRE_DRIVING): the levels by driving minutes and the rest
 * that resets the driving clock.
 */
public class V2XStrategyPushRes extends BaseData {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /** minutes between ACC off and on that count as a rest */
        private int restIgnoreMinutes;
        private List<LevelListBean> levelList;

        public int getRestIgnoreMinutes() {
            return restIgnoreMinutes;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public static class LevelListBean {
            private int minMinute;
            private int maxMinute;
            /** NORMAL, SLIGHT, MODERATE or SEVERE */
            private String level;
            private String content;
            private String tts;
            private String noReTts;
            private int showSeconds;

            public int getMinMinute() {
                return minMinute;
            }

            public int getMaxMinute() {
                return maxMinute;
            }

            public String getLevel() {
                return level;
            }

            public String getContent() {
                return content;
            }

            public String getTts() {
                return tts;
            }

            public String getNoReTts() {
                return noReTts;
            }

            public int getShowSeconds() {
                return showSeconds;
            }
        }
    }
}
