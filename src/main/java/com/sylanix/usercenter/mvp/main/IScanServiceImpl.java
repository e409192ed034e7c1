/*
 * Starts a QR scan from an Activity by checking conditions in a fixed order. A missing network
 * shows an error dialog, no user info routes to login, and a guest login shows a login prompt.
 * Otherwise it requests camera permission and opens a scan screen. The 3-argument scan stores the
 * version flag and entrance on the instance, and the permission callback later reads them to build
 * the route. mIsPermissioning blocks a second permission request until a callback of the first
 * resets it.
 */
package com.sylanix.usercenter.mvp.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.R;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.ScanEntrance;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.iprovider.IScanService;
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback;
import com.sylanix.businesslib.permission_safe.PermissionSafeForPhoto;
import com.sylanix.lib.widget.dialog.DialogV6;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class IScanServiceImpl implements IScanService {
    /**
     * Set before a permission request and reset in every callback, so overlapping scan taps do not
     * start parallel requests.
     */
    private boolean mIsPermissioning = false;
    String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Overwritten by each 3-argument scan call. The permission callback reads whatever values the
     * latest call stored.
     */
    private boolean newVersion = false;//默认旧版本
    private ScanEntrance entrance = ScanEntrance.USER_CENTER;//默认个人中心入口

    @Override
    public void scan(Activity activity) {
        // The one-argument form passes true here, unlike the field's default of false.
        scan(activity, true);
    }

    @Override
    public void scan(Activity activity, boolean newVersion) {
        scan(activity, newVersion, ScanEntrance.USER_CENTER);
    }

    @Override
    public void scan(Activity activity, boolean newVersion, ScanEntrance entrance) {
        this.newVersion = newVersion;
        this.entrance = entrance;
        // The checks run in order and each failure returns early, so permission is requested only
        // for a connected, logged-in, non-guest user.
        if (!NetworkUtils.isConnected()) {
            BizDialog.showInstance(NetworkErrorDialog.class.getName(), activity);
            return;
        }
        UserEntity userInfo = DataManager.getUserInfo();
        if (userInfo == null) {
            RouteDelegate.login().jump();
            return;
        }
        // The new-version path skips the VIP checks and always passes false for the VIP dialog
        // flag.
        if(newVersion){
            if (userInfo.isGuestLogin()) {
                showGuestLoginDialog(activity);
            }else {
                checkPermissions(activity, false);
            }
            return;
        }
        // Example: on the old version, a non-VIP user whose code has been used and has expired
        // gets showVipDialog true. A VIP user always gets false.
        boolean showVipDialog = userInfo.isUsedQrcode() && userInfo.isQrcodeExpire();
        if (userInfo.isGuestLogin()) {
            showGuestLoginDialog(activity);
        } else {
            if (!userInfo.isVipUser()) {
                checkPermissions(activity, showVipDialog);
            } else {
                checkPermissions(activity, false);
            }
        }
    }

    private void showGuestLoginDialog(Activity activity) {
        // With a null activity no dialog is built, but the view event below is still tracked.
        if (activity != null) {
            DialogV6.TitleConfig title = new DialogV6.TitleConfig();
            title.setText("登录用户专享");
            DialogV6.ContentConfig content = new DialogV6.ContentConfig();
            content.setContent("请登录后使用扫一扫");

            DialogV6.ButtonConfig first = new DialogV6.ButtonConfig();
            first.setText("去登录");
            first.setBackgroundResId(R.mipmap.dialogv6_yellow);
            first.setClickCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("button_name", "去登录");
                    StatisticsHelper.getHelper().customEventTrack("userCenterScanLoginAlertTypeClick", "个人中心扫一扫登录提示点击", maps);
                    RouteDelegate.login().jump();
                    // Returning null satisfies Kotlin's Unit return type from Java.
                    return null;
                }
            });
            DialogV6.Builder builder = new DialogV6.Builder();
            builder.setTitleConfig(title);
            builder.setContentConfig(content);

            List<DialogV6.ButtonConfig> buttons = new ArrayList<>();
            buttons.add(first);
            builder.setButtons(buttons);

            builder.setCloseCallback(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("button_name", "关闭");
                    StatisticsHelper.getHelper().customEventTrack("userCenterScanLoginAlertTypeClick", "个人中心扫一扫登录提示点击", maps);
                    return null;
                }
            });

            builder.build(activity).show();
        }
        Map<String, String> maps = new HashMap<>();
        StatisticsHelper.getHelper().customEventTrack("userCenterScanLoginAlertView", "个人中心扫一扫登录提示显示", maps);
    }

    /**
     * 检测权限
     */
    private void checkPermissions(Activity context, boolean isShowVipDialog) {
        if (mIsPermissioning) {
            return;
        }
        mIsPermissioning = true;
        // Only CAMERA is in the requested array.
        PermissionSafeForPhoto.checkPermission(context, permissions, new PermissionSafeCallback() {
            private boolean CameraPermission = false;
            private boolean WriteStoragePermission = false;

            @Override
            public void onPermissionSafeDenied(String[] permissions) {
                mIsPermissioning = false;
            }

            @Override
            public void permissionGranted(String permission) {
                mIsPermissioning = false;
                if (Manifest.permission.CAMERA.equals(permission)) {
                    CameraPermission = true;
                } else if (PermissionUtils.getGalleryPermission().equals(permission)) {
                    WriteStoragePermission = true;
                }
                // Routing happens only once camera is granted. The route path comes from
                // newVersion, and the extras carry the VIP flag and the entrance type. Request
                // code 4097 comes back to the activity's result handler.
                if (CameraPermission) {
                    RouteDelegate.build(newVersion ? "/qrcode/qrscan_new_version" : "/qrcode/qrscan")
                            .withBoolean("showVip_ar", isShowVipDialog)
                            .withBoolean("showButton_ar", false)
                            .withInt("entrance_ar", entrance.getType())
                            .jump(context, 4097);
                }

            }

            @Override
            public void permissionDenied(String permission) {
                mIsPermissioning = false;
                // Both denial paths show the same settings prompt, whose message starts with the
                // app name.
                PermissionUtils.showNeverAskAgainDialog(context, context.getString(R.string.app_name) + "请检查您的权限");
            }

            @Override
            public void permissionDeniedWithNeverAsk(String permission) {
                mIsPermissioning = false;
                PermissionUtils.showNeverAskAgainDialog(context, context.getString(R.string.app_name) + "请检查您的权限");
            }

            @Override
            public void dismiss() {
                mIsPermissioning = false;
            }
        });
    }

    @Override
    public void init(Context context) {

    }

}
