package com.zaltatro.utils.permissiongen;

import android.Manifest;

/**
 * The groups of runtime permissions the program asks for together.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static final class Permissions {
        /** The code scanner: the camera, and storage for what it saves. */
        public static final String[] CAMERA_STORAGE = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        private Permissions() {
        }
    }
}
