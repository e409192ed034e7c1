/*
 * Reports whether this app holds a given permission by asking the package manager about the app's
 * own package name. Any exception is logged and answered with false.
 */
package com.garrora.user.device.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionsUtil {

    // 检查权限
    public static boolean checkPermissions(Context context, String permissionName) {
        PackageManager pm = null;
        boolean hasPermission = false;
        try {
            pm = context.getPackageManager();
            boolean hasReadPermission = pm.checkPermission(permissionName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            hasPermission = hasReadPermission;
        } catch (Exception e) {
            Log.e("TalDevice", "check permissions failed", e);
        }
        return hasPermission;
    }
}
