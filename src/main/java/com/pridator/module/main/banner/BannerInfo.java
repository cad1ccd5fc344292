package com.pridator.module.main.banner;

import java.io.Serializable;

/**
 * 主屏 banner 的一张图片
 */
public class BannerInfo implements Serializable {
    /**
     * 图片地址
     */
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
