package com.zaltatro.utils.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions; the answer reaches the activity's onRequestPermissionsResult,
 * which hands it to {@link PermissionGen}.
 */
public final class PermissionSetup {

    private PermissionSetup() {
    }

    /**
     * Asks for those of {@code permissions} not yet granted; when all are granted already, the
     * activity's {@link PermissionSuccess} method is called at once.
     */
    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            int[] granted = new int[permissions.length];
            PermissionGen.onRequestPermissionsResult(activity, requestCode, permissions, granted);
        } else {
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), requestCode);
        }
    }
}
