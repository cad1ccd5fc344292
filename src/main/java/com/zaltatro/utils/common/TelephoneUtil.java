/*
 * Reads device and SIM identity values and details of the cell network. Several getters cache
 * their answer in public static fields and query the system only while that field is empty, so an
 * empty result is retried on the next call while a non-empty one is kept for the life of the
 * process. System properties are read by reflection on android.os.SystemProperties, and
 * mobile-data state is read or set by reflection on platform methods chosen by API level. The
 * operator is worked out from the MCC and MNC in the SIM operator string, and the cell-location
 * getters query the network only for the operator groups each one handles.
 */
package com.zaltatro.utils.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 电话通讯
 */
public class TelephoneUtil {
    private static final String MOBILE_COUNTRY_CODE_CHINA = "460";

    private static final String UNKNOWN_OP = "UNKNOWN_OP";
    private static final String CHINA_MOBILE = "CHINA_MOBILE";
    private static final String CHINA_UNICOM = "CHINA_UNICOM";
    private static final String CHINA_TELECOM = "CHINA_TELECOM";
    private static final String CHINA_TIETONG = "CHINA_TIETONG";

    /**
     * Caches for the getters below; because they are public, other code can read them, and a
     * non-empty value set beforehand stops the matching lookup.
     */
    public static String iccid = "";
    public static String sn = "";//序列号
    public static String vin = "";
    public static String imei = "";
    public static String fotaVersion = "";//fota版本号
    public static String fotaDevice = "";//设备型号

    public static String getFotaDevice() {
        if(TextUtils.isEmpty(fotaDevice)) {
            try {
                // SystemProperties is reached by reflection, and its static get(String) is invoked
                // with the class object as receiver, which a static invocation ignores. An unset
                // property comes back empty, so the next call tries again.
                Class<?> sys = Class.forName("android.os.SystemProperties");

                Method m = sys.getMethod("get", String.class);
                fotaDevice = (String) m.invoke(sys, "ro.fota.device");

                if (!TextUtils.isEmpty(fotaDevice)) {
                    fotaDevice = fotaDevice.trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fotaDevice;
    }

    public static String getFotaVersion() {
        if(TextUtils.isEmpty(fotaVersion)) {
            try {
                Class<?> sys = Class.forName("android.os.SystemProperties");

                Method m = sys.getMethod("get", String.class);
                fotaVersion = (String) m.invoke(sys, "ro.fota.version");

                if (!TextUtils.isEmpty(fotaVersion)) {
                    fotaVersion = fotaVersion.trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fotaVersion;
    }

    /**
     * 获取数据连接状态
     *
     * @param context 上下文
     * @return true，可用；false，不可用
     */
    public static boolean getMobileDataState(Context context) {
        boolean dataState = false;
        // Before API 21 getMobileDataEnabled is reached through the private mService field of
        // ConnectivityManager; from API 21 TelephonyManager's getDataEnabled is called directly.
        // Any reflection failure is printed and the result is false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method;
            try {
                Class<?> managerClass = Class.forName(manager.getClass()
                        .getName());
                Field connectivityManagerField = managerClass
                        .getDeclaredField("mService");
                connectivityManagerField.setAccessible(true);
                Object connectivityManager = connectivityManagerField
                        .get(manager);

                Class<?> connectivityManagerClass = Class
                        .forName(connectivityManager.getClass().getName());
                method = connectivityManagerClass
                        .getDeclaredMethod("getMobileDataEnabled");
                if (method != null) {
                    method.setAccessible(true);
                    dataState = (boolean) method.invoke(connectivityManager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // 获取数据连接状态
            try {
                Method method = telephonyManager.getClass().getDeclaredMethod("getDataEnabled");
                if (method != null) {
                    return (boolean) method.invoke(telephonyManager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dataState;
    }

    /**
     * 设置手机数据网络的状态，true,开启数据 网络，false,关闭数据网络
     *
     * @param context 上下文
     * @param enabled true，可用；false，不可用
     */
    public static void setMobileDataState(Context context, boolean enabled) {
        // Chooses methods by API level in the same way as getMobileDataState. Failures are printed
        // and swallowed, so callers cannot tell whether the change took effect; read the state
        // back to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method;
            try {
                Class<?> managerClass = Class.forName(manager.getClass().getName());
                Field connectivityManagerField = managerClass
                        .getDeclaredField("mService");
                connectivityManagerField.setAccessible(true);
                Object connectivityManager = connectivityManagerField.get(manager);
                Class<?> connectivityManagerClass = Class.forName(connectivityManager.getClass().getName());
                method = connectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(connectivityManager, enabled);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Method method = telephonyManager.getClass().getDeclaredMethod("setDataEnabled", boolean.class);
                if (method != null) {
                    method.invoke(telephonyManager, enabled);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取硬件序列号
     */
    public static String getSerialNumber() {
        if(TextUtils.isEmpty(sn)){
            String serial = "";
            // Three properties are tried in order, and each later one is read only while the
            // result so far is empty.
            try {
                Class<?> sys = Class.forName("android.os.SystemProperties");
                Method m = sys.getMethod("get", String.class);
                serial = (String) m.invoke(sys, "zhidao.serial");
                if(TextUtils.isEmpty(serial)) {
                    serial = (String) m.invoke(sys, "gsm.serial");
                }
                if(TextUtils.isEmpty(serial)) {
                    serial = (String) m.invoke(sys, "ro.serialno");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // 仅缓存以ZD或XT开头的序列号，其他直接返回
                if(!serial.startsWith("ZD") && !serial.startsWith("XT")) {
                    return serial;
                }
                sn = serial;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sn;
    }

    /**
     * 获取手机号码
     *
     * @param context 上下文
     * @return 手机号码
     */
    public static String getPhoneNumber(Context context) {
        String phoneNumber = "";
        try {
            // 获取手机号码(很多手机获取不到手机号码)
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getLine1Number may return null or an empty string depending on the SIM, and that
                // value is returned unchanged; exceptions such as a missing permission leave the
                // empty string.
                phoneNumber = tm.getLine1Number(); // 手机号码
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }


    /**
     * 获取IMEI
     */
    public static String getImei(Context context) {
        if(TextUtils.isEmpty(imei)){
            String deviceId = "";
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    deviceId = tm.getDeviceId(); // imei号
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or empty ID is still stored, but TextUtils.isEmpty treats both as empty, so
            // the next call queries again.
            imei = deviceId;
        }
        return imei;
    }

    /**
     * 获取sim卡标识iccid
     *
     * @param context 上下文
     */
    public static String getIccid(Context context) {
        if(TextUtils.isEmpty(iccid)){
            String simSerialNumber = "";
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    simSerialNumber = tm.getSimSerialNumber(); // iccid
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cached with the same rule as imei: a null or empty value triggers a fresh query on
            // the next call.
            iccid = simSerialNumber;
        }
        return iccid;
    }

    /**
     * 获取移动网络代码(MNC)
     *
     * @param context 上下文
     * @return 移动网络代码
     */
    public static int getMobileNetworkCode(Context context) {
        int code = -1;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                // getSimOperator returns the MCC followed by the MNC, so everything after the
                // first three digits is the MNC. For example, "46011" gives 11 and "46000" gives
                // 0. An empty string leaves -1, and a non-numeric or three-character string throws
                // inside the try and also leaves -1.
                String operator = tm.getSimOperator();

                if (!TextUtils.isEmpty(operator)) {
                    code = Integer.valueOf(operator.substring(3));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * 获取国家代码
     *
     * @param context 上下文
     * @return 国家代码
     */
    public static int getMobileCountryCode(Context context) {
        int code = -1;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                String operator = tm.getSimOperator();

                if (!TextUtils.isEmpty(operator)) {
                    // The first three digits are the MCC; "46011" gives 460, and any parse failure
                    // leaves -1.
                    code = Integer.valueOf(operator.substring(0,3));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }


    /**
     * 运营商信息
     *
     * @param context 上下文
     * @return 运营商编码
     */
    public static String getOperatorName(Context context) {
        String op;
        // The integer MCC is compared as text with the constant, so a failed lookup, which gives
        // "-1", returns UNKNOWN_OP straight away.
        if (!MOBILE_COUNTRY_CODE_CHINA.equals(String.valueOf(getMobileCountryCode(context)))) {
            return UNKNOWN_OP;
        }
        // Each case maps MNC values to an operator constant, and any other value is UNKNOWN_OP.
        // For example, a SIM operator of "46011" passes the MCC check and MNC 11 gives
        // CHINA_TELECOM.
        switch (getMobileNetworkCode(context)) {
            case 0:
            case 2:
            case 7:
                op = CHINA_MOBILE;
                break;
            case 1:
            case 6:
                op = CHINA_UNICOM;
                break;
            case 11:
            case 3:
            case 5:
                op = CHINA_TELECOM;
                break;
            case 20:
                op = CHINA_TIETONG;
                break;
            default:
                op = UNKNOWN_OP;
                break;
        }

        return op;
    }

    /**
     * 获得LAC，仅支持移动和联通
     *
     * @param context 上下文
     * @return LAC
     */
    public static int getLac(Context context) {
        int lac = -1;
        try {
            // The operator is worked out up to twice, and each time the SIM operator is read
            // again. A non-GSM cell location fails the cast, and that exception, like a missing
            // location permission, is caught and leaves -1.
            if (CHINA_MOBILE.equals(getOperatorName(context)) || CHINA_UNICOM.equals((getOperatorName(context)))) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (tm != null) {
                    GsmCellLocation gcl = (GsmCellLocation) tm.getCellLocation();
                    if (gcl != null) {
                        lac = gcl.getLac();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lac;
    }

    /**
     * 获得CID,仅支持移动和联通
     *
     * @param context 上下文
     * @return CID
     */
    public static int getCid(Context context) {
        int cid = -1;
        try {
            if (CHINA_MOBILE.equals(getOperatorName(context)) || CHINA_UNICOM.equals((getOperatorName(context)))) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    // A non-GSM cell location fails the cast and is caught. A null location also
                    // throws inside the try, so both cases return -1.
                    GsmCellLocation gcl = (GsmCellLocation) tm.getCellLocation();
                    cid = gcl.getCid();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cid;
    }

    /**
     * 获取BID，仅电信支持
     *
     * @param context 上下文
     * @return BID
     */
    public static int getBid(Context context) {
        int bid = -1;
        try {
            if (CHINA_TELECOM.equals(getOperatorName(context))) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (tm != null) {
                    CellLocation cl = tm.getCellLocation();
                    // Only a CDMA location provides the value; a GSM or null location leaves -1.
                    if (cl instanceof CdmaCellLocation) {
                        bid = ((CdmaCellLocation) cl).getBaseStationId();
                    } else if (cl instanceof GsmCellLocation) {
                        // GSM网络下不提供BID
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bid;
    }

    /**
     * 获取NID，仅电信支持
     *
     * @param context 上下文
     * @return NID
     */
    public static int getNid(Context context) {
        int nid = -1;
        try {
            if (CHINA_TELECOM.equals(getOperatorName(context))) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    CellLocation cl = tm.getCellLocation();
                    // Same rule as getBid: only a CDMA location sets the value, and anything else
                    // keeps -1.
                    if (cl instanceof CdmaCellLocation) {
                        nid = ((CdmaCellLocation) cl).getNetworkId();
                    } else if (cl instanceof GsmCellLocation) {
                        // GSM网络下不提供NID
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nid;
    }

    /**
     * 获取SID，仅电信支持
     *
     * @param context 上下文
     * @return SID
     */
    public static int getSid(Context context) {
        int sid = -1;
        try {
            if (CHINA_TELECOM.equals(getOperatorName(context))) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (tm != null) {
                    CellLocation cl = tm.getCellLocation();
                    if (cl instanceof CdmaCellLocation) {
                        sid = ((CdmaCellLocation) cl).getSystemId();
                    } else if (cl instanceof GsmCellLocation) {
                        // GSM网络下不提供SID
                    }
                }
            } else {
                // Non-telecom operators get 0 here, while getBid and getNid return -1; a telecom
                // SIM without a CDMA location, or a caught exception, still gives -1.
                sid = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sid;
    }

    /**
     * 获取当前信号强度，当前固定返回99
     *
     * @param context 上下文
     * @return 信号强度数值
     */
    public static int getSignalStrength(Context context) {
        return 99;
    }
}
