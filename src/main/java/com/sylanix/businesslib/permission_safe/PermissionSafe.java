/*
 * Narrows a permission list to the ones still missing and reports each held one to the callback at
 * once. It then shows a dialog explaining the missing ones before they are passed on to
 * PermissionUtils.checkPermission. After checkPermission sorts the permissions,
 * DataManager.isNewVersionApp chooses between the older PermissionDialog and a DialogV6 layout;
 * the DialogV6 path sends a lone RECORD_AUDIO to AudioPermissionDialog instead. Dialog text comes
 * from createDialogDesc, which looks up each permission in getPermissionInfo. In each dialog one
 * action passes the missing array on with the same callback, and the other reports that array
 * through onPermissionSafeDenied.
 */
package com.sylanix.businesslib.permission_safe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sylanix.businesslib.R;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.dialog.AudioPermissionDialog;
import com.sylanix.businesslib.dialog.PermissionDialog;
import com.sylanix.lib.widget.dialog.DialogV6;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PermissionSafe {

    /**
     * @param activity         上下文
     * @param permissionStrs   权限
     * @param permissionCallBack 权限回调
     */
    public static void checkPermission(Activity activity, String[] permissionStrs, PermissionSafeCallback permissionCallBack) {
        // Null or empty input returns without any callback, so the caller hears nothing back; the
        // same holds for a null or finishing Activity just below.
        if (permissionStrs == null || permissionStrs.length == 0) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }
        Context context = activity == null ? AppContext.get() : activity;
        if (context == null) {
            if (permissionCallBack != null) {
                for (String str : permissionStrs) {
                    permissionCallBack.permissionDenied(str);
                }
            }
            return;
        }
        // Collects the permissions that still need asking, in input order; held ones never enter
        // it.
        ArrayList<String> um_add = new ArrayList<>();//res add
        boolean isNewVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;//判断版本号
        if (isNewVersion) {//大于等于Android 6.0版本
            for (String permission : permissionStrs) {
                // On 6.0+ the runtime grant state decides. Each held permission fires
                // permissionGranted right away, before any dialog, so one call can produce grant
                // callbacks for some permissions and a dialog for the rest.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    um_add.add(permission);//结果集添加
                } else {//已经有权限
                    if (permissionCallBack != null) {
                        permissionCallBack.permissionGranted(permission);//有权限进行回调
                    }
                }
            }
        } else {
            // Below 6.0 only the permissions listed in the switch are judged; any other string is
            // neither added nor reported granted.
            for (String permission : permissionStrs) {
                boolean needAdd = false;
                switch (permission) {
                    case Manifest.permission.CAMERA:
                        // CAMERA counts as missing only when the PermissionUtils device check is
                        // true and cameraIsCanUse is false; otherwise it is reported granted.
                        if (PermissionUtils.isMeizuFactory() && !PermissionUtils.cameraIsCanUse()) {
                            needAdd = true;
                        } else if (permissionCallBack != null) {
                            permissionCallBack.permissionGranted(permission);//有权限进行回调
                        }
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        // RECORD_AUDIO depends on PermissionUtils.isHasAudioPermission here rather
                        // than on checkSelfPermission.
                        if (!PermissionUtils.isHasAudioPermission()) {
                            needAdd = true;
                        } else if (permissionCallBack != null) {
                            permissionCallBack.permissionGranted(permission);//有权限进行回调
                        }
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_MEDIA_IMAGES:
                    case Manifest.permission.READ_MEDIA_VIDEO:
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

       // Both branches receive the list even when it is empty. Each dialog method then returns
       // without showing anything, because createDialogDesc yields null for an empty list and
       // isRecordOnly is false.
       if (DataManager.isNewVersionApp()) {
           showPermissionNewDialog(activity,um_add,permissionCallBack);
       } else {
           showPermissionDialog(activity,um_add,permissionCallBack);
       }
    }

    /**
     * Older layout: the title and body come from createDialogDesc. The first listener reports all
     * missing permissions as denied, and the second hands them to PermissionUtils.checkPermission
     * with the same callback.
     */
    private static void showPermissionDialog(Activity activity, ArrayList<String> um_add, PermissionSafeCallback permissionCallBack) {
        String[] desc = createDialogDesc(um_add);
        if (desc == null) return;
        // The list is copied into an array once, so both click handlers share the same snapshot.
        final String[] um_add_array = listToArray(um_add);
        new PermissionDialog().create(activity, desc[0], desc[1], new View.OnClickListener(){
            @Override
            public void onClick( View v ){
                if (permissionCallBack != null) {
                    permissionCallBack.onPermissionSafeDenied(um_add_array);
                }
            }
        }, new View.OnClickListener(){
            @Override
            public void onClick( View v ){
                PermissionUtils.checkPermission(activity, um_add_array, permissionCallBack);
            }
        }).show();
    }

    private static void showPermissionNewDialog(Activity activity, ArrayList<String> um_add, PermissionSafeCallback permissionCallBack) {
        // A request whose only missing permission is RECORD_AUDIO gets the dedicated audio dialog
        // and skips the generic text.
        if (isRecordOnly(um_add)) {
            recordOnlyDialog(activity, permissionCallBack);
            return;
        }
        String[] desc = createDialogDesc(um_add);
        if (desc == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String[] um_add_array = listToArray(um_add);
        DialogV6.TitleConfig titleConfig = new DialogV6.TitleConfig();
        titleConfig.setText(desc[0]);
        titleConfig.setLeftStyle(true);
        DialogV6.ContentConfig contentConfig = new DialogV6.ContentConfig();
        contentConfig.setContent(desc[1]);
        contentConfig.setGravity(Gravity.LEFT);
        contentConfig.setContentTextColor(Color.parseColor("#FF41220F"));
        DialogV6.ButtonConfig button1 = new DialogV6.ButtonConfig();
        button1.setText("禁止");
        button1.setBackgroundResId(R.mipmap.btn_mainbutton_big2);
        // Deny button: reports every still-missing permission in a single onPermissionSafeDenied
        // call.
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
        // Allow button: hands the same array and callback to PermissionUtils.checkPermission.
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
        builder.setBackgroundResId(R.drawable.dialog_permission_background);
        builder.setTitleConfig(titleConfig);
        builder.setContentConfig(contentConfig);
        builder.setButtons(buttons);

        // Closing the dialog counts as a denial and reports the same array as the deny button.
        builder.setCloseCallback(() -> {
            if (permissionCallBack != null) {
                permissionCallBack.onPermissionSafeDenied(um_add_array);
            }
            return null;
        });

        // Outside taps and the back key are both disabled here and on the built dialog. The two
        // buttons and the close control remain as the exits, and each one hands off to the
        // callback or to PermissionUtils.
        builder.setCancelOutside(false);

        Dialog dialog = builder.build(activity);
        dialog.setCancelable(false);
        dialog.show();
    }



    /**
     * Copies the list into an array of equal length, keeping its order; an empty list gives an
     * empty array.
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
     * Builds {title, body}: a fixed title, and a body that starts with a fixed sentence and adds
     * one bullet line "info:desc" per known permission. Unknown permissions are skipped, so a list
     * of only unknown ones still yields the header alone. Example: [CAMERA, RECORD_AUDIO] gives
     * the header plus two bullets, camera first. An empty list returns null, which callers treat
     * as nothing to show.
     */
    private static String[] createDialogDesc(ArrayList<String> um_add) {
        if (um_add.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder("为了更好的使用APP，ABC Reading将：");
        for (String permission: um_add) {
            PrivacyInfo infoBean = getPermissionInfo(permission);
            if (infoBean == null) {
                continue;
            }
            builder.append("\n").append("· ");
            builder.append(infoBean.info);
            builder.append(":");
            builder.append(infoBean.desc);
        }
        return new String[]{"权限许可", builder.toString()};
    }

    /**
     * 判断语音单独申请
     */
    private static boolean isRecordOnly(ArrayList<String> um_add) {
        // True only for a list of exactly one element equal to RECORD_AUDIO; [RECORD_AUDIO,
        // CAMERA] goes to the generic dialog.
        return um_add != null && um_add.size() == 1 && um_add.contains(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Maps a permission to its dialog strings. CAMERA, the storage and media group, and
     * RECORD_AUDIO are known; any other value returns null. title is filled in, but
     * createDialogDesc reads only info and desc.
     */
    private static PrivacyInfo getPermissionInfo(String permission) {
        PrivacyInfo result = null;
        switch (permission) {
            case Manifest.permission.CAMERA:
                result = new PrivacyInfo();
                result.title = "相机功能使用许可";
                result.desc = "用于拍摄照片或视频等";
                result.info = "打开相机权限";
                break;
            // All four storage and media names share one entry, so asking for
            // WRITE_EXTERNAL_STORAGE and READ_MEDIA_IMAGES together adds two identical bullets.
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_VIDEO:
            case Manifest.permission.READ_MEDIA_IMAGES:
                result = new PrivacyInfo();
                result.title = "文件存储许可";
                result.desc = "用于存储文件等";
                result.info = "打开写文件权限";
                break;
            case Manifest.permission.RECORD_AUDIO:
                result = new PrivacyInfo();
                result.title = "录音功能开启许可";
                result.desc = "如果孩子进行口语跟读活动、\n录制课程情况，我们会使用该权限";
                result.info = "录音权限，用于录制音频文件";
                break;
        }
        return result;
    }

    /**
     * Shows AudioPermissionDialog for a lone RECORD_AUDIO request. The lambda given to its
     * constructor requests RECORD_AUDIO through PermissionUtils.checkPermission, and the back
     * callback reports a one-element denial.
     */
    private static void recordOnlyDialog(Activity activity, PermissionSafeCallback permissionCallBack) {
        AudioPermissionDialog dialog =new AudioPermissionDialog(activity, () -> {
            PermissionUtils.checkPermission(activity, new String[]{
                    Manifest.permission.RECORD_AUDIO
            }, permissionCallBack);
            return null;
        });
        dialog.setOnBackInvokedCallback( () -> {
            if (permissionCallBack != null) {
                permissionCallBack.onPermissionSafeDenied(new String[]{
                        Manifest.permission.RECORD_AUDIO
                });
            }
            return null;
        });
        dialog.show();
    }

}
