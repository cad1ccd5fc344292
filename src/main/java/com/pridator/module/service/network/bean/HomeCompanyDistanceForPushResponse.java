/*
 * Response body whose nested result carries a single boolean push flag, on top of the fields
 * inherited from BaseData.
 */
package com.pridator.module.service.network.bean;

import com.pridator.commons.data.BaseData;

public class HomeCompanyDistanceForPushResponse extends BaseData {

    public HomeCompanyDistanceForPushResult result;

    public static class HomeCompanyDistanceForPushResult {

        public boolean pushFlag;

    }
}
