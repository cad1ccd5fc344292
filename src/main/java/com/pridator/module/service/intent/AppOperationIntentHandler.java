/*
 * Opens an app on command. It reads a JSON string from the data extra, and when its operation is
 * 打开 and its object is a known app name, it launches the mapped package.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pridator.utils.LaunchUtils;
import com.pridator.utils.TipToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppOperationIntentHandler implements IntentHandler {

    /**
     * Maps app names to package names. An unknown name makes handle return without doing anything.
     */
    public final Map<String, String> sAppPackages = new HashMap<>();

    public AppOperationIntentHandler() {
        sAppPackages.put("车聊聊", "com.zaltatro.imdemo");
    }

    @Override
    public void handle(Context context, Intent intent) {
        try {
            String jsonStr = intent.getStringExtra("data");
            JSONObject object = new JSONObject(jsonStr);
            String app = object.optString("object");
            String operation = object.optString("operation");
            if (TextUtils.equals("打开", operation)) {
                if (TextUtils.isEmpty(sAppPackages.get(app))) {
                    return;
                }
                try {
                    // A launch failure shows a short toast. A missing or malformed data extra
                    // lands in the outer catch instead and is only printed.
                    LaunchUtils.launchByPkg(context, sAppPackages.get(app));
                } catch (Exception e) {
                    TipToast.shortTip("应用程序未安装");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
