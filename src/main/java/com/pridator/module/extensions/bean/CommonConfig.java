/*
 * Holds the common configuration returned by the server. It has an active entry with image and web
 * URLs and a status, an auth flag, a speech count and a report-strategy switch.
 */
package com.pridator.module.extensions.bean;

public class CommonConfig {

    public Active active;
    public Auth auth;
    public Speech speech;
    public ReportStrategy reportStrategy;

    public CommonConfig(Active active, Auth auth, Speech speech, ReportStrategy strategy) {
        this.active = active;
        this.auth = auth;
        this.speech = speech;
        this.reportStrategy = strategy;
    }

    /**
     * The inner classes are not static, so building one needs a CommonConfig instance.
     * EntrancePresenter reads only speech.count and reportStrategy.open.
     */
    public class Active {

        public String imageUrl;
        public String webUrl;
        public int status;

        Active(String imageUrl, String webUrl, int status) {
            this.imageUrl = imageUrl;
            this.webUrl = webUrl;
            this.status = status;
        }
    }

    public class Auth {

        int isNeedAuth;

        Auth(int status) {
            this.isNeedAuth = status;
        }
    }

    public class Speech {

        public int count;

        Speech(int count) {
            this.count = count;
        }
    }

    public class ReportStrategy {
        public boolean open;

        ReportStrategy(boolean open) {
            this.open = open;
        }
    }

}
