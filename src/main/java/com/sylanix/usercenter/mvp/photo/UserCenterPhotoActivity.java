/*
 * Windowless host activity that runs either the camera flow or the gallery flow, chosen by an int
 * extra, and returns a file path to its caller. Each flow first asks PermissionSafe for the needed
 * permissions and then launches through PhotoUtils. Before the camera launches, its output path is
 * generated and stored in mCameraFilePath so onActivityResult can return it later.
 * onActivityResult puts the path in a "path" extra and then finishes, so one instance serves a
 * single capture or pick. Every denial callback finishes without setting a result.
 */
package com.sylanix.usercenter.mvp.photo;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sylanix.businesslib.permission_safe.PermissionSafe;
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;
import com.sylanix.usercenter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Title:UserCenterPhotoActivity
 * @Description:
 * 试图的载体是占位的，承载的内容是相机和相册的调用和使用
 */
public class UserCenterPhotoActivity extends AppCompatActivity {

    /**
     * 携带意图被启动时的请求码
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0x001;
    private static final int SDCARD_PERMISSION_REQUEST_CODE = 0x002;
    /**
     * These two codes tag the camera and gallery launches so onActivityResult can tell which one
     * returned.
     */
    private static final int CAMERA_OPEN_REQUEST_CODE = 0x003;
    private static final int GALLERY_OPEN_REQUEST_CODE = 0x004;
    private static final int CROP_IMAGE_REQUEST_CODE = 0x005;

    /**
     * 相机的照片存储地址
     */
    private String mCameraFilePath = "";

    /**
     * 裁剪完的图片存储地址
     */
    private String mCropImgFilePath = "";

    /**
     * 打开的类型
     */
    public static final int PHOTO_TYPE_DOCUMENTS = -10;
    /**
     * Callers put one of these negative values under the extra key read from R.string.photo_type.
     */
    public static final int PHOTO_TYPE_CAMERA = -11;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mKey = getResources().getString(R.string.photo_type);
        Intent intent = getIntent();
        // A missing extra reads as 0, which matches neither type and leads to a toast and an
        // immediate finish.
        int photoType = intent.getIntExtra(mKey, 0);
        if (PHOTO_TYPE_CAMERA == photoType) {
            camera();
        } else if (PHOTO_TYPE_DOCUMENTS == photoType) {
            gallrty();
        } else {
            ToastUtil.show(this, "类型不对");
            finish();
        }

    }

    private void camera() {
        /**
         * 进行请求 相机权限和外部存储权限
         * 两种权限都授予后才调取相机拍照
         */
        String[] permissions = {Manifest.permission.CAMERA, PermissionUtils.getGalleryPermission()};
        // Each granted permission sets its own flag, and only the call that finds both flags set
        // starts the camera. The output path is therefore generated right before launch.
        PermissionSafe.checkPermission(this, permissions, new PermissionSafeCallback() {
            private boolean CameraPermission = false;
            private boolean WriteStoragePermission = false;

            @Override
            public void onPermissionSafeDenied(String[] permissions) {

                // Finishing here leaves no result set, so the caller sees the default result.
                finish();
            }

            @Override
            public void permissionGranted(String permission) {
                if (Manifest.permission.CAMERA.equals(permission)) {
                    CameraPermission = true;
                } else if (PermissionUtils.getGalleryPermission().equals(permission)) {
                    WriteStoragePermission = true;
                }

                if (CameraPermission && WriteStoragePermission) {
                    PhotoUtils.startCamera(UserCenterPhotoActivity.this, CAMERA_OPEN_REQUEST_CODE, generateCameraFilePath());
                }
            }

            @Override
            public void permissionDenied(String permission) {
                ToastUtil.shortShow(UserCenterPhotoActivity.this, "打开照相机请求被拒绝!");
                finish();
            }

            @Override
            public void permissionDeniedWithNeverAsk(String permission) {
                ToastUtil.shortShow(UserCenterPhotoActivity.this, "打开照相机请求被拒绝!");
                finish();
            }
        });

    }

    private void gallrty() {
        List<String> permissions = new ArrayList<>();
        // API 33 (TIRAMISU) and later ask for READ_MEDIA_IMAGES. Older versions ask for the
        // permission that PermissionUtils supplies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(PermissionUtils.getGalleryPermission());
        }
        PermissionSafe.checkPermission(this, permissions.toArray(new String[0]), new PermissionSafeCallback() {

            @Override
            public void onPermissionSafeDenied(String[] permissions) {
                finish();
            }

            @Override
            public void permissionGranted(String permission) {
                // Only one permission is requested here, so its grant starts the picker directly.
                PhotoUtils.startGallery(UserCenterPhotoActivity.this, GALLERY_OPEN_REQUEST_CODE);
            }

            @Override
            public void permissionDenied(String permission) {
                ToastUtil.shortShow(UserCenterPhotoActivity.this, "打开相册请求被拒绝!");
                finish();
            }

            @Override
            public void permissionDeniedWithNeverAsk(String permission) {
                ToastUtil.shortShow(UserCenterPhotoActivity.this, "打开相册请求被拒绝!");
                finish();
            }
        });

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 进行照相机的照片地址的处理
     */
    private String generateCameraFilePath() {
        String pic_directory = FileUtils.getPicDirectory(this);
        File directory = new File(pic_directory);
        // The picture directory is created first so the camera app has a place to write.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Names the photo by the current time in milliseconds, giving "<pic dir>/<millis>.jpg".
        // The path is kept in mCameraFilePath for onActivityResult.
        mCameraFilePath = pic_directory + File.separator + System.currentTimeMillis() + ".jpg";
        return mCameraFilePath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK, such as a cancelled capture, sets no result and goes
        // straight to finish.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_OPEN_REQUEST_CODE) {

                Intent intent = new Intent();
                intent.putExtra("path", mCameraFilePath);
                // Both branches pass GALLERY_OPEN_REQUEST_CODE as the result code and put the path
                // under "path", so callers read the same shape for camera and gallery.
                this.setResult(GALLERY_OPEN_REQUEST_CODE, intent);


            } else if (requestCode == GALLERY_OPEN_REQUEST_CODE) {

                // A gallery result with no data URI sets no result.
                if (null != data && null != data.getData()) {

                    String imgPath = PhotoUtils.parseGalleryPath(this, data.getData());

                    Intent intent = new Intent();
                    intent.putExtra("path", imgPath);
                    this.setResult(GALLERY_OPEN_REQUEST_CODE, intent);

                }
            }
        }

        // Runs after every result, so the activity ends once the single capture or pick has been
        // handled.
        finish();
    }
}
