/*
 * Checks a set of runtime permissions before a scan feature, reports each one already held to the
 * callback, and collects the rest. On API 23 and above each permission is tested with
 * ContextCompat. Below that, only camera can count as missing, through a PermissionUtils vendor
 * and camera check, and storage counts as held. The missing list goes to showPermissionDialog,
 * which builds a title and text through createDialogDesc and getPermissionInfo. It then opens a
 * PermissionDialog whose two listeners either report the missing set as denied or pass it to
 * PermissionUtils.checkPermission.
 */
package com.sylanix.businesslib.permission_safe;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sylanix.businesslib.dialog.PermissionDialog;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;

import java.util.ArrayList;

public class PermissionSafeForScan {

    /**
     * Granted callbacks fire during the loop, in input order, before any dialog appears; for
     * example [CAMERA, WRITE_EXTERNAL_STORAGE] on API 23+ with only camera held calls
     * permissionGranted(CAMERA) and then opens the storage dialog.
     */
    public static void checkPermission(final Activity activity, final String[] permissionStrArray, @Nullable final PermissionSafeCallback callBack) {
        // A null or empty array ends here with no callback and no dialog.
        if (permissionStrArray == null || permissionStrArray.length == 0) {
            return;
        }
        final ArrayList<String> unPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissionStrArray) {
                int check = ContextCompat.checkSelfPermission(activity, permission);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    unPermissionList.add(permission);
                } else {
                    if (callBack != null) {
                        callBack.permissionGranted(permission);
                    }
                }
            }
        } else { // api < 23
            // Below API 23 permissions are granted at install, so only camera gets a runtime
            // usability test.
            for (String permission : permissionStrArray) {
                switch (permission) {
                    case Manifest.permission.CAMERA:
                        if (PermissionUtils.isMeizuFactory() && !PermissionUtils.cameraIsCanUse()) {   // 魅族手机相机不可用时，视为缺少相机权限
                            unPermissionList.add(permission);
                        } else {
                            if (callBack != null) {
                                callBack.permissionGranted(permission);
                            }
                        }
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        if (callBack != null) {
                            callBack.permissionGranted(permission);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Called even when nothing is missing; the empty case stops inside showPermissionDialog.
        showPermissionDialog(activity, unPermissionList, callBack);
    }


    private static void showPermissionDialog(Activity activity, ArrayList<String> unPermissionList, @Nullable PermissionSafeCallback permissionCallBack) {
        //找出要申请权限是做什么的，用来展示对话框
        String[] descList = createDialogDesc(unPermissionList);
        // Null means no permission is missing, so no dialog is shown.
        if (descList == null) {
            return;
        }
        // Built once and captured by both listeners, so the denied report and the follow-up
        // request use the same permissions in the same order.
        final String[] unPermissionArray = listToArray(unPermissionList);

        // descList holds the title at index 0 and the text at index 1; a null callback skips the
        // denied report but is still passed to the request path.
        new PermissionDialog().create(activity, descList[0], descList[1], new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionCallBack != null) {
                    permissionCallBack.onPermissionSafeDenied(unPermissionArray);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.checkPermission(activity, unPermissionArray, permissionCallBack);
            }
        }).show();
    }

    private static String[] listToArray(ArrayList<String> unPermissionList) {
        String[] unPermissionArray = new String[unPermissionList.size()];
        for (int i = 0; i < unPermissionList.size(); i++) {
            unPermissionArray[i] = unPermissionList.get(i);
        }
        return unPermissionArray;
    }

    /**
     * 创建对话框描述消息内容
     */
    private static String[] createDialogDesc(ArrayList<String> unPermissionList) {
        // Returning null here keeps showPermissionDialog from opening an empty dialog.
        if (unPermissionList.isEmpty()) {
            return null;
        }
        String title = "";
        String desc = "";
        String[] descList = new String[2];

        // With two or more missing, one fixed combined title and text are used whatever the
        // permissions are.
        if (unPermissionList.size() > 1) {
            title = "权限许可";
            desc = "请允许使用相机权限与存储权限，方便扫描二维码和上传孩子上课情况。";
            descList[0] = title;
            descList[1] = desc;
            return descList;
        }

        // A single permission outside getPermissionInfo's three cases leaves title and text as
        // empty strings.
        String permission = unPermissionList.get(0);
        PrivacyInfo info = getPermissionInfo(permission);
        if (info != null) {
            title = info.title;
            desc = info.desc;
        }
        descList[0] = title;
        descList[1] = desc;

        return descList;
    }

    /**
     * Only title and desc are read by createDialogDesc.
     */
    private static class PrivacyInfo {
        public String title;
        public String desc;
        public String info;
    }

    /**
     * Returns null for any permission other than record audio, storage write and camera.
     */
    private static PrivacyInfo getPermissionInfo(String permission) {
        PrivacyInfo info = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                info = new PrivacyInfo();
                info.title = "录音功能开启许可";
                info.desc = "如果孩子进行口语跟读活动、录制课程情况，我们会使用该权限";
                info.info = "录音权限，用于录制音频文件";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                info = new PrivacyInfo();
                info.title = "文件存储许可";
                info.desc = "ABC Reading将访问存储权限，以进行文件保存和读取";
                info.info = "写文件权限，用于存储文件";
                break;
            case Manifest.permission.CAMERA:
                info = new PrivacyInfo();
                info.title = "相机功能使用许可";
                info.desc = "如果需要发布幼儿动态、上传图片、上传头像、二维码扫码、AR互动，我们会使用该权限";
                info.info = "打开相机权限";
                break;
            default:
                break;
        }
        return info;
    }

}
