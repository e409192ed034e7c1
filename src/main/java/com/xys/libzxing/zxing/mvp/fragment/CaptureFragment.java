/*
 * Runs a camera barcode and QR scanner screen, resolves what was scanned and routes the user to
 * the matching in-app page, or shows a notice when the code can't be used. The camera opens only
 * when a preview surface exists: onResume opens it at once or waits for surfaceCreated, and
 * onPause and restartCamera tear it down in the reverse order. A decoded result enters
 * handleDecode, which either routes directly or asks the presenter for book info; the answer comes
 * back through onDataLoadSucc or onDataLoadFailed. When isShowVipDialog is set, no camera is
 * opened and the expired-trial notice is shown instead.
 */
package com.xys.libzxing.zxing.mvp.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpFragment;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.OneButtonDialog;
import com.sylanix.lib.widget.dialog.DialogV6;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.Result;
import com.tencent.bugly.crashreport.CrashReport;
import com.xys.libzxing.R;
import com.xys.libzxing.zxing.QrCodeDelegate;
import com.xys.libzxing.zxing.camera.CameraManager;
import com.xys.libzxing.zxing.mvp.Bean.ARShowBeanT;
import com.xys.libzxing.zxing.mvp.BookInfo;
import com.xys.libzxing.zxing.mvp.contract.CaptureActivityCallback;
import com.xys.libzxing.zxing.mvp.contract.QrcodeContract;
import com.xys.libzxing.zxing.mvp.presenter.QrcodePresenter;
import com.xys.libzxing.zxing.utils.BeepManager;
import com.xys.libzxing.zxing.utils.CaptureActivityHandler;
import com.xys.libzxing.zxing.utils.InactivityTimer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 扫描Q码
 *
 */
public abstract class CaptureFragment extends MvpFragment<QrcodePresenter> implements View.OnClickListener,
        QrcodeContract.View, SurfaceHolder.Callback , SensorEventListener {

    private static final String ABC_TIME_DOWNLOAD_SCHEME = "https://reading-app.example/download.html";
    private static final String ABC_TIME_DOWNLOAD_SCHEME_PHONICS_BOOK_DETAIL = "1";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Accepts an optional sign followed by any run of digits; since the run may be empty, an empty
     * string or a lone sign also matches. The pattern is compiled again on each call.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * Created lazily in initCamera from the current cameraManager and set back to null whenever
     * the camera is torn down, so it is null between pause and the next camera start.
     */
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private CameraManager cameraManager;
    private BeepManager beepManager;

    /**
     * Read from the fragment arguments; when true, the camera is never opened and the
     * expired-trial notice replaces scanning.
     */
    boolean isShowVipDialog = false;

    ARShowBeanT arShowBean;

    private SurfaceView scanPreview = null;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private ImageView scanLine;

    private TextView scanTitle;

    private TextView expireText;
    /**
     * Scan-box area in camera-resolution pixels; stays null until initCrop runs after the camera
     * opens.
     */
    private Rect mCropRect = null;
    /**
     * Tracks whether the preview surface currently exists; it decides whether the camera opens
     * immediately or waits for the surfaceCreated callback.
     */
    private boolean isHasSurface = false;

    private ImageView leftImageView;
    private ImageView rightImageView;
    /**
     * Starting X offsets of the two side images, captured before the opening animation so they can
     * be restored when it ends.
     */
    private float leftTranslationX;
    private float rightTranslationX;
    float curTranslationY;
    DisplayMetrics outMetrics;

    private TextView razText;

    private QrCodeDelegate mQrCodeDelegate;
    private BookInfo mBookInfo;

    private String mParam1;
    private String mParam2;
    /**
     * Last display orientation sent to the camera; -1 means none yet, so the next changeRotation
     * call always applies one.
     */
    private int degree = -1;
    private SensorManager sensorManager;
    private ObjectAnimator animatorLeft;
    private ObjectAnimator animatorRight;

    /**
     * Screen size passed in through arguments; stays 0 when no arguments are supplied, which
     * collapses the animation distances below to zero.
     */
    private int widthPixels;

    private int heightPixels;
    private  RelativeLayout scanDialog;
    private  TextView contentContent;
    private  Button goVip;
    private View ScanViewDialog;
    private Button button;


    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Binds the views, reads the arguments, creates the timers and registers the accelerometer;
     * the sensor registration made here is undone in onDestroy.
     */
    @Override
    protected void initEventAndData() {

        fitToParentWOHAndCenter(mView.findViewById(R.id.layout_new_scan));

        View navContainer = $(R.id.nav_qrcode_fragment);
        navContainer.setVisibility(View.GONE);

        Button backBtn = (Button) navContainer.findViewById(R.id.btn_nav_bar_button);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeScanCodeActivity();
            }
        });

        if (getArguments() != null) {

            // Bundle.getInt returns 0 for a missing key, so an absent size leaves the animations
            // with zero travel.
            widthPixels = getArguments().getInt("scren_width_ar");
            heightPixels = getArguments().getInt("scren_height_ar");
            isShowVipDialog = getArguments().getBoolean("showVip_ar", false);

        }

        scanTitle = (TextView) navContainer.findViewById(R.id.tv_nav_bar_text_view);
        scanTitle.setText("扫一扫");
        FontUtils.changeFontTypeface(scanTitle, "fzruisyjw_cu");

        scanPreview = (SurfaceView) $(R.id.capture_preview);
        scanContainer = (RelativeLayout) $(R.id.capture_container);
        scanCropView = (RelativeLayout) $(R.id.capture_crop_view);
        scanLine = (ImageView) $(R.id.capture_scan_line);
        razText = (TextView) $(R.id.tv_qrcode_raz);
        expireText = (TextView) $(R.id.tv_qrcode_expiredata);

        leftImageView = (ImageView) $(R.id.left_image);
        rightImageView = (ImageView) $(R.id.right_image);
        // Read before changeAnimator moves the images, so the end-of-animation handler can put
        // them back exactly.
        leftTranslationX = leftImageView.getTranslationX();
        rightTranslationX = rightImageView.getTranslationX();


        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity());

        FontUtils.changeFontTypeface("fzruisyjw_zhun", razText, expireText);
        setExpireDataText();

        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // Each accelerometer sample calls onSensorChanged, which is how the preview follows the
        // device turning between the two landscape rotations.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Baseline for the scan-line travel used by scanTranslateAnimationDown and
        // scanTranslateAnimationUp.
        curTranslationY = scanLine.getTranslationY();
        scanLine.setVisibility(View.GONE);
        scanDialog = (RelativeLayout) $(R.id.scan_dialog);
        goVip = (Button) $(R.id.govip);
        contentContent = (TextView) $(R.id.tv_dialog_content);
        contentContent.setText(" 伤心...扫码试用期已结束。开通VIP，开启阅读之旅吧～更多RAZ绘本等你解锁哦～");
        // Sends the user to payment with the same fromType value that the new-style expired dialog
        // uses.
        goVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RouteDelegate.payment().withInt("fromType", 10).jump();

            }
        });
        scanDialog.setVisibility(View.GONE);

        // Starts the side-image opening animation; the scan line begins moving only after it ends.
        changeAnimator();


        mQrCodeDelegate = new QrCodeDelegate();

    }

    /**
     * Scales the view uniformly so it covers its parent on both axes, anchored at the top centre.
     * Example: parent 1080x2340 and view 1080x1920 give scaleX 1.0 and scaleY 1.21875, and the
     * larger value is applied to both axes, so the view spills past the parent's sides rather than
     * leaving gaps.
     */
    private void fitToParentWOHAndCenter(View view) {
        // Delayed by 200 ms so layout has a chance to measure both views; if a size is still 0,
        // that axis falls back to a scale of 1.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                int parentWidth = ((ViewGroup) view.getParent()).getMeasuredWidth();
                int parentHeight = ((ViewGroup) view.getParent()).getMeasuredHeight();

                int myWidth = view.getMeasuredWidth();
                int myHeight = view.getMeasuredHeight();
                view.setPivotX(myWidth / 2f);
                // Pivot at the top edge keeps the top aligned, so any extra height from scaling
                // grows downward.
                view.setPivotY(0);
                float scaleX = myWidth > 0 ? parentWidth * 1f / myWidth : 1.0f;
                float scaleY = myHeight > 0 ? parentHeight * 1f / myHeight : 1.0f;
                float targetScale = Math.max(scaleX, scaleY);
                view.setScaleX(targetScale);
                view.setScaleY(targetScale);
            }
        }, 200);
    }

    private void setExpireDataText() {
        expireText.setVisibility(View.INVISIBLE);
    }

    private boolean isShowFragment = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility for getIsShow; the flag only changes through this callback.
        if (isVisibleToUser) {
            isShowFragment = true;
        } else {
            isShowFragment = false;
        }
    }

    TranslateAnimation animation;
    LottieAnimationView animationView;

    private void animToptoBottom() {

        //设置动画效果，fromXDelta 为动画开始的点的X坐标   toXDelta：动画结束的点的X坐标
        //fromYDelta为动画开始的点的Y坐标	toYDelta：动画结束的点的Y坐标
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, (float) 0,
                Animation.RELATIVE_TO_PARENT, (float) 0,
                Animation.RELATIVE_TO_PARENT, (float) -0.10,
                Animation.RELATIVE_TO_PARENT, (float) 0.98);
        //设置动画时间 单位是毫秒
        animation.setDuration(1800);
        //设置动画的循环播放次数
        animation.setRepeatCount(0);
        animation.setRepeatMode(0);
        //利用scanLine执行这个动画
        scanLine.startAnimation(animation);
        //动画执行结束时监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            //动画开始时回调此函数
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanLine.setPivotX(0.5f);
                scanLine.setPivotY(0.5f);
                scanLine.setRotation(180f);
                animBottomtoTop();
            }

            //动画重复时回调此函数
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void animBottomtoTop() {
        //设置动画效果，fromXDelta 为动画开始的点的X坐标   toXDelta：动画结束的点的X坐标
        //fromYDelta为动画开始的点的Y坐标	toYDelta：动画结束的点的Y坐标
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, (float) 0,
                Animation.RELATIVE_TO_PARENT, (float) 0,
                Animation.RELATIVE_TO_PARENT, (float) 0.98,
                Animation.RELATIVE_TO_PARENT, (float) -0.10);
        //设置动画时间 单位是毫秒
        animation.setDuration(1800);
        //设置动画的循环播放次数
        animation.setRepeatCount(0);
        animation.setRepeatMode(0);
        //利用scanLine执行这个动画
        scanLine.startAnimation(animation);
        //动画执行结束时监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            //动画开始时回调此函数
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanLine.setRotation(0f);
                animToptoBottom();
            }

            //动画重复时回调此函数
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds a fresh CameraManager each time and resets degree and handler, so nothing from a
     * previous session is reused after onPause closed the driver.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!isShowVipDialog){
            cameraManager = new CameraManager(getContext());
            degree = -1;
            handler = null;

            // If the surface survived the pause, it is reused directly; otherwise opening waits
            // for surfaceCreated via the registered callback.
            if (isHasSurface) {
                initCamera(scanPreview.getHolder());
            } else {
                scanPreview.getHolder().addCallback(this);
            }
            inactivityTimer.onResume();

            changeRotation();
        }else{
            showScanExpiredDialog();
        }

    }

    /**
     * Same teardown as onPause followed by the same start-up as onResume; it runs when the user
     * confirms the could-not-recognize dialog, so scanning resumes without leaving the screen.
     */
    private void restartCamera() {
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }

        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        // Removing the callback before possibly adding it again avoids registering this fragment
        // twice on the same holder.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }

        cameraManager = new CameraManager(getContext());
        degree = -1;

        if (isHasSurface) {
            initCamera(scanPreview.getHolder());
        } else {
            scanPreview.getHolder().addCallback(this);
        }
        changeRotation();
    }

    /**
     * Stops the decoding handler before closing the camera driver, since the handler was built on
     * top of cameraManager.
     */
    @Override
    public void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (inactivityTimer != null) {
            inactivityTimer.onPause();
        }
        if (beepManager != null) {
            beepManager.close();
        }

        if (cameraManager != null) {
            try {
                cameraManager.closeDriver();
            } catch (Exception e) {
                LogUtil.w("close camera failed, e = " + e.getMessage());
            }
        }

        // Without a live surface, the callback is removed so a surfaceCreated arriving after the
        // pause cannot open the camera in the background.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }


        super.onPause();
    }

    @Override
    public void onDestroy() {

        inactivityTimer.shutdown();
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {

    }

    /**
     * isHasSurface guards against opening twice when onResume has already started the camera on an
     * existing surface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            LogUtil.e("*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if(!isShowVipDialog){
            if (!isHasSurface) {
                isHasSurface = true;
                initCamera(holder);
            }
        }else{
            showScanExpiredDialog();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for a new surface instead of opening on a destroyed
        // one.
        isHasSurface = false;
    }


    @Override
    public void onDataLoadSucc(int what, Object response) {
        LogUtil.i("check  down succ");

        // Only a BookInfo response for a request other than REQUEST_CODE_IS_SHOW (the AR play
        // type) opens the book. All other successful responses are ignored.
        if (what != QrcodePresenter.REQUEST_CODE_IS_SHOW && response instanceof BookInfo) {
            toReadActive((BookInfo) response);
        }
    }


    /**
     * Public switch for the expired-trial notice; true shows it in whichever style isNewVersion
     * selects, false hides only the in-layout panel. It does nothing before scanDialog is bound.
     */
    public void showScanDialog(boolean scanCode){
        if(scanDialog != null){
            if(scanCode){
                showScanExpiredDialog();
            }else{
                scanDialog.setVisibility(View.GONE);
            }

        }



    }

    /**
     * Routes to the book activation page with the book id and cid, closes the scanner through the
     * host activity and records a successful scan statistic. The same statistic map is built a
     * second time as the return value.
     */
    private Map<String, String> toReadActive(BookInfo bookInfo) {
        mBookInfo = bookInfo;
        ARouter.getInstance().build("/library/book_active").withString("bookId", String.valueOf(mBookInfo.id)).withBoolean("fromQRcode", true).withInt("cid", mBookInfo.cid).navigation();

        closeScanCodeActivity();
        mQrCodeDelegate.handleBind("homeQRResult", StatisticsMap.create().put("isResult", "是").put("book_id", String.valueOf(bookInfo.id)).put("book_name", bookInfo.book_name).getMap());
        return StatisticsMap.create().put("isResult", "是").put("book_id", String.valueOf(bookInfo.id)).put("book_name", bookInfo.book_name)
                .getMap();
    }


    @Override
    public void onDataLoadFailed(int what, ApiException response) {

        // A network failure ends the scan with a toast; any other API error is shown as a
        // could-not-recognize notice that offers to rescan.
        if (response.isNetworkConnectError()) {
            ToastUtil.show(getContext(), "当前网络不可用 请检查网络设置");
            closeScanCodeActivity();
        } else {
            showScanDialog();
        }
    }

    /**
     * Shows the could-not-recognize notice and records an unsuccessful scan statistic. In both
     * dialog styles the confirm action calls restartCamera. The new style returns null without
     * showing anything when the activity is gone or finishing, and that path also skips the
     * statistic.
     */
    private Map<String, String> showScanDialog() {
        if (isNewVersion()) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
            DialogV6.ContentConfig contentConfig = new DialogV6.ContentConfig();
            contentConfig.setContent("发现新事物，努力识别中。\n敬请期待~");
            DialogV6.ButtonConfig buttonConfig = new DialogV6.ButtonConfig();
            buttonConfig.setText("确定");
            buttonConfig.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal);
            buttonConfig.setClickCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    restartCamera();
                    return null;
                }
            });
            DialogV6.Builder builder = new DialogV6.Builder();
            builder.setShowClose(false);
            builder.setContentConfig(contentConfig);
            List<DialogV6.ButtonConfig> buttons = new ArrayList<>();
            buttons.add(buttonConfig);
            builder.setButtons(buttons);
            builder.build(activity).show();
        } else {
            new OneButtonDialog().create(getContext(), "发现新事物，努力识别中。\n敬请期待~", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    restartCamera();
                }
            }, false).show();
        }
        mQrCodeDelegate.handleBind("homeQRResult", StatisticsMap.create().put("isResult", "否").getMap());
        return StatisticsMap.create().put("isResult", "否").getMap();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Tried in order: the 21-day punch link, then the download-page scheme, then a plain numeric
     * book id. Anything else shows the could-not-recognize dialog. Only the numeric path reaches
     * the presenter, and its reply arrives in onDataLoadSucc or onDataLoadFailed.
     */
    public void handleDecode(Result result, Bundle bundle) {
        final String text = result.getText();
        // Needs the prefix and the path fragment together; a text with only one of them falls
        // through to the other checks.
        if (!TextUtils.isEmpty(text) && text.startsWith("evdania:") && text.contains("ABCReading/21DaysPunch/punch")) {
            ARouter.getInstance().build("/punch21/home").navigation();
            closeScanCodeActivity();
            return;
        }

        if (handleDownloadHtmlScheme(text)) {
            return;
        }
        int bookId = -1;
        // Example: "2915" parses and is remapped to 1809 below, "abc" throws and shows the dialog,
        // and a download-page URL that handleDownloadHtmlScheme did not consume also fails here.
        try {
            bookId = Integer.parseInt(result.getText());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showScanDialog();
            return;
        }

        // 部分二维码编号映射到实际的绘本id
        if (bookId == 2915) {
            bookId = 1809;
        } else if (bookId == 2903) {
            bookId = 2519;
        } else if (bookId == 2887) {
            bookId = 2141;
        } else if (bookId == 2877) {
            bookId = 300;
        }

        // The beep and the inactivity reset happen only once a numeric id is accepted, not for the
        // routed or rejected cases above.
        mPresenter.doGetBookInfo(bookId, 1);
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();

    }

    /**
     * 处理跳转wap页面的二维码
     *
     * @param text 扫描到的二维码内容
     */
    private boolean handleDownloadHtmlScheme(String text) {
        // Returns true only when the scan was fully handled here. A matching URL whose type is not
        // the phonics detail value returns false, as does any exception, so handleDecode keeps
        // going.
        if (!text.startsWith(ABC_TIME_DOWNLOAD_SCHEME)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(text);
            LogUtil.d("CaptureFragment," + text);
            String type = uri.getQueryParameter("type");
            if (ABC_TIME_DOWNLOAD_SCHEME_PHONICS_BOOK_DETAIL.equals(type)) {
                UserEntity user = DataManager.getUserInfo();
                // Without a user, VIP status or remaining phonics days, the user gets the phonics
                // list page instead of the detail page; the scan still counts as handled.
                if (user == null || !user.isVip() || user.phonics_vip_left_day <= 0) {
                    ToastUtil.show(getContext(), "暂无SVIP权益");
                    ARouter.getInstance().build("/library/book_phonics_new_version").navigation();
                    return true;
                }
                String strIdStr = uri.getQueryParameter("book_id");
                if (TextUtils.isEmpty(strIdStr)) {
                    strIdStr = "";
                }
                // An empty or non-numeric book_id makes parseInt throw; the catch below logs it
                // and returns false.
                int bookId = Integer.parseInt(strIdStr);
                ARouter.getInstance().build("/library/book_phonics/detail").withInt("book_id", bookId).navigation();
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * Opens the camera on the given surface, creates the decode handler and then computes the crop
     * area. Both IOException and RuntimeException, including a host activity that is not a
     * CaptureActivityCallback, end in the camera error dialog and a crash report.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Both onResume and surfaceCreated can reach here, so a second call while the camera is
        // open is ignored.
        if (cameraManager.isOpen()) {
            LogUtil.w("initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            if (handler == null) {
                handler = new CaptureActivityHandler((CaptureActivityCallback) getActivity(), cameraManager,
                        CaptureActivityHandler.BARCODE_MODE | CaptureActivityHandler.QRCODE_MODE);
            }

            // Runs after openDriver because it needs the camera resolution.
            initCrop();
        } catch (IOException ioe) {
            LogUtil.d(ioe);
            displayFrameworkBugMessageAndExit();
            CrashReport.postCatchedException(new Throwable("initCamera()  IOEXCEPTION, ", ioe));
        } catch (RuntimeException e) {
            LogUtil.w("Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
            CrashReport.postCatchedException(new Throwable("initCamera()  RuntimeException, ", e));
        }
    }

    /**
     * Both the OK button and cancelling the dialog close the scanning screen, so the user can't
     * stay on a broken camera.
     */
    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.zxing_bar_name));
        builder.setMessage("Camera error");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                closeScanCodeActivity();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                closeScanCodeActivity();
            }
        });
        builder.show();
    }

    /**
     * Asks the handler to restart the preview later; when the camera isn't running, there is no
     * handler and nothing happens.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }

    }

    public Rect getCropRect() {
        return mCropRect;
    }

    /**
     * Maps the on-screen scan box into camera-resolution pixels with a linear scale per axis,
     * using integer division. Example: box at x=90 in a container 1080 wide with a camera 1920
     * wide gives 90*1920/1080 = 160, and the width scales the same way.
     */
    private void initCrop() {

        int cameraWidth = cameraManager.getCameraResolution().x;
        int cameraHeight = cameraManager.getCameraResolution().y;
        Log.i("+++++++++", "cameraWidth=" + cameraWidth + " cameraHeight=" + cameraHeight);

        View vScanBox = mView.findViewById(R.id.scan_actual_box);
        View parentView = mView.findViewById(R.id.capture_container);

        int parentLocation[] = new int[2];
        parentView.getLocationInWindow(parentLocation);
        Log.i("+++++++++", "containerLocation" + parentLocation[0] + "____" + parentLocation[1]);
        int location[] = new int[2];
        vScanBox.getLocationInWindow(location);
        Log.i("+++++++++", "location" + location[0] + "____" + location[1]);

        // Window coordinates include the area above the container; only on devices matched by
        // isXueErSiPad is the container's own window Y subtracted from the box Y.
        int statusHeight = 0;
        if (ChannelUtils.isXueErSiPad(getContext())) {
            statusHeight = parentLocation[1];
        }

        int x = location[0];
        int y = location[1] - statusHeight;
        int width = vScanBox.getWidth();
        int height = vScanBox.getHeight();
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        x = x * cameraWidth / containerWidth;
        y = y * cameraHeight / containerHeight;
        width = width * cameraWidth / containerWidth;
        height = height * cameraHeight / containerHeight;

        Log.i("+++++++++", "x=" + x + " y=" + y + " width=" + width + " height=" + height + " containerWidth:" + containerWidth + " containerHeight" + containerHeight);

        mCropRect = new Rect(x, y, width + x, height + y);

        Log.i("+++++++++", "mCropRect" + mCropRect);
    }

    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Fires for every accelerometer sample; changeRotation's degree cache keeps the camera from
     * being reconfigured on each one.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (Sensor.TYPE_ACCELEROMETER == sensorEvent.sensor.getType()) {
            changeRotation();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Only the two landscape rotations change anything: ROTATION_90 maps to 0 degrees and
     * ROTATION_270 to 180. Any other rotation keeps the last setting. It does nothing until a
     * surface exists and the camera was opened on it.
     */
    private void changeRotation() {
        if (!isHasSurface) {
            return;
        }

        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90) {
            if (degree != 0) {
                degree = 0;
                cameraManager.setDisplayOrientation(0);
            }
        } else if (rotation == Surface.ROTATION_270) {
            if (degree != 180) {
                degree = 180;
                cameraManager.setDisplayOrientation(180);
            }
        }
    }

    /**
     * The host activity implements this to close the scanner; closeScanCodeActivity does nothing
     * for hosts that don't.
     */
    public interface finishScaningActivityIm {
        void finishScanCodeActivity();
    }

    private void closeScanCodeActivity() {
        if (getActivity() instanceof finishScaningActivityIm) {
            ((finishScaningActivityIm) getActivity()).finishScanCodeActivity();
        }
    }


    public boolean getIsShow() {
        return isShowFragment;
    }

    /**
     * Moves the scan line down linearly for 2000 ms, and when it ends the upward pass starts, so
     * the two methods loop until the view stops animating. Example with heightPixels 2400 and
     * curTranslationY 0: from 300 (2400/8) to 1142 (2400/7 = 342 plus 2400/3 = 800).
     */
    public void scanTranslateAnimationDown() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0, 0, curTranslationY + heightPixels / 8, heightPixels / 7 + heightPixels / 3
        );
        translateAnimation.setDuration(2000);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanTranslateAnimationUp();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scanLine.setVisibility(View.VISIBLE);
        scanLine.startAnimation(translateAnimation);
    }


    /**
     * The reverse of scanTranslateAnimationDown over the same two end points; its end starts the
     * downward pass again.
     */
    public void scanTranslateAnimationUp() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0, 0, heightPixels / 7 + heightPixels / 3, curTranslationY + heightPixels / 8
        );
        translateAnimation.setDuration(2000);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanTranslateAnimationDown();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scanLine.setVisibility(View.VISIBLE);
        scanLine.startAnimation(translateAnimation);

    }

    /**
     * Chooses between the DialogV6 style and the older dialog or in-layout panel; this class
     * returns false, and subclasses may override it.
     */
    protected boolean isNewVersion() {
        return false;
    }

    /**
     * Slides the two side images apart by half the screen width each over 1500 ms. Any running
     * animators are ended first so a repeated call doesn't stack animations.
     */
    private void changeAnimator() {

        leftImageView.setVisibility(View.VISIBLE);
        rightImageView.setVisibility(View.VISIBLE);
        if (animatorLeft != null && animatorLeft.isRunning()) {
            animatorLeft.end();
        }
        if (animatorRight != null && animatorRight.isRunning()) {
            animatorRight.end();
        }

        animatorLeft = ObjectAnimator.ofFloat(leftImageView, "translationX", leftTranslationX, -widthPixels / 2);
        animatorRight = ObjectAnimator.ofFloat(rightImageView, "translationX", rightTranslationX, widthPixels / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorLeft).with(animatorRight);
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        // The listener is added just after start, but it still receives the end callback 1500 ms
        // later.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The images are hidden and returned to their captured offsets, so a later call
                // starts from the same position.
                leftImageView.setVisibility(View.GONE);
                rightImageView.setVisibility(View.GONE);
                leftImageView.setTranslationX(leftTranslationX);
                rightImageView.setTranslationX(rightTranslationX);
                // With an expired trial, the scan line stays hidden because no camera is running
                // behind it.
                if (isShowVipDialog) {
                    scanLine.setVisibility(View.GONE);
                } else {
                    scanLine.setVisibility(View.VISIBLE);
                    scanTranslateAnimationDown();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 扫码过期弹窗
     */
    private void showScanExpiredDialog() {

        // The new style needs a live activity and can't be dismissed by an outside tap. The old
        // style just shows the panel bound in initEventAndData, whose button routes to payment the
        // same way.
        if (isNewVersion()) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            DialogV6.ContentConfig contentConfig = new DialogV6.ContentConfig();
            contentConfig.setContent("伤心...扫码试用期已结束。开通VIP，开启阅读之旅吧～更多RAZ绘本等你解锁哦～");
            DialogV6.ButtonConfig buttonConfig = new DialogV6.ButtonConfig();
            buttonConfig.setText("开通VIP");
            buttonConfig.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal);
            buttonConfig.setClickCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    RouteDelegate.payment().withInt("fromType", 10).jump();
                    return null;
                }
            });
            DialogV6.Builder builder = new DialogV6.Builder();
            builder.setCancelOutside(false);
            builder.setContentConfig(contentConfig);
            List<DialogV6.ButtonConfig> buttons = new ArrayList<>();
            buttons.add(buttonConfig);
            builder.setButtons(buttons);
            builder.build(activity).show();
        } else {
            scanDialog.setVisibility(View.VISIBLE);
        }
    }

}
