/*
 * Runtime permission helpers: permission checks, the version-specific gallery permission, a direct
 * camera open test and a request flow. checkPermission reports already granted permissions at
 * once. When the activity is a FragmentActivity, it asks for the rest through PermissionX and
 * splits denials into plain and "don't ask again" by the rationale flag. showNeverAskAgainDialog
 * opens the app's settings page from a dialog.
 */
package com.sylanix.lib_common.utils.Permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.sylanix.lib_common.utils.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isHasAudioPermission() {
        return hasPermission(AppContext.get(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The permission that reading the user's pictures needs on this Android version.
     */
    public static String getGalleryPermission() {
        // From Android 13 (API 33), reading images needs READ_MEDIA_IMAGES; earlier versions get
        // the storage permission instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static boolean isMeizuFactory() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether the camera can actually be opened (some vendors report the permission as granted
     * but refuse the camera).
     */
    @SuppressWarnings("deprecation")
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            // Camera.open returns null when there is no back-facing camera, so the next line
            // throws and the method reports false.
            camera = Camera.open();
            // Writing the parameters back exercises the opened camera, and any exception from it
            // means false.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The camera is released in every case so it stays available to other code. Exceptions
            // raised while releasing are ignored.
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Asks for the permissions not yet granted and reports each one to callBack.
     */
    public static void checkPermission(Activity activity, String[] permissions, PermissionCallBack callBack) {
        if (activity == null || permissions == null) return;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (hasPermission(activity, permission)) {
                // Granted permissions are reported at once and synchronously, before any request
                // is made for the rest.
                if (callBack != null) callBack.permissionGranted(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return;
        if (!(activity instanceof FragmentActivity)) {
            // Plain activities get the system request with code 0. Its result goes to the
            // activity's onRequestPermissionsResult, and callBack hears nothing about the missing
            // permissions.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
            return;
        }
        PermissionX.init((FragmentActivity) activity)
                .permissions(missing)
                .request((allGranted, grantedList, deniedList) -> {
                    if (callBack == null) return;
                    for (String permission : grantedList) callBack.permissionGranted(permission);
                    // Each denied permission gets exactly one of the two denial callbacks.
                    for (String permission : deniedList) {
                        // Refused and no rationale may be shown any more: "don't ask again".
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                            callBack.permissionDeniedWithNeverAsk(permission);
                        } else {
                            callBack.permissionDenied(permission);
                        }
                    }
                });
    }

    /**
     * Explains that a permission was refused for good and offers the app's settings page.
     */
    public static void showNeverAskAgainDialog(Context context, String message) {
        if (context == null) return;
        // A finishing activity can no longer host a dialog, and showing one would fail with a
        // window error.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens this app's own details page in system settings, where the permission
                    // can be switched on.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
                    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static List<String> asList(String... permissions) {
        // Returns a fixed-size list backed by the varargs array, so add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(permissions);
    }
}
