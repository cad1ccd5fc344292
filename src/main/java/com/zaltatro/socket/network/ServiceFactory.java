/*
 * Creates API service instances through the inherited newService. Each base URL is chosen from the
 * Environment held by SocketConfig: release, qa, and any other value maps to the development host.
 */
package com.zaltatro.socket.network;

import com.mitador.network.SimpleServiceFactory;
import com.zaltatro.socket.Environment;
import com.zaltatro.socket.SocketConfig;

/**
 * 后台服务API
 */
public class ServiceFactory extends SimpleServiceFactory {

    private static final String TAG = "ServiceFactory";

    protected ServiceFactory() {
    }

    public synchronized static ApiService newApiService() {
        return newService(getUrl(), ApiService.class);
    }

    public synchronized static TechApiService newTechApiService() {
        return newService(getTechUrl(), TechApiService.class);
    }

    /**
     * The base URL is resolved on every call, so a change of environment in SocketConfig takes
     * effect for the next service created.
     */
    private static String getTechUrl() {
        Environment env = SocketConfig.instance().getEnvironment();
        String baeUrl;
        if (env == Environment.release) {
            baeUrl = "https://tech.service.example/";
        } else if (env == Environment.qa) {
            baeUrl = "http://tech-qa.service.example/";
        } else {
            baeUrl = "http://tech-dev.service.example/";
        }
        return baeUrl;
    }

    private static String getUrl() {
        Environment env = SocketConfig.instance().getEnvironment();
        String baeUrl;
        if (env == Environment.release) {
            baeUrl = "https://api.service.example/";
        } else if (env == Environment.qa) {
            baeUrl = "http://api-test.service.example/";
        } else {
            baeUrl = "http://api-dev.service.example/";
        }
        return baeUrl;
    }
}
