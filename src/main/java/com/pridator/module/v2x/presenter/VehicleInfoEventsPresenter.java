/*
 * Gathers app, device, connectivity and hardware details as display strings for the vehicle info
 * fragment. Each getter is independent and keeps no state. Values are read on the calling thread
 * from the application object, Build fields, system services, the socket manager, LocationUtils or
 * /proc files. getNetStatus blocks its caller until an external ping process exits.
 */
package com.pridator.module.v2x.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.mvp.Presenter;
import com.pridator.commons.network.Utils;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.fragment.V2XVehicleInfoEventsFragment;
import com.pridator.module.v2x.utils.LocationUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class VehicleInfoEventsPresenter extends Presenter<V2XVehicleInfoEventsFragment> {
    public VehicleInfoEventsPresenter(V2XVehicleInfoEventsFragment view) {
        super(view);
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the numeric versionCode as text, or an empty string when the package lookup throws.
     */
    public String getVersionCode() {
        String versionCode = "";
        try {
            PackageInfo packageInfo = AbsMogoApplication.getApp().getPackageManager()
                    .getPackageInfo(AbsMogoApplication.getApp().getPackageName(), 0);
            if (packageInfo != null) {
                return String.valueOf(packageInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns versionName, null when the package info is null, or an empty string when the lookup
     * throws.
     */
    public String getVersionName() {
        String version = "";
        try {
            PackageInfo packageInfo = AbsMogoApplication.getApp().getPackageManager()
                    .getPackageInfo(AbsMogoApplication.getApp().getPackageName(), 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public String getPackage() {
        return AbsMogoApplication.getApp().getPackageName();
    }

    /**
     * Returns a fixed Chinese label meaning "connected" or "not connected", based on the socket
     * manager's current state.
     */
    public String getSocket() {
        boolean connected = V2XServiceManager.getMoGoSocketManager().isConnected();
        return connected ? "已连接":"未连接";
    }

    /**
     * Longitude comes first, then latitude, for example "116.4,39.9". getCurrentLatLon is called
     * twice, so the two parts come from separate reads.
     */
    public String getLocation() {
        return LocationUtils.getCurrentLatLon().getLon() + "," + LocationUtils.getCurrentLatLon().getLat();
    }

    /**
     * Runs ping with 3 packets and a 100-second deadline against a fixed host. It maps exit status
     * 0 to "success" and any other status to "failed". An IOException or InterruptedException
     * yields that exception's name as the result.
     */
    public String getNetStatus() {
        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com";
            String pingCommand = "ping -c 3 -w 100 " + ip;
            p = Runtime.getRuntime().exec(pingCommand);
            BufferedReader bufrIn = new BufferedReader(new InputStreamReader(p.getInputStream()));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Output is drained until end of stream before waitFor, so the process cannot stall on
            // a full output pipe; the collected text itself is never used.
            while ((content = bufrIn.readLine()) != null) {
                stringBuffer.append(content);
            }
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                return result;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            if (p != null) {
                p.destroy();
            }
            Log.d("InformCollectMessages", "--ping--result = " + result);
        }
        return result;
    }

    public String getModel() {
        return Build.MODEL;
    }

    /**
     * Reads the ANDROID_ID setting through the application's content resolver and returns it
     * as-is.
     */
    public String getDeviceId() {
        String android_id = Settings.System.getString(AbsMogoApplication.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id;
    }

    public String getSn() {
        return Utils.getSn();
    }

    /**
     * Reads only the first line of /proc/cpuinfo, splits it at the first colon plus whitespace,
     * and returns the text after it. For example, "processor\t: 0" gives "0". An empty file or a
     * first line without that separator throws inside the try, so the method returns null.
     */
    public String getCpuInfo() {
        String cpuInfoPath = "/proc/cpuinfo";
        String firstLine = "";
        String[] cpuInfo = {"", ""};
        String[] fields;
        try (FileReader fr = new FileReader(cpuInfoPath)) {
            BufferedReader reader = new BufferedReader(fr);
            firstLine = reader.readLine();
            fields = firstLine.split(":\\s+", 2);
            for (int i = 0; i < fields.length; i++) {
                cpuInfo[0] = fields[1];
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return cpuInfo[0];
    }

    /**
     * Every ABI is followed by a comma, including the last, for example "arm64-v8a,armeabi-v7a,".
     * Before API 21 the list is the primary and secondary ABI fields.
     */
    public String getCPUAbi() {
        String[] mSupportedABIS = null;
        if (Build.VERSION.SDK_INT >= 21) {
            mSupportedABIS = Build.SUPPORTED_ABIS;
        } else {
            mSupportedABIS = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        StringBuilder sb = new StringBuilder();
        for (String abi : mSupportedABIS) {
            sb.append(abi);
            sb.append(',');
        }
        return sb.toString();
    }

    public String getDpi() {
        return String.valueOf(Resources.getSystem().getDisplayMetrics().densityDpi);
    }

    /**
     * Gives for example "1080x1920". Each side is -1 when the window service is unavailable.
     */
    public String getScreenResolution() {
        return getScreenWidth()+"x"+getScreenHeight();
    }
    /**
     * get the width of screen
     *
     * @return the width of screen
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager)AbsMogoApplication.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (null == wm) return -1;
        Point point = new Point();
        int currentVersion = Build.VERSION.SDK_INT;
        // From API 17, getRealSize includes areas such as the navigation bar; earlier versions
        // fall back to getSize, which leaves them out.
        if (currentVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    /**
     * get the height of screen
     *
     * @return the height of screen
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager)AbsMogoApplication.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (null == wm){
            return -1;
        }
        Point point = new Point();
        int currentVersion = Build.VERSION.SDK_INT;
        // Uses the same version split as getScreenWidth, returning the y axis instead.
        if (currentVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }
}
