/*
 * Shows a four-row privacy settings list: one row each for microphone, camera and gallery
 * permission, plus a switch for uploading recordings. Every onResume rebuilds the rows from live
 * permission checks and the stored upload flag, so the rows refresh when the user comes back from
 * the system settings page. Tapping a permission row either asks for that permission through
 * PermissionSafe or opens the app's system settings page, where a granted permission is also
 * turned off. Clicks inside the upload row come through the adapter's inner-view listener and are
 * passed to UserCenterDelegate as named events.
 */
package com.sylanix.usercenter.mvp.privacyset.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.permission_safe.PermissionSafe;
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.wrapper.LinearLayoutManagerWrapper;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.privacyset.view.adapter.PrivacySetData;
import com.sylanix.usercenter.mvp.privacyset.view.adapter.PrivacySetDataAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class PrivacySetActivity extends BaseMVPActivity implements CustomAdapt {
    private TextView mPrivacyTitle;
    private RecyclerView mPrivacyDataRv;

    private PrivacySetDataAdapter mRvAdapter;
    /**
     * Rebuilt in place by initData and handed to the adapter, so a click position indexes into the
     * same list the adapter shows.
     */
    private List<PrivacySetData> privacySetDataList;

    /**
     * privacyType and privacyName are parallel arrays: index i gives a row's type and its label,
     * so both must keep the same length and order. TYPE_PUSH_PRIVACY is not listed here, so no
     * push row is built.
     */
    private int[] privacyType = {TYPE_AUDIO_RECORD, TYPE_CAMERA, TYPE_SDCARD_IMAGE, TYPE_AUDIO_UPLOAD};
    private String[] privacyName = {"允许ABCReading访问您的麦克风", "允许ABCReading访问您的相机", "允许ABCReading访问您的相册", "允许上传您的跟读录音"};
    /**
     * Created on first use in showUploadAudioDialog and reused after that.
     */
    private UploadPrivacyNoteDialog uploadDialog;
    private UserCenterDelegate mUserCenterDelegate;

    //录音
    public static final int TYPE_AUDIO_RECORD = 0;
    //手机相册
    public static final int TYPE_SDCARD_IMAGE = 1;
    //摄像头
    public static final int TYPE_CAMERA = 2;
    //是否上传录音
    public static final int TYPE_AUDIO_UPLOAD = 3;
    //是否接收推送
    public static final int TYPE_PUSH_PRIVACY = 4;


    @Override
    protected int getLayout() {
        return R.layout.activity_privacy_set;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // initView must run before initListener, because initListener registers the row click
        // listener on the mRvAdapter that initView creates.
        initView();
        initListener();
        mUserCenterDelegate = new UserCenterDelegate();
    }

    private void initView() {
        mPrivacyTitle = (TextView) $(R.id.tv_title);
        mPrivacyTitle.setText(getResources().getString(R.string.usercenter_privacy_settings));
        mPrivacyDataRv = (RecyclerView) $(R.id.rv_data);
        mPrivacyDataRv.setLayoutManager(new LinearLayoutManagerWrapper(mContext));
        mRvAdapter = new PrivacySetDataAdapter(mContext);
        mPrivacyDataRv.setAdapter(mRvAdapter);
        // This listener receives the upload row's switch and note clicks and calls
        // mUserCenterDelegate, which is assigned in initEventAndData after this setup.
        mRvAdapter.setItemInnerViewClickListener(mItemInnerViewClickListener);
    }

    private void initListener() {
        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
                PrivacySetData data = privacySetDataList.get(position);
                // The upload row is driven by its own switch in the adapter, so a tap on that row
                // does nothing here. Other rows pass on their current status, 1 for on and 0 for
                // off.
                if (data.type!=TYPE_AUDIO_UPLOAD) {
                    requestOpenPermission(data.type, data.status);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开启权限后会直接来到这里，这里判断权限是否已经开启
        initData();
    }

    private void initData() {
        // Reusing the same list object keeps the reference held by the adapter and the click
        // listener valid across resumes.
        if (null == privacySetDataList) {
            privacySetDataList = new ArrayList<>();
        } else {
            privacySetDataList.clear();
        }
        //刷新每个item权限的开关状态
        for (int i = 0; i < privacyType.length; i++) {

            PrivacySetData data = new PrivacySetData();

            data.type = privacyType[i];
            data.name = privacyName[i];
            // status becomes 1 when the permission is granted or the flag is set, else 0, which
            // matches the adapter's on and off text.
            if (requestIsHavePermission(privacyType[i])) {
                data.status = 1;
            } else {
                data.status = 0;
            }
            // With four entries, only i == 3 (the upload row) drops its bottom divider.
            if(i==privacyName.length-1){
                data.divideLine = false;
            }else{
                data.divideLine = true;
            }
            privacySetDataList.add(data);
        }
        mRvAdapter.setmDatas(privacySetDataList);
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a row type to its current on or off state. The three permission types query the system,
     * the upload type reads DataManager, and the push type reads the stored TYPE_PUSH_PRIVACY
     * value that the adapter's push switch writes. Unknown types count as off.
     */
    private boolean requestIsHavePermission(int type) {
        switch (type) {
            case TYPE_AUDIO_RECORD:
                return checkPermission(mContext.getApplicationContext(), Manifest.permission.RECORD_AUDIO);
            case TYPE_SDCARD_IMAGE:
                return checkPermission(mContext.getApplicationContext(), PermissionUtils.getGalleryPermission());
            case TYPE_CAMERA:
                return checkPermission(mContext.getApplicationContext(), Manifest.permission.CAMERA);
            case TYPE_AUDIO_UPLOAD:
                return DataManager.isUploadAudio();
            case TYPE_PUSH_PRIVACY:
                return (boolean) SPHelper.get(this,"TYPE_PUSH_PRIVACY",false);
            default:
                return false;
        }
    }


    private boolean checkPermission(final Context context, String permissionConstant) {
        final boolean[] checkPermission = new boolean[1];
        // From API 23 (M) the context's own checkSelfPermission is used; older devices go through
        // PermissionChecker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission[0] = context.checkSelfPermission(permissionConstant)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            checkPermission[0] = PermissionChecker.checkSelfPermission(context, permissionConstant)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return checkPermission[0];
    }

    /**
     * For each of the three permissions, while its DataManager flag reports false, a tap sets that
     * flag and requests the permission. Once the flag reports true, later taps go straight to the
     * system settings page. nowState is the row's status at the moment it was tapped.
     */
    private void requestOpenPermission(final int type, final int nowState) {
        String[] permission;
        switch (type) {
            //录音权限
            case TYPE_AUDIO_RECORD:
                permission = new String[]{Manifest.permission.RECORD_AUDIO};
                if(DataManager.isShowAudioPrivacyDialog()){
                    OpenPermissionSetSysPage();
                    return;
                }
                DataManager.setShowAudioPrivacyDialog();
                break;
            //相机权限
            case TYPE_CAMERA:
                permission = new String[]{Manifest.permission.CAMERA};
                if(DataManager.isShowCameraPrivacyDialog()){
                    OpenPermissionSetSysPage();
                    return;
                }
                DataManager.setShowCameraPrivacyDialog();
                break;
            //相册权限
            case TYPE_SDCARD_IMAGE:
                permission = new String[]{PermissionUtils.getGalleryPermission()};
                if(DataManager.isShowImagePrivacyDialog()){
                    OpenPermissionSetSysPage();
                    return;
                }
                DataManager.setShowImagePrivacyDialog();
                break;
            // Any type other than the three permissions requests an empty array.
            default:
                permission = new String[]{};


        }

        PermissionSafe.checkPermission(this, permission, new PermissionSafeCallback() {
            @Override
            public void permissionGranted(String granted) {
                // A grant while the row already showed on means the user wants to turn it off,
                // which is done on the settings page. A grant from off only refreshes the rows so
                // the row shows on.
                if (1 == nowState) {
                    //关闭
                    OpenPermissionSetSysPage();
                } else {
                    //开启
                    initData();
                }
            }

            @Override
            public void permissionDenied(String denied) {
                // A denial, in either form, also sends the user to the settings page to change it
                // there.
                OpenPermissionSetSysPage();
            }

            @Override
            public void permissionDeniedWithNeverAsk(String deniedWithNeverAsk) {
                OpenPermissionSetSysPage();
            }

            @Override
            public void onPermissionSafeDenied(String[] denied) {

            }
        });
    }

    /**
     * Opens this app's details page in system settings as a new task. If starting it throws, a
     * short toast asks the user to change the permission by hand.
     */
    private void OpenPermissionSetSysPage() {
        Intent intent;
        try {
            intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + mContext.getApplicationContext().getPackageName()));
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "请手动操作权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each callback reports a named event to UserCenterDelegate with an empty second argument. The
     * note click first shows the upload explanation dialog.
     */
    private PrivacySetDataAdapter.ItemInnerViewClickListener mItemInnerViewClickListener = new PrivacySetDataAdapter.ItemInnerViewClickListener() {
        @Override
        public void onPrivacyNoteClick() {
            showUploadAudioDialog();
            mUserCenterDelegate.handleBind("settingShowUploadRecordingSoundAlert", "");
        }

        @Override
        public void onUploadOpenClick() {
            mUserCenterDelegate.handleBind("openUploadRecordingSound", "");
        }

        @Override
        public void onUploadCloseClick() {
            mUserCenterDelegate.handleBind("closeUploadRecordingSound", "");
        }
    };

    private void showUploadAudioDialog() {
        if (null == mContext) {
            return;
        }
        // The dialog is built once and kept, so later clicks show the same instance.
        if (null == uploadDialog) {
            uploadDialog = new UploadPrivacyNoteDialog(mContext);
            uploadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        // Skips showing while this activity is finishing or destroyed. The isShowing check stops a
        // second show of a dialog that is already on screen.
        if (isDestroy(this)) {
            return;
        }
        if (null != uploadDialog && !uploadDialog.isShowing()) {
            uploadDialog.show();
        }

    }

    private boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * For AndroidAutoSize, layouts are scaled so that the screen width counts as 812 dp, because
     * isBaseOnWidth returns true.
     */
    @Override
    public float getSizeInDp() {
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
