package com.zaltatro.cosupload.config;

/**
 * Process-wide upload settings: the COS directory that uploads go under (empty: CarPad/{productLine}/{sn}/{scene}).
 */
public class CosConfig {
    private static final CosConfig INSTANCE = new CosConfig();
    private volatile String cosDirectory;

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
