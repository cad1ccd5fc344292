/*
 * Process-wide static configuration: a debug switch, network mode, flavor and car brand strings,
 * feature flags, and several app ids and keys. Each value is a plain static field with a getter
 * and setter, and nothing is validated or synchronized. Callers must set values at startup before
 * readers such as AnalyticsUtils and the application init use them. Debug defaults to true and the
 * network mode to release until they are changed.
 */
package com.pridator.commons.debug;

public class DebugConfig {

    /**
     * Defaults to true, so debug routing, logs, instant analytics upload and Stetho stay on unless
     * setDebug(false) is called before the application runs its init.
     */
    private static boolean sDebug = true;
    /**
     * Meant to hold one of the NET_MODE_* constants, but setNetMode accepts any int without
     * checking it.
     */
    private static int sNetMode = DebugConfig.NET_MODE_RELEASE;
    public static final int NET_MODE_DEV = 1;
    public static final int NET_MODE_QA = 2;
    public static final int NET_MODE_RELEASE = 3;
    public static final int NET_MODE_DEMO = 4;
    private static boolean sKeepAlive;
    private static boolean sCustomTTS; // 是否自定义TTS
    private static boolean sRequestOnlineCarData = true; // 是否请求在线车型数据。默认请求
    private static String sProductFlavor;
    private static String sCarBrandFlavor;
    public static final String CAR_BRAND_FLAVOR_MOGO = "mogo";
    public static final String CAR_BRAND_FLAVOR_CHANGAN = "changan";
    /**
     * Private, so callers can test for it only through isSIHAO_X4Flavor.
     */
    private static final String CAR_BRAND_FLAVOR_SIHAO_X4 = "sihao_X4";
    public static final String CAR_BRAND_FLAVOR_SIHAO_X5 = "sihao_X5";
    /**
     * Kept apart from sProductFlavor and sCarBrandFlavor; each has its own setter, and none is
     * derived from another.
     */
    private static String FLAVOR;
    private static String sSocketAppId;
    private static boolean sRoadEventAnimated;// 路况弹框升起是否播放动画
    private static final String CAR_BRAND_FLAVOR_BEIQI = "beiqi";
    private static final String CAR_BRAND_FLAVOR_BYD = "byd";
    private static final String CAR_BRAND_FLAVOR_QIRUI = "qirui";
    private static final String CAR_BRAND_FLAVOR_YWK = "ywk";
    private static String sCarBrandType;
    private static String sBuglyAppId;
    private static String sAnalyticsAppKey;
    private static String sSocketSecretKey;

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static int getNetMode() {
        return sNetMode;
    }

    public static void setNetMode(int netMode) {
        sNetMode = netMode;
    }

    public static boolean isKeepAlive() {
        return sKeepAlive;
    }

    public static void setKeepAlive(boolean sKeepAlive) {
        DebugConfig.sKeepAlive = sKeepAlive;
    }

    public static boolean isCustomTTS() {
        return sCustomTTS;
    }

    public static void setCustomTTS(boolean customTTS) {
        sCustomTTS = customTTS;
    }

    public static boolean isRequestOnlineCarData() {
        return sRequestOnlineCarData;
    }

    public static void setRequestOnlineCarData(boolean requestOnlineCarData) {
        sRequestOnlineCarData = requestOnlineCarData;
    }

    public static String getProductFlavor() {
        return sProductFlavor;
    }

    public static void setProductFlavor(String productFlavor) {
        sProductFlavor = productFlavor;
    }

    public static String getCarBrandFlavor() {
        return sCarBrandFlavor;
    }

    public static void setCarBrandFlavor(String carBrandFlavor) {
        sCarBrandFlavor = carBrandFlavor;
    }

    /**
     * The constant is the receiver, so a null car brand flavor gives false instead of throwing.
     */
    public static boolean isSIHAO_X4Flavor() {
        return CAR_BRAND_FLAVOR_SIHAO_X4.equals(getCarBrandFlavor());
    }

    public static String getFLAVOR() {
        return FLAVOR;
    }

    public static void setFLAVOR(String FLAVOR) {
        DebugConfig.FLAVOR = FLAVOR;
    }

    public static void setSocketAppId(String socketAppId) {
        sSocketAppId = socketAppId;
    }

    public static String getSocketAppId() {
        return sSocketAppId;
    }

    public static boolean isRoadEventAnimated() {
        return sRoadEventAnimated;
    }

    public static void setRoadEventAnimated(boolean roadEventAnimated) {
        sRoadEventAnimated = roadEventAnimated;
    }

    public static void setCarBrandType(String carBrandType) {
        sCarBrandType = carBrandType;
    }

    public static String getCarBrandType() {
        return sCarBrandType;
    }

    public static void setBuglyAppId(String buglyAppId) {
        sBuglyAppId = buglyAppId;
    }

    public static String getBuglyAppId() {
        return sBuglyAppId;
    }

    public static void setAnalyticsAppKey(String analyticsAppKey) {
        sAnalyticsAppKey = analyticsAppKey;
    }

    /**
     * Read by AnalyticsUtils.init; it returns null if setAnalyticsAppKey was never called.
     */
    public static String geAnalyticsAppKey() {
        return sAnalyticsAppKey;
    }

    public static String getSocketSecretKey() {
        return sSocketSecretKey;
    }

    public static void setSocketSecretKey(String socketSecretKey) {
        sSocketSecretKey = socketSecretKey;
    }
}
