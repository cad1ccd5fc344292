/*
 * Describes a live push response. Its result holds a stream entity with a direct play address, a
 * PlayUrl object offering flv, hls and rtmp addresses, and a channel string. Every class here adds
 * only accessors and toString, so whatever reads this response picks the address format itself.
 */
package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;

import java.io.Serializable;

public class V2XLivePushVoRes extends BaseData implements Serializable {
    /**
     * The field is public as well as reachable through getResult and setResult, so other code can
     * replace it directly without going through the setter.
     */
    public V2XLivePushVoEntity result;

    public V2XLivePushVoEntity getResult() {
        return result;
    }

    public void setResult(V2XLivePushVoEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Unlike the other responses beside it, this output also includes the code and msg fields
        // inherited from BaseData.
        return "V2XLivePushVoRes{" +
                "result=" + result +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * A non-static inner class, with PlayUrl nested one level deeper. A hand-built PlayUrl
     * therefore needs an entity instance, which in turn needs a response instance: res.new
     * V2XLivePushVoEntity().new PlayUrl().
     */
    public class V2XLivePushVoEntity {
        private String livePlayUrl;
        private PlayUrl playUrl;
        private String videoChannel;

        public String getLivePlayUrl() {
            return livePlayUrl;
        }

        public void setLivePlayUrl(String livePlayUrl) {
            this.livePlayUrl = livePlayUrl;
        }

        public PlayUrl getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(PlayUrl playUrl) {
            this.playUrl = playUrl;
        }

        public String getVideoChannel() {
            return videoChannel;
        }

        public void setVideoChannel(String videoChannel) {
            this.videoChannel = videoChannel;
        }

        @Override
        public String toString() {
            return "V2XLivePushVoEntity{" +
                    "livePlayUrl='" + livePlayUrl + '\'' +
                    ", playUrl=" + playUrl +
                    ", videoChannel='" + videoChannel + '\'' +
                    '}';
        }

        public class PlayUrl {
            private String flv;
            private String hls;
            private String rtmp;

            public String getFlv() {
                return flv;
            }

            public void setFlv(String flv) {
                this.flv = flv;
            }

            public String getHls() {
                return hls;
            }

            public void setHls(String hls) {
                this.hls = hls;
            }

            public String getRtmp() {
                return rtmp;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            @Override
            public String toString() {
                // Each address is printed in quotes, so a missing format shows as 'null'.
                return "PlayUrl{" +
                        "flv='" + flv + '\'' +
                        ", hls='" + hls + '\'' +
                        ", rtmp='" + rtmp + '\'' +
                        '}';
            }
        }
    }
}
