/*
 * Runs a screen for editing a child's profile: nickname, birthday, avatar and city. In
 * initEventAndData, a non-guest user's cached UserEntity is read; its name and birthday become the
 * baseline that hasInfoChanged compares against when the back button is tapped. Saving checks the
 * nickname, then either saves at once through mPresenter or uploads a newly cropped avatar first;
 * the presenter reports back through onSaveSuccessed, onSaveFailed and onNetworkFailed. City
 * changes go through GeographicalLocationDialog and ChooseAreaDialog, which share the mutable
 * initLocationArea entry with this activity. Area and location results arrive in
 * onUpdateLocationSuccessed, onUpdateLocationFail, the ChangeLocationEntry overload of
 * onSaveSuccessed and requestLocationFail.
 */
package com.sylanix.usercenter.new_version.sharev2;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.AreaBean;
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
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.WindowKt;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.child.contract.UserCenterChildV2Contract;
import com.sylanix.usercenter.mvp.child.presenter.UserCenterChildV2Presenter;
import com.sylanix.usercenter.new_version.dialog.ChooseAreaDialog;
import com.sylanix.usercenter.new_version.dialog.GeographicalLocationDialog;
import com.sylanix.usercenter.service.UserCenterChildRequestBean;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Acts as the view side of UserCenterChildV2Contract; through CustomAdapt it also gives AutoSize
 * the design size used to scale this screen.
 */
public class UserCenterChildV2Activity extends MvpActivity<UserCenterChildV2Presenter> implements UserCenterChildV2Contract.View, CustomAdapt {

    /**
     * Local path of an avatar picked and cropped in this session; null or empty means there is no
     * new image, while any other value makes saving upload it first and marks the page as changed.
     */
    private String headImagePath;
    private int cameraCode = 51;
    private int ducumentsCode = 52;
    private TextView nameTextView;
    private ImageView iconImage;
    private String regix = "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]";
    /**
     * Request code that onActivityResult checks before anything else; a match navigates to the
     * home route whatever the result code or data.
     */
    private int loginResultCode = 35190;
    private TextView birthdayTextView;
    /**
     * Birthday as yyyy-MM-dd, taken from the stored profile or the date picker; it goes straight
     * into the save request and into the change check.
     */
    private String birthdayString;
    private View ivSave;
    private TextView tvCity;
    private GeographicalLocationDialog locationDialog;
    /**
     * Name and birthday as last loaded or saved; hasInfoChanged compares the current field values
     * against these, and onSaveSuccessed resets them.
     */
    private String origin_baby_name;
    private String origin_baby_birthday;
    /**
     * Current area, starting with id 999 and a fixed name until the profile supplies a city; the
     * same instance goes to both dialogs and is updated in place, never replaced, by
     * initEventAndData and onUpdateLocationSuccessed.
     */
    private ChangeLocationEntry initLocationArea = new ChangeLocationEntry(999L, "火星");
    private TimePickerView mStartDatePickerView;
    private OptionsPickerView mOptionsPickerView;
    /**
     * Location entry from the ChangeLocationEntry overload of onSaveSuccessed; when set, the area
     * chooser starts from it instead of initLocationArea.
     */
    private ChangeLocationEntry ipLocation;
    private ImageView mIconImageView;
    private UserCenterDelegate mUserCenterDelegate;
    /**
     * Last area the server accepted in this session; onSaveSuccessed writes it over an older city
     * in the returned profile.
     */
    private ChangeLocationEntry updateLocation;
    /**
     * Audio player made in onCreate for the location dialog's background sound and released in
     * onPreDestroy.
     */
    private PlayWorker mPlayWorker = null;
    private ChooseAreaDialog chooseAreaDialog = null;
    /**
     * Cached profile entity; onUpdateLocationSuccessed changes its city fields and persists it
     * again.
     */
    private UserEntity userInfo;

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_center_child_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs one page-view event each time the activity is created, with no parameters.
        StatisticsHelper.getHelper().customEventTrack("userCenterUserInfoView", "个人中心用户信息显示", Collections.<String, String>emptyMap());
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
    }

    /**
     * Logs a click event whose only parameter, button_name, names the tapped control.
     */
    private void addPoint(String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("button_name", name);
        StatisticsHelper.getHelper().customEventTrack("userCenterUserInfoClick", "个人中心用户信息点击", map);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ImageView backView = findViewById(R.id.btn_back);
        // Back leaves at once when nothing was edited; otherwise it asks first, so unsaved edits
        // are not lost silently.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasInfoChanged()) {
                    showSaveTipDialog();
                } else {
                    finish();
                }
            }
        });

        userInfo = DataManager.getUserInfo();
        if (userInfo != null && userInfo.isUsedExpire()) {
            BizDialog.show(VipExpireDialog.class.getName(), mContext, false);
        }

        mUserCenterDelegate = new UserCenterDelegate();
        // For a guest or a missing profile none of the init methods run, so no views are bound;
        // back still works because hasInfoChanged tolerates a null nameTextView and then returns
        // false (both names read as "", both birthdays are null and there is no avatar path).
        if (userInfo != null && !userInfo.isGuestLogin()) {
            // The baseline is captured from the same entity the fields are filled from, so an
            // untouched page reads as unchanged.
            origin_baby_name = userInfo.baby_name;
            origin_baby_birthday = userInfo.baby_birthday;
            // initName must run first, because the click handlers set up by the later init methods
            // call nameTextView.clearFocus().
            initName(userInfo.baby_name);
            initBirthday(userInfo.baby_birthday);
            initSaveInfo(true);
            initIconImage(userInfo.head_img);
            // The default area is replaced only when a city name exists; for example, an empty
            // city_name with city_id "110" keeps id 999 and the default name.
            if (!TextUtils.isEmpty(userInfo.city_name)) {
                if (!TextUtils.isEmpty(userInfo.city_id)) {
                    // city_id must be a decimal number here, since Long.valueOf throws
                    // NumberFormatException for anything else.
                    Long initArea = Long.valueOf(userInfo.city_id);
                    initLocationArea.setArea_id(initArea);
                }
                initLocationArea.setArea_name(userInfo.city_name);
            }
            initCity();
        }
    }

    /**
     * Builds the area chooser once. Its callback closes the chooser, reopens the location dialog
     * with showDialog(false) when it is not showing, and passes the picked area to it through
     * flushCity; an area with a null id still reopens the dialog but is not passed on.
     */
    private void initChooseAreaDialog() {
        chooseAreaDialog = new ChooseAreaDialog(this, initLocationArea);
        chooseAreaDialog.setCallback(new Function1<AreaBean, Unit>() {
            @Override
            public Unit invoke(AreaBean area) {
                chooseAreaDialog.dismiss();
                if (!locationDialog.isShowing()) {
                    locationDialog.setInitArea(initLocationArea);
                    locationDialog.showDialog(false);
                }

                if (null != area && null != area.getId()) {
                    ChangeLocationEntry bean = new ChangeLocationEntry(area.getId().longValue(), area.getName());
                    locationDialog.flushCity(bean);
                }

                return null;
            }
        });
    }

    /**
     * Shows a loading indicator until the chooser's area list arrives. A null or empty list shows
     * a load-failure toast and leaves the location dialog open; otherwise the list is cached in
     * the chooser, the location dialog is dismissed and the chooser is shown.
     */
    private void showChooseAreaDialog(ChangeLocationEntry locationBean) {
        if (chooseAreaDialog == null) {
            initChooseAreaDialog();
        }

        // The chooser is re-seeded on every call, because the starting entry can change between
        // openings (IP result versus current area).
        chooseAreaDialog.setLocationArea(locationBean);
        showLoadingDialog("");
        chooseAreaDialog.requestDataByShowDialog(new Function1<List<AreaBean>, Unit>() {
            @Override
            public Unit invoke(List<AreaBean> list) {
                hideLoadingDialog();
                if (null == list || list.isEmpty()) {
                    Toast.makeText(UserCenterChildV2Activity.this, "地址加载失败，重试看看吧", Toast.LENGTH_SHORT).show();
                    return null;
                }

                locationDialog.dismiss();
                chooseAreaDialog.setCacheAreaData(list);
                chooseAreaDialog.show();
                return null;
            }
        });
    }

    /**
     * Shows the current city and creates the location dialog only once; its listener connects the
     * dialog to the audio player, the area chooser and the presenter.
     */
    private void initCity() {
        tvCity = findViewById(R.id.tv_city);
        tvCity.setText(initLocationArea.getArea_name());

        if (locationDialog == null) {
            locationDialog = new GeographicalLocationDialog(this, initLocationArea);
            locationDialog.setLocationDialogListener(new GeographicalLocationDialog.LocationDialogListener() {
                @Override
                public void stopBgAudio() {
                    mPlayWorker.stop();
                }

                @Override
                public void playBgAudio() {
                    if (mPlayWorker != null) {
                        mPlayWorker.stop();
                        mPlayWorker.play(R.raw.update_account_area_succ_bg);
                    }
                }

                @Override
                public void showChooseAreaDialog() {
                    ChangeLocationEntry locationBean;
                    // An IP-based location, once received, is preferred over the stored area as
                    // the chooser's starting point.
                    if (ipLocation != null) {
                        locationBean = ipLocation;
                    } else {
                        locationBean = initLocationArea;
                    }

                    UserCenterChildV2Activity.this.showChooseAreaDialog(locationBean);
                }

                @Override
                public void update(ChangeLocationEntry bean) {
                    // Only an entry with both a name and an id is sent to the presenter; the
                    // outcome comes back through onUpdateLocationSuccessed or
                    // onUpdateLocationFail.
                    if (bean != null && bean.getArea_name() != null && bean.getArea_id() != null) {
                        mPresenter.modifyArea(bean);
                    }
                }

                @Override
                public void close() {
                }
            });
        }

        // Focus is cleared before the double-click guard, so even a discarded tap hides the
        // keyboard. The tap opens the dialog with showDialog(true) and starts the IP area request,
        // whose result refreshes the dialog through flushCity or showLocationFail.
        findViewById(R.id.btn_location).setOnClickListener(v -> {
            nameTextView.clearFocus();
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            //上报埋点
            addPoint("重新定位");
            locationDialog.setInitArea(initLocationArea);
            locationDialog.showDialog(true);
            mPresenter.getIPArea();
        });
    }

    /**
     * Loads the avatar with a default image as fallback; tapping the avatar frame opens the
     * photo-source dialog.
     */
    private void initIconImage(String img_url) {
        iconImage = findViewById(R.id.im_user_center_child_icon);
        ImageLoaderManager.getInstance().loadImage(img_url, R.mipmap.default_avater, iconImage);
        View childLogoLinearLayout = findViewById(R.id.fl_user_center_child_head);
        childLogoLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameTextView.clearFocus();
                showPhotoAlter();
                mUserCenterDelegate.handleBind("setPageHeadImageDetailClick", "");
            }
        });
        mIconImageView = iconImage;
    }

    private void initName(String name) {
        EditText editText = findViewById(R.id.et_user_center_child_item_name_text_view);
        FontUtils.changeFontTypeface(editText, "fzruisyzw");
        nameTextView = editText;
        editText.setText(name);
        // The first filter trims any typed or pasted chunk that contains a space: a single space
        // becomes "" and is dropped, and " ab " is inserted as "ab". An inner space, as in "a b",
        // stays and is rejected at save by checkName. The LengthFilter then caps the field at 20
        // characters.
        nameTextView.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (TextUtils.equals(source, " ") || source.toString().contains(" ")) {
                String st = source.toString().trim();
                return st;
            }

            return null;
        }, new InputFilter.LengthFilter(20)});

        // Losing focus hides the soft keyboard; this is why the other click handlers call
        // clearFocus before acting.
        nameTextView.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
    }

    private void initSaveInfo(boolean userInfoIsNotNull) {
        ivSave = findViewById(R.id.ivSave);

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard returns before any tracking, so a discarded tap logs
                // nothing.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                addPoint("保存");
                nameTextView.clearFocus();
                if (userInfoIsNotNull) {
                    // The length check uses the trimmed text; for example, "  " trims to length 0
                    // and shows the nickname toast without calling the presenter.
                    String nameString = nameTextView.getText().toString().trim();
                    if (nameString.length() == 0 || nameString.length() > 20) {
                        ToastUtil.show(UserCenterChildV2Activity.this, "宝贝昵称仅支持中英文字符及数字，请重新输入");
                    } else {
                        boolean isChinese = checkName(nameString);
                        if (isChinese) {
                            ToastUtil.show(UserCenterChildV2Activity.this, "宝贝昵称仅支持中英文字符及数字，请重新输入");
                        } else {
                            // With no new avatar the profile is saved directly with an empty pic;
                            // otherwise only the image path is handed to the presenter. In both
                            // cases the loading dialog is shown after the presenter call.
                            if (TextUtils.isEmpty(headImagePath)) {
                                mPresenter.saveUserInfor(generateUserBean(""));
                                showLoadingDialog("", true);
                            } else {
                                mPresenter.postImageToQiniu(headImagePath);
                                showLoadingDialog("", true);
                            }
                        }
                    }
                } else {
                    ToastUtil.shortShow(UserCenterChildV2Activity.this, "请求失败");
                }
                // This tracking call runs after every tap that passes the guard, including taps
                // that fail validation.
                mUserCenterDelegate.handleBind("setPageChildInformationSaveClick", "");
            }
        });
    }

    @Override
    public UserCenterChildRequestBean generateUserBean(String img_url) {
        String name = nameTextView.getText().toString();

        UserCenterChildRequestBean requestBean = new UserCenterChildRequestBean();
        requestBean.member_id = DataManager.getMemberid();
        requestBean.baby_name = name;
        requestBean.baby_birthday = birthdayString;
        requestBean.pic = img_url;
        return requestBean;
    }

    /**
     * Returns true when the name fails the pattern, i.e. contains anything other than CJK
     * ideographs U+4E00–U+9FA5, underscore, ASCII letters or digits; for example "小明_01" gives
     * false (accepted) and "Tom!" gives true (rejected).
     */
    private boolean checkName(String name) {
        Pattern pattern = Pattern.compile("^[\u4E00-\u9FA5_a-zA-Z0-9]+$");
        Matcher matcher = pattern.matcher(name);

        return !matcher.find();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login request code is checked first, before the result code or data.
        if (requestCode == loginResultCode) {
            Postcard postcard = ARouter.getInstance().build("/home/main");
            postcard.navigation();
        } else if (resultCode == 150) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            headImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            Bitmap bitmap = BitmapFactory.decodeFile(headImagePath);
            iconImage.setImageBitmap(bitmap);

        } else if (data != null) {

            // Any other result that has data is read as a "path" extra for a photo file; it is
            // wrapped in a file Uri and sent to the crop screen.
            String path = data.getStringExtra("path");
            File file = new File(path);
            Uri uri = Uri.fromFile(file);
            gotoClipActivity(uri);
        }
    }

    /**
     * A null Uri is ignored, so the crop screen is not opened.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        ClipImageActivity.goToClipActivity(this, uri);
    }

    private void initBirthday(String birthdayString) {
        View rlBirthday = findViewById(R.id.rlBirthday);
        TextView tvBirthday = findViewById(R.id.tvBirthday);

        // An empty birthday shows a prompt text instead, while birthdayString keeps the empty or
        // null value.
        if (TextUtils.isEmpty(birthdayString)) {
            tvBirthday.setText("选择生日");
        } else {
            tvBirthday.setText(birthdayString);
        }
        this.birthdayTextView = tvBirthday;

        rlBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameTextView.clearFocus();
                // mStartDatePickerView exists by the time of any tap, because initStartTimePicker
                // runs below while the views are initialised.
                mStartDatePickerView.show();
            }
        });
        initStartTimePicker();

        this.birthdayString = birthdayString;
    }

    private void showPhotoAlter() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.user_center_child_photo_alert, null);
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();
        WindowKt.displayFullScreen(alertDialog.getWindow());
        alertDialog.show();
        alertDialog.setContentView(dialogView);

        TextView btn_user_center_child_photo_alert_cancel = dialogView.findViewById(R.id.btn_user_center_child_photo_alert_cancel);
        TextView btn_user_center_child_photo_alert_pic = dialogView.findViewById(R.id.btn_user_center_child_photo_alert_pic);
        TextView btn_user_center_child_photo_alert_duc = dialogView.findViewById(R.id.btn_user_center_child_photo_alert_duc);

        btn_user_center_child_photo_alert_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btn_user_center_child_photo_alert_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                PermissionCheckUtilForPhoto.requestCameraPermission(UserCenterChildV2Activity.this);
            }
        });

        btn_user_center_child_photo_alert_duc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                PermissionCheckUtilForPhoto.requestAlbumPermission(UserCenterChildV2Activity.this);
            }
        });
    }

    private void getPhotoWithType(int type) {
        String key = getResources().getString(R.string.photo_type);
        int code;
        if (type == PermissionCheckUtilForPhoto.PHOTO_TYPE_DOCUMENTS) {
            code = ducumentsCode;
        } else {
            code = cameraCode;
        }

        Postcard postcard = ARouter.getInstance().build("/usercenter/photo").withInt(key, type);
        postcard.navigation(this, code);
    }

    /**
     * Builds a year-month-day wheel picker inside activity_rootview, limited to dates from
     * 1988-01-01 to the current moment. It opens on the current date rather than the stored
     * birthday. Confirming writes the date as yyyy-MM-dd into birthdayString and the label.
     */
    private void initStartTimePicker() {
        // 控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            // If parsing yields null, setTime throws, the catch logs it, and startDate stays at
            // the current time, so the range shrinks to today.
            Date startDate_date = parseServerTime("1988-01-01", "yyyyy-MM-dd");
            startDate.setTime(startDate_date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar endDate = Calendar.getInstance();
        TimePickerBuilder mPickerView_Builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthdayString = getDateStr(date, "yyyy-MM-dd");
                birthdayTextView.setText(birthdayString);
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.activity_rootview)).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText("选择日期")
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setRangDate(startDate, endDate)
                .setDate(selectedDate);

        mStartDatePickerView = mPickerView_Builder.build();
    }

    /**
     * Parses timeStr as GMT+8 with a Chinese locale, using yyyy-MM-dd HH:mm:ss when no format is
     * given; on a parse failure it returns null instead of throwing.
     */
    public Date parseServerTime(String timeStr, String format) {

        String defaultFormat = "yyyy-MM-dd HH:mm:ss";
        if (format == null || format.isEmpty()) {
            format = defaultFormat;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINESE);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        Date date = null;
        try {
            date = dateFormat.parse(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Formats with the device's default time zone and locale; a date picked as 3 June 2015 with
     * "yyyy-MM-dd" gives "2015-06-03".
     */
    public String getDateStr(Date date, String format) {
        String defaultFormat = "yyyy-MM-dd HH:mm:ss";
        if (format == null || format.isEmpty()) {
            format = defaultFormat;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        String dateStr = dateFormat.format(date);
        return dateStr;
    }

    @Override
    public void onUpdateLocationSuccessed(ChangeLocationEntry bean) {
        ToastUtil.show(this, "修改成功");

        if (bean != null) {
            updateLocation = bean;
            tvCity.setText(updateLocation.getArea_name());
            userInfo.city_name = updateLocation.getArea_name();
            if (updateLocation.getArea_id() != null) {
                userInfo.city_id = updateLocation.getArea_id().toString();
            }
            DataManager.saveUserInfo(userInfo);

            initLocationArea.setArea_name(updateLocation.getArea_name());
            initLocationArea.setArea_id(updateLocation.getArea_id());
        }
    }

    @Override
    public void onUpdateLocationFail(int code) {
        // Code 99998 gets the message about the 30-day limit on changes; every other code gets a
        // plain failure toast.
        if (code == 99998) {
            ToastUtil.show(this, "修改失败，30天内仅允许修改一次");
        } else {
            ToastUtil.show(this, "修改失败");
        }
    }

    @Override
    protected void onPreDestroy() {
        super.onPreDestroy();
        if (null != mPlayWorker) {
            mPlayWorker.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        chooseAreaDialog = null;
        locationDialog = null;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public void onSaveSuccessed(UserEntity user_info) {
        origin_baby_birthday = birthdayString;
        origin_baby_name = user_info.baby_name;
        headImagePath = "";

        // Copies the city picked in this session into the returned entity when the entity's id
        // differs from the picked one, so saving the entity does not bring back an older city.
        if (updateLocation != null && updateLocation.getArea_id() != null && updateLocation.getArea_name() != null && !TextUtils.equals(user_info.city_id, updateLocation.getArea_id().toString())) {
            user_info.city_name = updateLocation.getArea_name();
            user_info.city_id = updateLocation.getArea_id().toString();
        }
        DataManager.saveUserInfo(user_info);
        // Other screens subscribed to EventLogin receive the updated profile this way.
        EventBusUtil.post(new EventLogin(user_info, 1001));

        DialogV6.Builder builder = new DialogV6.Builder();
        DialogV6.ContentConfig contentConfig = new DialogV6.ContentConfig();
        contentConfig.setContent("保存成功");
        builder.setContentConfig(contentConfig);
        DialogV6.ButtonConfig buttonConfig = new DialogV6.ButtonConfig();
        buttonConfig.setText("知道了");
        buttonConfig.setBackgroundResId(R.mipmap.dialogv6_yellow);
        buttonConfig.setClickCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                finish();
                return null;
            }
        });
        List<DialogV6.ButtonConfig> buttonConfigList = new ArrayList<>();
        buttonConfigList.add(buttonConfig);
        builder.setButtons(buttonConfigList);
        DialogV6 dialog = builder.build(this);
        dialog.show();

        hideLoadingDialog();
    }

    @Override
    public void onSaveSuccessed(ChangeLocationEntry bean) {
        ipLocation = bean;
        LogUtil.i("tvCity 请求结果 ====> " + GsonUtil.GsonString(ipLocation));
        if (ipLocation != null && ipLocation.getArea_name() != null && ipLocation.getArea_id() != null) {
            if (locationDialog != null) {
                locationDialog.flushCity(ipLocation);
            }
        } else {
            requestLocationFail();
        }

    }

    @Override
    public void requestLocationFail() {
        if (locationDialog != null) {
            locationDialog.showLocationFail();
        }
    }

    @Override
    public void onSaveFailed(int code) {
        hideLoadingDialog();
        if (code == 99999) {
            ToastUtil.shortShow(this, "宝贝昵称中含有敏感信息，请重新输入");
        } else {
            ToastUtil.shortShow(this, "保存失败");
        }
    }

    /**
     * 个人信息是否有编辑修改，没有修改过退出则不提示用户是否返回
     */
    private boolean hasInfoChanged() {
        String userName = null;
        if (nameTextView != null && nameTextView.getText() != null) {
            userName = nameTextView.getText().toString();
        }

        if (!TextUtils.equals(origin_baby_name == null ? "" : origin_baby_name, userName == null ? "" : userName)
                || !TextUtils.equals(origin_baby_birthday, birthdayString)
                || !TextUtils.isEmpty(headImagePath)) {
            return true;
        }

        return false;
    }

    /**
     * 个人信息已被编辑修改，退出提示用户是否返回
     */
    private void showSaveTipDialog() {
        DialogV6.Builder builder = new DialogV6.Builder();
        DialogV6.ContentConfig contentConfig = new DialogV6.ContentConfig();
        contentConfig.setContent("还未保存编辑信息，确认退出吗？");
        builder.setContentConfig(contentConfig);
        DialogV6.ButtonConfig buttonConfig = new DialogV6.ButtonConfig();
        buttonConfig.setText("确认");
        buttonConfig.setBackgroundResId(R.mipmap.dialogv6_blue_normal);
        buttonConfig.setClickCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                finish();
                return null;
            }
        });

        DialogV6.ButtonConfig buttonConfig2 = new DialogV6.ButtonConfig();
        buttonConfig2.setText("取消");
        buttonConfig2.setBackgroundResId(R.mipmap.dialogv6_yellow);
        buttonConfig2.setClickCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                return null;
            }
        });

        List<DialogV6.ButtonConfig> buttonConfigList = new ArrayList<>();
        buttonConfigList.add(buttonConfig);
        buttonConfigList.add(buttonConfig2);
        builder.setButtons(buttonConfigList);
        DialogV6 dialog = builder.build(this);
        dialog.show();
    }

    @Override
    public void onNetworkFailed() {
        hideLoadingDialog();
        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
    }
}
