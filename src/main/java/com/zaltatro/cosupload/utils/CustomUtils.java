/*
 * Helpers for the upload code: reading manifest meta-data that COSXMLUploadTaskUtils uses to
 * override its bucket settings, building the remote object path and event id for an upload,
 * cutting file names out of paths, and checking screen size and network state. The device serial
 * is read once through reflection and cached in the static sn, and getCosPath puts it into the
 * object path. Most helpers are static; getMetaData and getFileNameNoEx go through the lazily
 * created singleton.
 */
package com.zaltatro.cosupload.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zaltatro.cosupload.config.CosConfig;
import com.zaltatro.utils.common.TelephoneUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomUtils {
    private static volatile CustomUtils sCustomUtils;

    private CustomUtils() {
    }

    public static CustomUtils getInstance() {
        if (sCustomUtils == null) {
            synchronized (CustomUtils.class) {
                if (sCustomUtils == null) {
                    sCustomUtils = new CustomUtils();
                }
            }
        }

        return sCustomUtils;
    }

    /**
     * Width comes first, e.g. a 1920 by 720 display gives "1920*720".
     */
    public static String getScreenPixels(Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        return width + "*" + height;
    }

    public static int getScreenWidth(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 根据文件路径返回文件名(不带扩展名)
     *
     * @param filePath
     * @return
     */
    public String getFileNameNoEx(String filePath) {
        try {
            if ((filePath != null) && (filePath.length() > 0)) {
                int slash = filePath.lastIndexOf("/") + 1;
                int dot = filePath.lastIndexOf(".");
                if (dot < slash) {
                    dot = filePath.length();
                }
                // "/a/b/photo.jpg" gives "photo". If the name has no dot, e.g. "/a.b/c", the
                // whole name "c" is returned.
                if (slash < filePath.length()) {
                    return filePath.substring(slash, dot);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null, empty input or a path ending in "/" come back unchanged.
        return filePath;
    }

    /**
     * 获取文件名
     *
     * @param filePath
     * @return
     */
    public static String getFileName(String filePath) {
        try {
            if ((filePath != null) && (filePath.length() > 0)) {
                // lastIndexOf gives -1 when there is no "/", so slash is 0 and the whole string is
                // the name; "/a/b.txt" gives "b.txt".
                int slash = filePath.lastIndexOf("/") + 1;
                if (slash != -1 && slash < filePath.length()) {
                    return filePath.substring(slash, filePath.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A path ending in "/" has nothing after the slash and is returned unchanged, as are null
        // and empty input.
        return filePath;
    }

    /**
     * Cache for getSerialNumber; while it is empty, each call reads the system property again.
     */
    public static String sn = "";
    public static String getSerialNumber(){
        if(TextUtils.isEmpty(sn)){
            Class<?> c = null;
            Method get = null;

            try
            {
                // android.os.SystemProperties is not public API, so it is reached by reflection;
                // any failure leaves sn as it was and the method returns that.
                c=Class.forName("android.os.SystemProperties");
                get = c.getMethod("get", String.class);
                // get is static, so the first invoke argument is ignored.
                String serial = (String)get.invoke(c,"gsm.serial");
                if(!TextUtils.isEmpty(serial)){
                    serial = serial.trim();
                }
                // A null result is stored too; TextUtils.isEmpty treats null as empty, so the next
                // call reads the property again.
                sn = serial;
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        return sn;
    }

    /**
     * 获取事件唯一标识
     * @return
     */
    public static String getEventId(){
        try {
            // The id is the TelephoneUtil serial, an underscore and the local time to the second
            // as 14 digits, so ids from one device differ only between seconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            return TelephoneUtil.getSerialNumber() + "_" + sdf.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback joins the serial and epoch milliseconds with no separator.
            return TelephoneUtil.getSerialNumber() + System.currentTimeMillis();
        }
    }

    /**
     * 获取上传到cos上的路径
     * @param localPath 本地路径
     * @param productLine 产品线
     * @param scene 场景
     * @return cos路径
     */
    public static String getCosPath(String localPath, String productLine, String scene){
        // Without a local path there is no file name to append, so null is returned and the error
        // is logged only when CosLogger is on.
        if(TextUtils.isEmpty(localPath)){
            CosLogger.e("cos", "本地路径为空");
            return null;
        }

        // A configured directory takes precedence over product line and scene, e.g. directory
        // "logs" and "/x/a.txt" give "logs/a.txt".
        String cosPath = CosConfig.getInstance().getCosDirectory();
        if(!TextUtils.isEmpty(cosPath)) {
            return cosPath + File.separator + getFileName(localPath);
        }

        //如果产品线或scene无法获取，则地址为 CarPad/unknown/{fileName}，
        //否则为 CarPad/{productLine}/{sn}/{scene}/{fileName}
        if(TextUtils.isEmpty(productLine) || TextUtils.isEmpty(scene)){
            return "CarPad/unknown/" + getFileName(localPath);
        }

        // getSerialNumber can return an empty string, which leaves an empty segment such as
        // "CarPad/p//s/a.txt".
        return "CarPad" + File.separator + productLine + File.separator + getSerialNumber() + File.separator + scene + File.separator + getFileName(localPath);
    }

    /**
     * 根据key获得AndroidManifest.xml 中的meta-data里面的值
     *
     * @param context
     * @param key
     * @return
     */
    public String getMetaData(Context context, String key) {
        // Returns null for an empty key or a failed lookup and "" when the key is absent;
        // COSXMLUploadTaskUtils treats both as missing.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo) {
                Bundle bundle = appInfo.metaData;
                if (bundle != null && null != bundle.get(key)) {
                    // String.valueOf turns non-string meta-data values, e.g. integers, into text;
                    // only the key is logged, not the value.
                    String value = String.valueOf(bundle.get(key));
                    CosLogger.e("upload", "meta-" + key);
                    return value;
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // True only when an active network is both available and connected; a missing
        // ConnectivityManager or no active network gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = null;
        if (cm != null) {
            ni = cm.getActiveNetworkInfo();
        }
        return ni != null && ni.isAvailable() && ni.isConnected();
    }
}
