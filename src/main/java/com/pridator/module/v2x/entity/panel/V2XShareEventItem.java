package com.pridator.module.v2x.entity.panel;

import com.pridator.commons.data.BaseData;

import java.util.List;

/**
 * One page of the events this car shared (pathAndPoi queryInfo).
 */
public class V2XShareEventItem extends BaseData {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public static class ContentBean {
                private String poiType;
                private String uploadAddress;
                private long uploadTimestamp;
                private int likeNum;
                private int notlikeNum;

                public String getPoiType() {
                    return poiType;
                }

                public String getUploadAddress() {
                    return uploadAddress;
                }

                public long getUploadTimestamp() {
                    return uploadTimestamp;
                }

                public int getLikeNum() {
                    return likeNum;
                }

                public int getNotlikeNum() {
                    return notlikeNum;
                }
            }
        }
    }
}
