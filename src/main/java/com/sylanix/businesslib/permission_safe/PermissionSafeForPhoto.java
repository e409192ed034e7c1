/*
 * A photo-flow version of the same check: it finds which permissions are still missing, reports
 * held ones to the callback at once, and shows one DialogV6 explanation before handing the missing
 * ones to PermissionUtils.checkPermission. Compared with PermissionSafe, it checks the Activity
 * only just before building the dialog. It always uses the DialogV6 layout, has no separate audio
 * dialog, and calls the callback's dismiss hook when the dialog is dismissed. createDialogDesc
 * gives a single known permission its own title and text and folds several into a bulleted list.
 */
package com.sylanix.businesslib.permission_safe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.sylanix.businesslib.R;
import com.sylanix.lib.widget.dialog.DialogV6;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PermissionSafeForPhoto {

    /**
     * @param activity         上下文
     * @param permissionStrs   权限
     * @param permissionCallBack 权限回调
     */
    public static void checkPermission(Activity activity, String[] permissionStrs, PermissionSafeCallback permissionCallBack) {
        // Null or empty input returns with no callback at all.
        if (permissionStrs == null || permissionStrs.length == 0) {
            return;
        }
        ArrayList<String> um_add = new ArrayList<>();//res add
        boolean isNewVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;//判断版本号
        if (isNewVersion) {//大于等于Android 6.0版本
            for (String permission : permissionStrs) {
                // On 6.0+ each held permission fires permissionGranted immediately, before any
                // dialog appears; the rest are gathered in input order.
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    um_add.add(permission);//结果集添加
                } else {//已经有权限
                    if (permissionCallBack != null) {
                        permissionCallBack.permissionGranted(permission);//有权限进行回调
                    }
                }
            }
        } else {
            // Below 6.0 only CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE and READ_MEDIA_IMAGES
            // are judged. READ_MEDIA_VIDEO and every other string is neither added nor reported
            // granted.
            for (String permission : permissionStrs) {
                boolean needAdd = false;
                switch (permission) {
                    case Manifest.permission.CAMERA:
                        if (PermissionUtils.isMeizuFactory() && !PermissionUtils.cameraIsCanUse()) {
                            needAdd = true;
                        } else if (permissionCallBack != null) {
                            permissionCallBack.permissionGranted(permission);//有权限进行回调
                        }
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        if (!PermissionUtils.isHasAudioPermission()) {
                            needAdd = true;
                        } else if (permissionCallBack != null) {
                            permissionCallBack.permissionGranted(permission);//有权限进行回调
                        }
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_MEDIA_IMAGES:
                        //低版本直接回调成功
                        if (permissionCallBack != null) {
                            permissionCallBack.permissionGranted(permission);//有权限进行回调
                        }
                        break;
                }
                if (needAdd) {
                    um_add.add(permission);//结果集添加
                }
            }
        }
        // Called even with an empty list; showPermissionDialog then returns because
        // createDialogDesc yields null.
        showPermissionDialog(activity,um_add,permissionCallBack);
    }

    /**
     * Builds the DialogV6 from createDialogDesc. Deny reports all missing permissions through
     * onPermissionSafeDenied, and allow passes them with the same callback to
     * PermissionUtils.checkPermission.
     */
    private static void showPermissionDialog(Activity activity, ArrayList<String> um_add, PermissionSafeCallback permissionCallBack) {
        String[] desc = createDialogDesc(um_add);
        if (desc == null) {
            return;
        }
        // The Activity is checked only here, after the checks above have already run and fired any
        // grant callbacks.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String[] um_add_array = listToArray(um_add);
        DialogV6.TitleConfig titleConfig = new DialogV6.TitleConfig();
        titleConfig.setText(desc[0]);
        titleConfig.setBackgroundResId(0);
        titleConfig.setLeftStyle(true);
        DialogV6.ContentConfig contentConfig = new DialogV6.ContentConfig();
        contentConfig.setContent(desc[1]);
        contentConfig.setGravity(Gravity.LEFT);
        contentConfig.setContentTextColor(Color.parseColor("#FF41220F"));
        DialogV6.ButtonConfig button1 = new DialogV6.ButtonConfig();
        button1.setText("禁止");
        button1.setBackgroundResId(R.mipmap.btn_mainbutton_big2);
        button1.setClickCallback( new Function1<Boolean, Unit>(){
            @Override
            public Unit invoke( Boolean aBoolean ){
                if (permissionCallBack != null) {
                    permissionCallBack.onPermissionSafeDenied(um_add_array);
                }
                return null;
            }
        });

        DialogV6.ButtonConfig button2 = new DialogV6.ButtonConfig();
        button2.setText("允许");
        button2.setBackgroundResId(R.mipmap.btn_mainbutton_big);
        button2.setClickCallback( new Function1<Boolean, Unit>(){
            @Override
            public Unit invoke( Boolean aBoolean ){
                PermissionUtils.checkPermission(activity, um_add_array, permissionCallBack);
                return null;
            }
        });
        List<DialogV6.ButtonConfig> buttons = new ArrayList<>();
        buttons.add(button1);
        buttons.add(button2);

        DialogV6.Builder builder = new DialogV6.Builder();
        builder.setTitleConfig(titleConfig);
        builder.setContentConfig(contentConfig);
        builder.setButtons(buttons);
        // Reaches the callback's dismiss hook whenever DialogV6 runs its dismiss callback. No
        // close callback is set here and cancel settings are left as built, so the only denial
        // report comes from the deny button.
        builder.setOnDismissCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if(permissionCallBack!=null){
                    permissionCallBack.dismiss();
                }
                return null;
            }
        });
        builder.setBackgroundResId(R.drawable.dialog_permission_background);

        Dialog dialog = builder.build(activity);
        dialog.show();
    }



    /**
     * Copies the list into an array in order; size 0 gives an empty array.
     */
    private static String[] listToArray(ArrayList<String> um_add) {
        String[] res = new String[um_add.size()];
        for (int i = 0; i < um_add.size(); i++) {
            res[i] = um_add.get(i);
        }
        return res;
    }

    private static class PrivacyInfo {
        public String title;
        public String desc;
        public String info;
    }

    /**
     * Returns {title, body}, or null for an empty list, which tells showPermissionDialog to show
     * nothing.
     */
    private static String[] createDialogDesc(ArrayList<String> um_add) {
        if (um_add.isEmpty()) {
            return null;
        }
        String [] data = new String [2];
        // Several permissions, or a single unknown one, take the generic title and a header with
        // one bullet of info per known permission. Example: [CAMERA, READ_MEDIA_IMAGES] gives two
        // bullets, while a single unknown permission gives the header alone.
        if (um_add.size()>1 || getPermissionInfo(um_add.get(0)) == null) {
            data[0] = "权限许可";
            StringBuilder builder = new StringBuilder("为了更好的使用APP，ABC Reading将使用：");
            for (String permission: um_add) {
                PrivacyInfo infoBean = getPermissionInfo(permission);
                if (infoBean == null) {
                    continue;
                }
                builder.append("\n").append("· ").append(infoBean.info);
            }
            data[1] = builder.toString();
        }else {
            // A single known permission uses its own title and desc; the null check above
            // guarantees infoBean exists here.
            PrivacyInfo infoBean = getPermissionInfo(um_add.get(0));
            data[0] = infoBean.title;
            data[1] = infoBean.desc;
        }
        return data;
    }


    /**
     * Dialog strings per permission: CAMERA, four storage and media names, and RECORD_AUDIO are
     * known; READ_MEDIA_VIDEO and others return null. title and desc serve the single-permission
     * case, and info serves the bullet list.
     */
    private static PrivacyInfo getPermissionInfo(String permission) {
        PrivacyInfo result = null;
        switch (permission) {
            case Manifest.permission.CAMERA:
                result = new PrivacyInfo();
                // The camera title equals the generic list title and its desc repeats the list
                // header, so a lone CAMERA request reads almost like the multi-permission dialog
                // with one line.
                result.title = "权限许可";
                result.desc = "为了更好的使用APP，ABC Reading将使用：\n" +
                        "相机权限：用于上传图片、上传头像、AR互动、扫描二维码等";
                result.info = "相机权限: 用于上传图片、上传头像、AR互动、扫描二维码等";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                result = new PrivacyInfo();
                result.title = "文件存储许可";
                result.desc = "ABC Reading想要使用您的存储权限，用于上传图片、降低流量消耗、缓存图片等。";
                result.info = "存储权限: 用于上传图片、降低流量消耗、缓存图片等。";
                break;
            case Manifest.permission.RECORD_AUDIO:
                result = new PrivacyInfo();
                result.title = "录音功能开启许可";
                result.desc =  "如果孩子进行口语跟读活动、录制课程情况，我们会使用该权限";
                result.info = "录音权限，用于录制音频文件";
                break;
        }
        return result;
    }
}
