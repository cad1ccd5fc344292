/*
 * Static helpers over Android system services: opening a video viewer, switching the call speaker,
 * permission checks, a carrier-name lookup, foreground and task checks, keeping the screen on,
 * clearing WebView cookies and vibration. Most methods catch and print exceptions so callers get a
 * default result instead of a crash. openSpeaker saves the voice-call volume in a static field and
 * closeSpeaker restores it, so the two are meant to be called in that order within one process.
 */
package com.zaltatro.utils.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.CookieManager;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class SystemUtils {
    private static final String TAG = "SystemUtils";

    /**
     * Voice-call volume saved by openSpeaker before it forces the maximum, and written back by
     * closeSpeaker; it is 0 until openSpeaker has run.
     */
    private static int currVolume;
    private static String curChannel;

    public static void playLocalVideo(Context context, String videoPath) {
    }

    public static void playRemoteVideo(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开启扬声器
     *
     * @param context 上下文
     */
    public static void openSpeaker(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            // The volume is read before the speakerphone check, so it holds the level in use
            // before any change. If the speaker is already on, only the mode switch and this read
            // take effect.
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭扬声器
     *
     * @param context 上下文
     */
    public static void closeSpeaker(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Acts only while the speaker is on, so a repeated call does nothing and does not
                // overwrite the volume again.
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断某个权限是否已申请
     *
     * @param context    上下文
     * @param permission 权限
     * @return true，已申请；false，没有申请
     */
    public static boolean checkPermission(Context context, String permission) {
        // Runtime permissions began with API 23 (M), so older devices report every permission as
        // granted. On newer ones an exception from the check counts as not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * 判断多个权限是否已申请
     *
     * @param context     上下文
     * @param permissions 权限
     * @return true，已申请；false，没有申请
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        // A null or empty array gives false rather than true. Otherwise the loop stops at the
        // first permission that is not granted.
        if (permissions == null || permissions.length == 0) {
            return false;
        }

        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取运营商信息
     */
    public static String getOperatorName(Context context) {
        String operatorName = "";
        // Without READ_PHONE_STATE the result is the empty string. The subscriber ID is matched by
        // its leading digits, so an ID beginning with 46003 takes the third branch; a null or
        // unmatched ID also gives the empty string.
        if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressWarnings("static-access")
            String operator = telephonyManager.getSubscriberId();
            Log.e(TAG, "运营商代码" + operator);
            if (operator != null) {
                if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
                    operatorName = "中国移动";
                } else if (operator.startsWith("46001") || operator.startsWith("46006")) {
                    operatorName = "中国联通";
                } else if (operator.startsWith("46003")) {
                    operatorName = "中国电信";
                }
            }
        }
        return operatorName;
    }

    /**
     * 判断应用是否在前台
     *
     * @param context 上下文
     * @return true,前台；false，后台
     */
    public static boolean isRunningForeground(Context context) {

        String packageName = getPackageName(context);
        String topActivityClassName = getTopActivityName(context);
        Log.d(TAG, "packageName=" + packageName + ",topActivityClassName=" + topActivityClassName);
        // The app counts as in the foreground when the class name of the top activity in the most
        // recent task begins with this app's package name. For example, package com.a with top
        // activity com.a.Main gives true.
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            Log.d(TAG, "---> 前台运行");
            return true;
        } else {
            Log.d(TAG, "---> 后台运行");
            return false;
        }
    }

    /**
     * 得到栈顶Activity的名称
     */
    public static String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Asks for one task only, so index 0 is the most recent task, and its topActivity is the
        // activity the user currently sees.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }

    /**
     * 得到包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 判断Activity是否已在运行的任务栈中
     */
    public static boolean isExistActivity(Context context, Class<?> cls) {
        boolean isExist = false;
        Intent intent = new Intent(context, cls);
        // resolveActivity returns null when no activity matches the intent, and then the result is
        // false without looking at tasks.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
            // Only up to 10 tasks are examined, and each is compared by its base (root) activity,
            // so cls counts only when it started a task, not when it sits higher in one.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    isExist = true;
                    break;  // 跳出循环，优化效率
                }
            }
        }
        return isExist;
    }

    /**
     * 判断指定名称的进程是否正在运行
     */
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        boolean hasProc = false;
        // There is no early exit, but the result is still true if any running process name equals
        // processName exactly.
        for (ActivityManager.RunningAppProcessInfo procInfo : processInfoList) {
            if (procInfo.processName.equals(processName)) {
                hasProc = true;
            }
        }

        return hasProc;
    }

    /**
     * 保持屏幕常亮
     *
     * @param activity 界面或上下文
     */
    public static void keepScreenLight(Activity activity) {
        // The flag holds only while this window is shown and stays set until it is cleared from
        // the window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 清除WebView Cookie
     */
    public static void clearWebCookie() {
        try {
            // From API 21 the asynchronous removeAllCookies is used, and the null callback means
            // completion is not reported; older versions use the synchronous method.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieManager.getInstance().removeAllCookie();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用配置信息（当前固定返回空字符串）
     */
    public static String getMetaData(String key) {
        return "";
    }

    /**
     * 播放震动
     *
     * @param context        上下文
     * @param millisecondsTime 时长
     */
    public static void playVibrate(Context context, long millisecondsTime) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }

            // VibrationEffect exists from API 26 (O) and uses the default amplitude; earlier
            // versions take the duration directly. A missing vibrator returns quietly, and
            // exceptions such as a missing VIBRATE permission are caught.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(millisecondsTime, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(millisecondsTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
