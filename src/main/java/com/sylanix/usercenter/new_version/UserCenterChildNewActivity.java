/*
 * Lets a signed-in, non-guest user view and edit a child's nickname, birthday and avatar, and save
 * them through the injected presenter. initEventAndData reads the cached user, keeps the original
 * name and birthday, and wires each field. Edits collect in nameTextView, birthdayString and
 * headImagePath. Saving either sends the text fields at once or first uploads the chosen image
 * path, and the contract callbacks onSaveSuccessed, onSaveFailed and onNetworkFailed each hide the
 * loading dialog. The back button compares the current state with the stored originals and asks
 * for confirmation if anything differs.
 */
package com.sylanix.usercenter.new_version;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.dialog.VipExpireDialog;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.businesslib.permission_safe.PermissionCheckUtilForPhoto;
import com.sylanix.businesslib.view.crop.ClipImageActivity;
import com.sylanix.businesslib.view.crop.util.FileUtil;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.dialog.DialogV6;
import com.sylanix.lib.widget.pickerview.OptionsPickerView;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.child.contract.UserCenterChildContract;
import com.sylanix.usercenter.mvp.child.presenter.UserCenterChildPresenter;
import com.sylanix.usercenter.service.UserCenterChildRequestBean;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Deprecated(since = "废弃")
public class UserCenterChildNewActivity extends MvpActivity<UserCenterChildPresenter> implements UserCenterChildContract.View {

    /**
     * After initIconImage runs, this and mIconImageView refer to the same avatar view.
     */
    private ImageView iconImage;
    private OptionsPickerView mOptionsPickerView;
    private ImageView mIconImageView;
    private ImageView ivSave;
    private TimePickerView mStartDatePickerView;
    /**
     * nameTextView holds the nickname EditText; both stay null when the user is missing or a
     * guest, because the init methods are then skipped.
     */
    private TextView nameTextView, birthdayTextView;
    /**
     * birthdayString is the birthday sent on save; headImagePath is the local file of a newly
     * clipped avatar, and null or empty means no image is waiting to upload.
     */
    private String birthdayString, headImagePath;
    /**
     * Together with origin_baby_birthday, a snapshot taken at load and after each successful save,
     * which hasInfoChanged compares against.
     */
    private String origin_baby_name;
    private String origin_baby_birthday;
    /**
     * Request codes that getPhotoWithType passes to navigation; onActivityResult does not check
     * either of them.
     */
    private int cameraCode = 51;
    private int ducumentsCode = 52;
    private String regix = "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]";
    /**
     * Checked against requestCode before any resultCode test in onActivityResult.
     */
    private int loginResultCode = 35190;
    private UserCenterDelegate mUserCenterDelegate;

    @Override
    public void initInject() {
        // Fills mPresenter through the members injector that follows, so the presenter exists
        // before the save button can use it.
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.user_center_child_new_version_activity;
    }

    @Override
    protected void initEventAndData(Bundle saveInstanceState) {
        // 顶部返回按钮
        ImageView btnBackImageView = findViewById(R.id.btn_back);
        btnBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With unsaved edits the confirmation dialog decides whether to finish; otherwise
                // the screen closes at once.
                if (hasInfoChanged()) {
                    showSaveTipDialog();
                }else {
                    finish();
                }

            }
        });

        // May be null; then nothing below is wired and the screen shows only the layout and the
        // back button.
        final UserEntity entity = DataManager.getUserInfo();
        // 防止进系统当前VIP已过期
        if (entity != null && entity.isUsedExpire()) {
            BizDialog.show(VipExpireDialog.class.getName(), mContext, false);
        }

        // Created before the guard because the avatar and save click listeners both use it.
        mUserCenterDelegate = new UserCenterDelegate();
        if (entity != null && !entity.isGuestLogin()) {
            // The originals are captured from the same values the fields are filled with, so
            // hasInfoChanged starts out false.
            this.origin_baby_name = entity.baby_name;
            this.origin_baby_birthday = entity.baby_birthday;
            // 名字
            initName(entity.baby_name);
            // 生日
            initBirthday(entity.baby_birthday);
            // 保存信息
            initSaveInfor(true);
            // 头像
            initIconImage(entity.head_img);
        }
    }

    // 头像
    private void initIconImage(String mIconImageUrl) {

        iconImage = (ImageView) findViewById(R.id.im_user_center_child_icon);
        // The default avatar mipmap is shown while loading and when the URL gives no image.
        ImageLoaderManager.getInstance().loadImage(mIconImageUrl, com.sylanix.businesslib.R.mipmap.default_avater, iconImage);
        iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoAlter();
                mUserCenterDelegate.handleBind("setPageHeadImageDetailClick","");
            }
        });
        mIconImageView = iconImage;
    }


    // 名字
    private void initName(String name) {
        EditText nameEditText = (EditText) findViewById(R.id.et_user_center_child_item_name_text_view);
        // setText runs before setFilters, so the stored name is shown unfiltered; with the filters
        // set first, a name holding spaces or over 20 characters would be altered and count as a
        // change.
        FontUtils.changeFontTypeface(nameEditText, "fzruisyzw");
        nameTextView = nameEditText;
        nameTextView.setText(name);
        // Any inserted chunk containing a space is replaced by its trimmed form, so " a b " goes
        // in as "a b" (inner spaces stay); returning null accepts the chunk unchanged.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                if (TextUtils.equals(charSequence, " ") || charSequence.toString().contains(" ")) {
                    return charSequence.toString().trim();
                }
                return null;
            }
        };
        // The 20-character cap matches the length check in the save handler.
        nameTextView.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
    }


    private void initSaveInfor(final boolean userModelIsNotNull) {
        ivSave = findViewById(R.id.ivSave);
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fast repeated taps are dropped so only one save request starts.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (userModelIsNotNull) {
                    String name = nameTextView.getText().toString().trim();
                    // The length is taken after trim, so a name of only spaces counts as empty.
                    if (name.length() == 0 || name.length() > 20) {
                        ToastUtil.show(UserCenterChildNewActivity.this, "宝贝昵称仅支持中英文字符及数字，请重新输入");
                    } else if (checkName(name)) {
                        ToastUtil.show(UserCenterChildNewActivity.this, "宝贝昵称仅支持中英文字符及数字，请重新输入");
                    } else if (TextUtils.isEmpty(headImagePath)) {
                        //不需要上传头像，直接保持文字信息
                        UserCenterChildRequestBean mUserEntity = generateUserBean("");
                        // Passing "" leaves pic empty, sending only the name and birthday.
                        mPresenter.saveUserInfor(mUserEntity);
                        showLoadingDialog("", true);
                    } else {
                        // 上传头像
                        mPresenter.postImageToQiniu(headImagePath);
                        showLoadingDialog("", true);
                    }
                } else {
                    ToastUtil.shortShow(UserCenterChildNewActivity.this, "请求失败");
                }
                // Logged on every tap that passes the double-click guard, including taps rejected
                // by validation.
                mUserCenterDelegate.handleBind("setPageChildInformationSaveClick","");
            }
        });
    }

    @Override
    public UserCenterChildRequestBean generateUserBean(String name) {
        // The nickname is read as typed, not trimmed as in the validation step; the method
        // argument goes into pic.
        String nickName = nameTextView.getText().toString();
        UserCenterChildRequestBean userCenterChildDataBean = new UserCenterChildRequestBean();
        userCenterChildDataBean.member_id = DataManager.getMemberid();
        userCenterChildDataBean.baby_name = nickName;
        userCenterChildDataBean.baby_birthday = birthdayString;
        userCenterChildDataBean.pic = name;
        return userCenterChildDataBean;
    }

    //过滤emodji表情用
    private boolean checkName(String name) {
        // Anchored pattern of one or more CJK characters in the range shown, underscores, ASCII
        // letters or digits; "小明A1" matches so checkName gives false, while a name with an emoji
        // or a space fails and gives true.
        Pattern NAME_MATCHER = Pattern.compile("^[\u4e00-\u9fa5_a-zA-Z0-9]+$");
        Matcher nameMatcher = NAME_MATCHER.matcher(name);
        return !(nameMatcher.find());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login return sends the user to the home route whatever resultCode is.
        if (loginResultCode == requestCode) {  // 登录返回
            ARouter.getInstance().build("/home/main").navigation();
        } else if (resultCode == 150) {  // 修改宝贝头像
            Uri imageUri = data.getData();
            if (imageUri == null) {
                return;
            }
            // Setting this path makes hasInfoChanged report a change and routes the next save
            // through the upload branch.
            headImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);


            // decodeFile returns null for an unreadable file, which leaves the image view empty.
            Bitmap mBitmap = BitmapFactory.decodeFile(headImagePath);
            iconImage.setImageBitmap(mBitmap);

        } else {
            // Any other result carrying data is read as a picked photo: its "path" extra becomes a
            // file Uri and goes to the clip screen.
            if (data != null) {
                String path = data.getStringExtra("path");
                File file = new File(path);
                Uri imageUri = Uri.fromFile(file);
                gotoClipActivity(imageUri);
            }

        }
    }

    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        ClipImageActivity.goToClipActivity(this, uri);
    }

    // 生日
    private void initBirthday(String birthday) {

        View rlBirthday = findViewById(R.id.rlBirthday);
        TextView tvBirthday = findViewById(R.id.tvBirthday);
        // Only the label gets the placeholder; birthdayString keeps the raw value so it still
        // equals origin_baby_birthday.
        if (TextUtils.isEmpty(birthday)) {
            tvBirthday.setText("选择生日");
        } else {
            tvBirthday.setText(birthday);
        }

        birthdayTextView = tvBirthday;
        rlBirthday.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker is built by initStartTimePicker later in this method, before any
                // click can arrive.
                mStartDatePickerView.show();
            }
        });
        initStartTimePicker();

        birthdayString = birthday;
    }


    private void showPhotoAlter() {

        // The dialog cannot be dismissed by back or an outside tap, so one of its three buttons
        // must close it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View contentView = LayoutInflater.from(this).inflate(R.layout.user_center_child_photo_alert, null);
        builder.setCancelable(false);
        final AlertDialog mAlterDialog = builder.create();
        mAlterDialog.show();
        mAlterDialog.setContentView(contentView);

        TextView btn_user_center_child_photo_alert_cancel = (TextView) contentView.findViewById(R.id.btn_user_center_child_photo_alert_cancel);
        TextView btn_user_center_child_photo_alert_pic = (TextView) contentView.findViewById(R.id.btn_user_center_child_photo_alert_pic);
        TextView btn_user_center_child_photo_alert_duc = (TextView) contentView.findViewById(R.id.btn_user_center_child_photo_alert_duc);
        btn_user_center_child_photo_alert_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlterDialog.dismiss();
            }
        });

        btn_user_center_child_photo_alert_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlterDialog.dismiss();
                // Each choice closes the dialog before the permission request starts.
                PermissionCheckUtilForPhoto.requestCameraPermission(UserCenterChildNewActivity.this);
            }
        });

        btn_user_center_child_photo_alert_duc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlterDialog.dismiss();
                PermissionCheckUtilForPhoto.requestAlbumPermission(UserCenterChildNewActivity.this);
            }
        });
    }

    /**
     * The photo_type string resource is the extra key carrying photoType to the photo route.
     */
    private void getPhotoWithType(int photoType){
        String typeString = getResources().getString(R.string.photo_type);
        int code ;
        // PHOTO_TYPE_DOCUMENTS selects ducumentsCode; any other type uses cameraCode.
        if(photoType == PermissionCheckUtilForPhoto.PHOTO_TYPE_DOCUMENTS)
            code = ducumentsCode;
        else
            code = cameraCode;
        // Navigating with a request code starts the route for a result, which arrives in
        // onActivityResult.
        ARouter.getInstance()
                .build("/usercenter/photo")
                .withInt(typeString,photoType)
                .navigation(this, code);
    }

    /**
     * Builds the birthday picker once: year, month and day only, limited from 1988-01-01 to the
     * current time and opening on today.
     */
    private void initStartTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        try {
            // If parsing fails, parseServerTime returns null, setTime throws, and the catch leaves
            // startDate at the current time.
            startDate.setTime(parseServerTime("1988-01-01", "yyyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();
        mStartDatePickerView = new TimePickerBuilder(UserCenterChildNewActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is stored as yyyy-MM-dd and shown at once; it is sent only when
                // the user saves.
                birthdayString = getDateStr(date, "yyyy-MM-dd");
                birthdayTextView.setText(birthdayString);
            }
        }).
                setDecorView((RelativeLayout) findViewById(R.id.activity_rootview)).
                setType(new boolean[]{true, true, true, false, false, false}).
                setLabel("", "", "", "", "", "").
                isCenterLabel(false).
                setTitleText("选择日期").
                setTitleSize(20).
                setTitleColor(getResources().getColor(R.color.pickerview_title_text_color)).
                setCancelText("取消").
                setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color)).
                setSubmitText("确定").
                setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color)).
                setContentTextSize(20).
                setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color)).
                setLineSpacingMultiplier(1.8f).
                setDividerColor(getResources().getColor(R.color.pickerview_divider_color)).
                setRangDate(startDate, endDate).
                setDate(selectedDate).
                build();
    }

    public Date parseServerTime(String sDate, String druuu) {
        // A null or empty pattern falls back to a full date-time pattern; the text is read as
        // GMT+8, and null is returned when parsing fails.
        druuu = druuu == null || druuu.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : druuu;
        Date date = null;
        SimpleDateFormat dateformat = new SimpleDateFormat(druuu, Locale.CHINESE);
        dateformat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            date = dateformat.parse(sDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    public String getDateStr(Date date, String style) {
        style = style == null || style.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : style;
        // Formats in the device's default time zone, unlike the GMT+8 zone used for parsing.
        SimpleDateFormat mSDateFormat = new SimpleDateFormat(style);
        return mSDateFormat.format(date);
    }


    @Override
    public void onSaveSuccessed(UserEntity mUserEntity) {
        // Resetting the snapshot and clearing headImagePath makes hasInfoChanged false again; the
        // birthday comes from local state, the name from the returned entity.
        origin_baby_birthday = birthdayString;
        origin_baby_name = mUserEntity.baby_name;
        headImagePath = "";
        // The saved user is cached and posted as an event so other screens can refresh.
        DataManager.saveUserInfo(mUserEntity);
        EventLogin mEventLogin = new EventLogin(mUserEntity, 1001);
        EventBusUtil.post(mEventLogin);


        DialogV6.Builder mBuilder = new DialogV6.Builder();
        DialogV6.ContentConfig mContentConfig = new DialogV6.ContentConfig();
        mContentConfig.setContent("保存成功");
        mBuilder.setContentConfig(mContentConfig);

        DialogV6.ButtonConfig knowConfig = new DialogV6.ButtonConfig();
        knowConfig.setText("知道了");
        knowConfig.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_yellow);
        // Closing the success dialog also finishes the screen.
        knowConfig.setClickCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                finish();
                return null;
            }
        });

        List<DialogV6.ButtonConfig> knowList = new ArrayList<>();
        knowList.add(knowConfig);
        mBuilder.setButtons(knowList);

        DialogV6 knowDialog = mBuilder.build(UserCenterChildNewActivity.this);
        knowDialog.show();



        hideLoadingDialog();

    }

    @Override
    public void onSaveFailed(int codingfailcode, String Message) {
        hideLoadingDialog();
        // An empty server message falls back to "保存失败".
        ToastUtil.shortShow(this, TextUtils.isEmpty(Message) ? "保存失败" : Message);
    }

    /**
     * 判断宝贝名、生日和头像是否和原来的不一样
     */
    private boolean hasInfoChanged(){
        String currentName = null;
        // The null check covers a missing or guest user, whose fields were never wired.
        if (nameTextView != null&& nameTextView.getText() != null){
            currentName = nameTextView.getText().toString();
        }


        // null and "" count as the same name, so a missing original with an empty box is no
        // change.
        boolean isNameChanged = !TextUtils.equals(origin_baby_name == null ? "" : origin_baby_name, currentName == null ? "" : currentName);
        boolean isBirthdayChanged = !TextUtils.equals(origin_baby_birthday,birthdayString);
        // Any waiting avatar path counts as a change, even when the name and birthday are
        // unchanged.
        boolean isHeadImageChanged = !TextUtils.isEmpty(headImagePath);

        return isNameChanged || isBirthdayChanged || isHeadImageChanged;
    }


    /**
     * 未保存编辑信息时的退出确认弹窗
     */
    private void showSaveTipDialog(){
        DialogV6.Builder notSaveDialog = new DialogV6.Builder();
        DialogV6.ContentConfig configSave = new DialogV6.ContentConfig();
        configSave.setContent("还未保存编辑信息，确认退出吗？");
        notSaveDialog.setContentConfig(configSave);

        DialogV6.ButtonConfig knowConfig = new DialogV6.ButtonConfig();
        knowConfig.setText("确认");
        knowConfig.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal);
        // "确认" discards the edits by finishing the screen.
        knowConfig.setClickCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                finish();
                return null;
            }
        });

        DialogV6.ButtonConfig dismissConfig = new DialogV6.ButtonConfig();
        dismissConfig.setText("取消");
        dismissConfig.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_yellow);
        // "取消" takes no action of its own, leaving the user on the screen.
        dismissConfig.setClickCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {

                return null;
            }
        });

        List<DialogV6.ButtonConfig> saveList = new ArrayList<>();
        saveList.add(knowConfig);
        saveList.add(dismissConfig);

        notSaveDialog.setButtons(saveList);

        DialogV6 dialog = notSaveDialog.build(this);
        dialog.show();
    }

    @Override
    public void onNetworkFailed() {
        // Hides the loading dialog first so the network error dialog is not covered by it.
        hideLoadingDialog();
        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
    }
}
