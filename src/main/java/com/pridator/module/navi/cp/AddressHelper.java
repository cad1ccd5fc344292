/*
 * Tells observers of the home or company content URI that the stored address changed, picking the
 * URI from the poi type.
 */
package com.pridator.module.navi.cp;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.module.navi.constants.DataConstants;

/**
 * 地址共享者
 * <p>
 * 共享家庭地址、公司地址信息
 */
public class AddressHelper {

    private static final String TAG = "AddressHelper";

    /**
     * 通知指定 uri 数据变更
     */
    public static void notifyHomeAddressChanged() {
        AbsMogoApplication.getApp().getContentResolver().notifyChange(DataConstants.CONTENT_HOME_ADDRESS_URI, null);
    }

    public static void notifyCompanyAddressChanged() {
        AbsMogoApplication.getApp().getContentResolver().notifyChange(DataConstants.CONTENT_COMPANY_ADDRESS_URI, null);
    }

    public static void notifyAddressChanged(int type) {
        // Type 1 notifies the home URI and type 2 the company URI; any other type, such as 0 for
        // an ordinary POI, notifies nothing.
        if (type == DataConstants.HOME_ADDRESS_CODE) {
            notifyHomeAddressChanged();
        } else if (type == DataConstants.COMPANY_ADDRESS_CODE) {
            notifyCompanyAddressChanged();
        }
    }
}
