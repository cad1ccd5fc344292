package com.pridator.service.map.mapinit;

import android.content.Context;

/**
 * 地图 SDK 隐私合规初始化，须在使用地图、定位、检索之前调用
 */
public interface IMapsInit {
    /**
     * 更新隐私政策的展示状态
     *
     * @param isContains 隐私政策是否包含地图 SDK 的说明
     * @param isShow     隐私政策是否已弹窗展示给用户
     */
    void updatePrivacyShow(Context context, boolean isContains, boolean isShow);

    /**
     * 更新用户是否同意隐私政策
     */
    void updatePrivacyAgree(Context context, boolean isAgree);
}
