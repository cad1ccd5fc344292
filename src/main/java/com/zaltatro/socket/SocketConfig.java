/*
 * Holds the socket SDK's settings in a process-wide singleton: debug flag, app context, channel,
 * client type, environment, analytics switch, identity, keys and location. Setters return the same
 * instance so calls can be chained. Several getters fill in defaults when a value is unset: client
 * falls back to car, environment to release, sn to the device serial number, and the auth key to a
 * built-in value. Fields are plain and unsynchronized, so values written on one thread have no
 * visibility guarantee on another.
 */
package com.zaltatro.socket;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.ptech.connsvr.commom.protocol.MogoCommon;
import com.zaltatro.socket.location.MLocation;
import com.zaltatro.utils.common.TelephoneUtil;

public class SocketConfig {

    public static final String PROTO_VERSION = "1.0.1";

    /**
     * SocketClient reads this only in start, through initNetConfig, so changing it after start
     * does not change NetConfig logging.
     */
    private boolean debug = false;
    /**
     * 应用Context
     */
    private Context appContext;
    /**
     * 渠道Id
     */
    private String channelId;
    /**
     * 客户端类型(默认使用MogoCommon.Client.car)
     */
    private MogoCommon.Client client;
    /**
     * 环境类型(默认使用Environment.release)
     */
    private Environment environment;
    /**
     * 是否开启统计
     */
    private boolean openAnalytics;
    /**
     * sn号(为空时使用设备序列号)
     */
    private String sn;
    /**
     * uid
     */
    private String uid;
    /**
     * 自己的token
     */
    private String token;
    /**
     * 认证公钥
     */
    private String authPubKey;
    /**
     * 密钥
     */
    private String secretKey;
    /**
     * 当前位置信息
     */
    private MLocation location;

    private static final class SingletonHolder {
        private static final SocketConfig INSTANCE = new SocketConfig();
    }

    public static SocketConfig instance() {
        return SingletonHolder.INSTANCE;
    }

    private SocketConfig() {
    }

    public SocketConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public SocketConfig setAppContext(Context appContext) {
        // Throws NullPointerException for a null argument; a context that is already an
        // application context is stored unchanged.
        this.appContext = appContext.getApplicationContext();
        return this;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getChannelId() {
        return channelId;
    }

    public SocketConfig setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public MogoCommon.Client getClient() {
        // The default is returned without being stored, so setClient(null) brings the default
        // back.
        return (client == null) ? MogoCommon.Client.car:client;
    }

    public SocketConfig setClient(MogoCommon.Client client) {
        this.client = client;
        return this;
    }

    public Environment getEnvironment() {
        // As with client, a null environment reads as release, and setEnvironment(null) restores
        // that default.
        return (environment == null) ? Environment.release:environment;
    }

    public SocketConfig setEnvironment(Environment environment) {
        this.environment = environment;
        return this;
    }

    public boolean isAnalyticsOpen() {
        return openAnalytics;
    }

    public SocketConfig setOpenAnalytics(boolean openAnalytics) {
        this.openAnalytics = openAnalytics;
        return this;
    }

    public String getSn() {
        // A null or empty sn falls back to the device serial on every call; the serial is not
        // cached in the field.
        return TextUtils.isEmpty(sn) ? TelephoneUtil.getSerialNumber():sn;
    }

    public SocketConfig setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public SocketConfig setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getToken() {
        return token;
    }

    public SocketConfig setToken(String token) {
        this.token = token;
        return this;
    }

    public String getAuthPubKey() {
        if (TextUtils.isEmpty(authPubKey)) {
            // The built-in key is stored on the first read, so later calls return the stored
            // value; setting null or an empty string brings it back on the next read.
            authPubKey = "MIGfMA0GCSdNMLs3CAORAKSLZ5VNATLSjFBIbKIZf82WKCmMyKprIoAjh4brY5WtCwN4nMTwiu9AcNUFbRqwdvGBbgfq5ds3LNIT4TcqwNKYqIL5hsViAET3V/nV5sk9Ccz80UGtDVD/LagjIxIzKo9DVssc0ty2152x5BSiEMRn+EiD/vQJIiAM6p9leG43Cida5qzBqk8h63MZAQISYNWU";
            return authPubKey;
        }
        return authPubKey;
    }

    public SocketConfig setAuthPubKey(String authPubKey) {
        this.authPubKey = authPubKey;
        return this;
    }

    public String getSecretKey() {
        // There is no default secret key; this returns null until setSecretKey is called.
        return secretKey;
    }

    public SocketConfig setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public MLocation getLocation() {
        // Returns null until setLocation is called; the stored reference is returned as is.
        return location;
    }

    public SocketConfig setLocation(MLocation location) {
        this.location = location;
        return this;
    }

}
