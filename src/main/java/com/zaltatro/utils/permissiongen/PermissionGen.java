package com.zaltatro.utils.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Hands the answer to a permission request to the activity's annotated methods:
 * {@link PermissionSuccess} when all are granted; when some are denied, {@link PermissionRefuse}
 * if the system will no longer ask for one of them (and the activity has such a method), else
 * {@link PermissionFail}. A request that was cancelled (no permissions in the answer) fails.
 */
public final class PermissionGen {

    private static final String TAG = "PermissionGen";

    private PermissionGen() {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (activity == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            invoke(activity, PermissionSuccess.class, requestCode);
            return;
        }
        List<String> refused = new ArrayList<>();
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                refused.add(permission);
            }
        }
        if (!refused.isEmpty() && find(activity, PermissionRefuse.class) != null) {
            invoke(activity, PermissionRefuse.class, refuseContent(activity, refused), requestCode, refused);
        } else {
            invoke(activity, PermissionFail.class, requestCode, denied);
        }
    }

    /**
     * Tells which permissions to turn on in the app's settings, by their system labels.
     */
    private static String refuseContent(Activity activity, List<String> refused) {
        PackageManager pm = activity.getPackageManager();
        Set<String> labels = new LinkedHashSet<>();
        for (String permission : refused) {
            CharSequence label = null;
            try {
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                label = info.loadLabel(pm);
            } catch (PackageManager.NameNotFoundException e) {
                label = null;
            }
            labels.add(TextUtils.isEmpty(label) ? permission.substring(permission.lastIndexOf('.') + 1)
                    : label.toString());
        }
        return "请在设置中开启以下权限：" + TextUtils.join("、", labels);
    }

    private static Method find(Object target, Class<? extends Annotation> annotation) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(annotation)) {
                return method;
            }
        }
        return null;
    }

    private static void invoke(Object target, Class<? extends Annotation> annotation, Object... args) {
        Method method = find(target, annotation);
        if (method == null) {
            return;
        }
        try {
            method.invoke(target, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            Log.e(TAG, "cannot call @" + annotation.getSimpleName() + " " + method, e);
        }
    }
}
