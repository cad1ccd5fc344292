package com.pridator.module.main.banner;

import com.pridator.commons.data.BaseData;

import java.util.List;

/**
 * 主屏 banner 查询结果
 */
public class BannerResponse extends BaseData {
    private List<BannerInfo> result;

    public List<BannerInfo> getResult() {
        return result;
    }
}
