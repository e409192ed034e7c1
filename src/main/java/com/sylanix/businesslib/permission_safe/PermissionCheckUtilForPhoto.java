/*
 * Asks for camera or image-storage permission through PermissionSafeForPhoto and, when a
 * permission is reported granted, opens the photo route with a type flag and a matching request
 * code. Each request method builds its permission array and hands
 * PermissionSafeForPhoto.checkPermission an anonymous callback. A grant goes to getPhotoWithType.
 * Either denial shows a settings dialog that names the app.
 */
package com.sylanix.businesslib.permission_safe;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.sylanix.businesslib.R;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckUtilForPhoto {
    /**
     * Request codes for navigation; getPhotoWithType picks one of them from the photo type.
     */
    public final static int cameraCode = 51;//申请拍照
    public final static int ducumentsCode = 52;//申请相册
    /**
     * Values sent as the photo_type extra to the photo route. getPhotoWithType maps -10 to 52 and
     * any other value to 51.
     */
    public final static int PHOTO_TYPE_DOCUMENTS = -10;//文档
    public final static int PHOTO_TYPE_CAMERA = -11;//拍照

    public static void requestCameraPermission(Activity context) {
        String[] permission = {Manifest.permission.CAMERA};
        // If the camera permission is already held on Android 6.0+, permissionGranted fires
        // synchronously inside checkPermission, so the photo screen opens without any dialog.
        PermissionSafeForPhoto.checkPermission(context, permission, new PermissionSafeCallback() {
            @Override
            public void permissionGranted(String permission) {
                getPhotoWithType(context, PHOTO_TYPE_CAMERA);
            }

            @Override
            public void permissionDenied(String permission) {
                PermissionUtils.showNeverAskAgainDialog(context, context.getString(R.string.app_name) + "需要访问您的" + "相机" + "，请检查您的权限");
            }

            @Override
            public void permissionDeniedWithNeverAsk(String permission) {
                PermissionUtils.showNeverAskAgainDialog(context, context.getString(R.string.app_name) + "需要访问您的" + "相机" + "，请检查您的权限");
            }

            @Override
            public void onPermissionSafeDenied(String[] permission) {

            }
        });
    }

    public static void requestAlbumPermission(Activity context) {
        List<String> listPermission = new ArrayList<>();
        // Android 13 and later ask for READ_MEDIA_IMAGES, and older versions ask for
        // WRITE_EXTERNAL_STORAGE. Below Android 6.0, PermissionSafeForPhoto reports
        // WRITE_EXTERNAL_STORAGE as granted without checking it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listPermission.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            listPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String[] permission = listPermission.toArray(new String[0]);
        PermissionSafeForPhoto.checkPermission(context, permission, new PermissionSafeCallback() {
            @Override
            public void permissionGranted(String permission) {
                getPhotoWithType(context, PHOTO_TYPE_DOCUMENTS);
            }
            @Override
            public void permissionDenied(String permission) {
                PermissionUtils.showNeverAskAgainDialog(context, context.getString(R.string.app_name) + "需要您的" + "存储权限" + "，请检查您的权限");
            }

            @Override
            public void permissionDeniedWithNeverAsk(String permission) {
                PermissionUtils.showNeverAskAgainDialog(context, context.getString(R.string.app_name) + "需要您的" + "存储权限" + "，请检查您的权限");
            }
            @Override
            public void onPermissionSafeDenied(String[] permission) {

            }
        });
    }

    private static void getPhotoWithType(Activity activity, int photo_type) {
        // Only PHOTO_TYPE_DOCUMENTS maps to ducumentsCode; every other value, including
        // PHOTO_TYPE_CAMERA, falls back to cameraCode.
        int resultCode = photo_type == PHOTO_TYPE_DOCUMENTS ? ducumentsCode : cameraCode;
        // Calling navigation with an Activity and a request code starts the route for a result, so
        // the Activity's result handler receives 51 or 52.
        ARouter.getInstance().build("/usercenter/photo").withInt("photo_type", photo_type).navigation(activity,
                resultCode);
    }

}
