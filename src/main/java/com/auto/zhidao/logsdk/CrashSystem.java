/*
 * Process-wide singleton uncaught-exception handler. On a crash it writes a report to external
 * storage, notifies the registered callbacks, then passes the exception to the previous default
 * handler or kills the process. The constructor gathers app and device details once into info.
 * init must be called to install the handler. Reports are written as a .temp file and then
 * renamed, and no more are written once 20 files for this package exist in the crash directory.
 */
package com.auto.zhidao.logsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.auto.zhidao.logsdk.util.DeviceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashSystem implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashSystem";
    private Thread.UncaughtExceptionHandler mDefaultHandler;// 系统默认的UncaughtException处理类

    /**
     * Guards instance creation in getInstance.
     */
    private static Object lock=new Object();

    private static CrashSystem sCrashSystem = null;// CrashSystem实例
    private Context mContext;// 程序的Context对象

    private String mAppPackage = null;
    private String mAppVersionCode = null;
    private String mAppVersionName = null;
    private String mAppName = null;
    private String mOsVersion = null;
    private String mDeviceId = null;

    /**
     * Filled once by inflateSystemInfo, and written as key=value lines at the top of every report.
     * Values stay null for whatever the package lookup failed to supply.
     */
    private Map<String, String> info = new HashMap<String, String>();

    /**
     * Second resolution, so two crashes in the same second and mode produce the same file name.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private boolean mDebug=false;

    /**
     * Callbacks run in registration order. Nulls are rejected, but duplicates are kept.
     */
    private List<CrashCallback> callbackList = new ArrayList<>();

    /** 保证只有一个CrashSystem实例 */
    private CrashSystem(Context context) {
        this.mContext = context;
        inflateSystemInfo(context);
    }

    /**
     * Saves the current default handler before replacing it. If init runs a second time, the saved
     * handler is this object, and uncaughtException handles that case.
     */
    public void init(){
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashSystem为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(CrashSystem.this);

    }

    /**
     * In debug mode, report file names get a "debug-" prefix.
     */
    public void setDebug(boolean debug){
        this.mDebug = debug;
    }

    public void addCallback(CrashCallback callback){
        if (callback != null) {
            callbackList.add(callback);
        }
    }

    /**
     * 获取CrashSystem实例 ,单例模式
     */
    public static CrashSystem getInstance(Context context) {
        // The context is used only on the first call; later calls return the existing instance and
        // ignore their argument.
        if (sCrashSystem == null){
            synchronized (lock) {
                if (sCrashSystem == null){
                    sCrashSystem = new CrashSystem(context.getApplicationContext());
                }
            }
        }
        return sCrashSystem;
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is saved before callbacks run and before delegation, because either the next
        // handler or killProcess ends the process.
        handleException(ex);
        dispatchCrashError();

        // When the saved handler is this object, delegating would call back into this method, so
        // the process is killed directly instead.
        if (mDefaultHandler != CrashSystem.this){
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 通知所有crash回调
     */
    private void dispatchCrashError() {
        // Runs on the crashing thread, before the process ends.
        for (CrashCallback callback : callbackList){
            if (callback != null){
                callback.onCrashError();
            }
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存到文件.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // A null throwable is neither logged nor saved. The return value is ignored by
        // uncaughtException.
        if (ex == null) {
            return true;
        }
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Log.e(TAG, String.valueOf(ex.getLocalizedMessage()));
        // 保存日志文件
        String filePath = saveCrashInfo2File(ex);
        Log.i(TAG, "handleException: filePath = "+filePath);
        return true;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 返回文件路径, 失败时返回null
     */
    private String saveCrashInfo2File(Throwable ex) {
        String extStorageState = Environment.getExternalStorageState();
        // Without mounted external storage, nothing is written and null is returned.
        if (!extStorageState.equals(Environment.MEDIA_MOUNTED)){
            return null;
        }
        File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "crash");
        if (!fileDir.exists()){
            // If mkdir fails, list below returns null and the method returns null.
            fileDir.mkdir();
        }
        // Counts every file whose name contains the package name, including debug-prefixed and
        // leftover .temp files, against the limit of 20.
        String[] fileList = fileDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name.contains(mAppPackage)){
                    return true;
                } else {
                    return false;
                }
            }
        });
        // 目录不可读或本应用的日志已达上限时不再保存
        if (fileList == null || fileList.length >= 20){
            return null;
        }

        long timestamp = System.currentTimeMillis();
        String time = format.format(new Date());
        String fileName = "app-crash-" + mAppPackage + "-" + time + ".log";

        if(mDebug){
            fileName = "debug-"+fileName;
        }
        String tempFileName = fileName+".temp";
        StringBuffer sb = new StringBuffer();
        // HashMap order is unspecified, so the order of header keys can vary between reports.
        for (Map.Entry<String, String> entry : info.entrySet()) {
            sb.append(entry.getKey()+"="+entry.getValue()+"\n");
        }
        // TIME holds epoch milliseconds, which is finer than the seconds in the file name.
        sb.append("TIME="+String.valueOf(timestamp)+"\n");
        sb.append("fileName="+fileName+"\n");
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Appends each cause's own stack trace after the full trace of ex.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());
        try {
            // Writing to a .temp name first means the final .log name appears only after the
            // content has been fully written and closed.
            FileOutputStream outputStream=new FileOutputStream(new File(fileDir,tempFileName));
            try {
                outputStream.write(sb.toString().getBytes());
            } finally {
                outputStream.close();
            }
            new File(fileDir,tempFileName).renameTo(new File(fileDir,fileName));
            return fileDir.getAbsolutePath()+File.separator+fileName;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    	// Reached only when opening or writing the file threw.
    	return null;
    }

    /**
     * 收集程序信息
     * @param context
     */
    private void inflateSystemInfo(Context context) {

        // 提取包名类型 （必选项）
        mAppPackage = context.getPackageName();
        // 包管理器
        final PackageManager pm = context.getPackageManager();
        try {
            // 收集App及版本信息
            PackageInfo pi = pm.getPackageInfo(mAppPackage, 0);
            // versionCode is kept as a decimal string.
            mAppVersionCode = "" + pi.versionCode; // 提取app版本信息 （可选项）
            mAppVersionName = pi.versionName; // 提取app版本信息 （可选项）
            mAppPackage = pi.packageName;
            mAppName = pi.applicationInfo.loadLabel(context.getPackageManager()).toString(); // 提取应用名称
            mOsVersion = Build.DISPLAY; //提取手机系统版本信息 （可选项）
            String sn = DeviceUtil.getDeviceSerial();
            // A null or empty serial is replaced by a fixed placeholder, so the sn entry is
            // non-empty whenever the lookup succeeds.
            mDeviceId = TextUtils.isEmpty(sn) ? "11111111" : sn; //提取设备序列号 （必选项）
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failed lookup, so the report keys are always present, even when their
        // values are null.
        info.put("appName", mAppName);
        info.put("appPackageName", mAppPackage);
        info.put("versionCode", mAppVersionCode);
        info.put("versionName", mAppVersionName);
        info.put("sn", mDeviceId);
        info.put("DISPLAY", mOsVersion);
    }

    /**
     * Notified with no arguments on the crashing thread, after the report is saved and before the
     * exception is passed on.
     */
    public interface CrashCallback{
        void onCrashError();
    }
}
