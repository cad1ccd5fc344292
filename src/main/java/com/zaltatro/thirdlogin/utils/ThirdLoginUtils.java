/*
 * Persists an assigned serial-number string through SharedPrefsMgr under the single key SN; getSn
 * reads back whatever saveSn last wrote there.
 */
package com.zaltatro.thirdlogin.utils;

import android.content.Context;

import com.mitador.utils.storage.SharedPrefsMgr;

public class ThirdLoginUtils {
    public static final String SN = "allocated_sn";

    public static void saveSn(Context context, String sn) {
        SharedPrefsMgr.getInstance(context).putString(SN, sn);
    }

    public static String getSn(Context context) {
        return SharedPrefsMgr.getInstance(context).getString(SN);
    }
}
