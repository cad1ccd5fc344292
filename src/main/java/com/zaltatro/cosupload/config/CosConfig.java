package com.zaltatro.cosupload.config;

/**
 * The upload settings shared by the process: the COS directory set by the app that uploads last (empty: the
 * default CarPad/{productLine}/{sn}/{scene} layout of CustomUtils.getCosPath).
 */
public class CosConfig {

    private static final CosConfig INSTANCE = new CosConfig();

    private volatile String cosDirectory;

    private CosConfig() {
    }

    public static CosConfig getInstance() {
        return INSTANCE;
    }

    public String getCosDirectory() {
        return cosDirectory;
    }

    public void setCosDirectory(String cosDirectory) {
        this.cosDirectory = cosDirectory;
    }
}
