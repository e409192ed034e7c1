/*
 * Runs a QR-code scan screen. onCreate reads the screen size and the entrance type, then places a
 * CaptureNewFragment in the container with those values in its arguments. handleDecode first tries
 * to read the decoded text as flash-card JSON: for the AI story entrance the card is returned to
 * the caller, and for other entrances it opens a flash-card page. Any other code goes through
 * needBlock's login and expiry checks before the fragment handles it and a result Intent is set.
 * The handler, crop-rect and camera-manager getters copy the fragment's current values into
 * fields, so each field is only as fresh as the last getter call.
 */
package com.xys.libzxing.zxing.new_version;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.data.CardType;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.FlashCard;
import com.sylanix.businesslib.data.ScanEntrance;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.QrcodeExpireDialog;
import com.sylanix.lib.widget.CommonDialog;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.lib_common.utils.LogUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.Result;
import com.xys.libzxing.R;
import com.xys.libzxing.zxing.QrCodeDelegate;
import com.xys.libzxing.zxing.camera.CameraManager;
import com.xys.libzxing.zxing.mvp.contract.CaptureActivityCallback;
import com.xys.libzxing.zxing.mvp.fragment.CaptureFragment;
import com.xys.libzxing.zxing.utils.CaptureActivityHandler;
import com.xys.libzxing.zxing.utils.Config;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * <p/>
 * 二维码  activity
 * <p/>
 * 扫描二维码后处理类
 */

public class ArScanNewActivity extends FragmentActivity implements CaptureFragment.finishScaningActivityIm, CaptureActivityCallback, CustomAdapt {

    private FrameLayout frameLayout;
    private Button leftBackBtn;
    private CaptureNewFragment captureFragment;
    private CaptureActivityHandler handler;
    private CameraManager cameraManager;
    /**
     * Starts from the launch Intent extra, is passed to the fragment's arguments, and needBlock
     * sets it to true when an expired QR code is met.
     */
    boolean isShowVipDialog = false;
    /**
     * Cached crop rectangle; it stays null until getCropRect runs while a fragment exists.
     */
    private Rect mCropRect = null;
    /**
     * Defaults to the user-center entrance and is overwritten from the "entrance_ar" extra; it
     * selects the branches in handleFlashCard and needBlock.
     */
    private int entranceType = ScanEntrance.USER_CENTER.getType();



    /**
     * 按812dp宽度适配屏幕密度
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the 812dp width-based sizing from getSizeInDp and isBaseOnWidth once the window
        // is attached.
        AutoSizeCompat.autoConvertDensity(this.getResources(), getSizeInDp(), isBaseOnWidth());
    }




    /**
     * Raw display pixel size, read in initARData, which runs before changeScanCodeFragment uses
     * it.
     */
    private int screHight;
    private int screWidth;

    private QrCodeDelegate qrCodeDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ar_new);
        // Order matters: initARData must fill the screen size and entranceType before initView
        // builds the fragment's arguments from them. qrCodeDelegate is used only by
        // addPointWithParams.
        initARData();
        initView();
        qrCodeDelegate = new QrCodeDelegate();

    }

    private void initARData(){
        screHight = gethight();
        screWidth = getWidth();
        entranceType = getIntent().getIntExtra("entrance_ar", ScanEntrance.USER_CENTER.getType());
    }

    private void initView() {
        frameLayout = (FrameLayout) findViewById(R.id.bdar_id_fragment_container);

        leftBackBtn = findViewById(R.id.btn_nav_bar_button);
        leftBackBtn.setOnClickListener(v -> finish());

        // On this channel the container gets top and bottom margins of dp_100, and
        // changeScanCodeFragment takes the same padding off the height twice.
        if (ChannelUtils.isXueErSiPad(this)) {
            int padding = getResources().getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_100);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // Margins are set only if the params support them; otherwise the layout is left as is.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams)
                        .setMargins(0, padding, 0, padding);

                frameLayout.setLayoutParams(layoutParams);
            }
        }

        /**
         * 是否为扫一扫完以后出现的弹窗
         */
        if (getIntent() != null) {
            // Defaults to false when the extra is absent, and the value is also stored through
            // DataManager.setVipScan.
            isShowVipDialog = getIntent().getBooleanExtra(Config.IS_SHOW_VIP_DIALOG_VIEW_FRAGMET, false);
            DataManager.setVipScan(isShowVipDialog);
        }
        changeScanCodeFragment();

    }

    private void changeScanCodeFragment() {
        // Reuses an existing fragment, so calling again replaces the container's content with the
        // same instance and fresh arguments.
        if (captureFragment == null) {
            captureFragment = new CaptureNewFragment();
        }


        Bundle bundle = new Bundle();
        bundle.putInt(Config.SCREN_WIDTH_KEY, screWidth);
        if (ChannelUtils.isXueErSiPad(this)) {
            int padding = getResources().getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_100);
            // Example: heightPixels 1600 and dp_100 resolving to 100px gives 1600 - 200 = 1400,
            // matching the margins set in initView.
            bundle.putInt(Config.SCREN_HEIGHT_KEY, screHight - padding * 2);
        } else {
            bundle.putInt(Config.SCREN_HEIGHT_KEY, screHight);
        }

        /**
         * 是否为扫一扫完以后出现的弹窗
         */
        bundle.putBoolean(Config.IS_SHOW_VIP_DIALOG_VIEW_FRAGMET, isShowVipDialog);
        bundle.putInt("entrance_type", entranceType);
        captureFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.bdar_id_fragment_container, captureFragment);
        // Commit the transaction
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 处理扫描结果
     */
    @Override
    public void handleDecode(Result result, Bundle bundle) {
        try {
            // Text that parses with a FLASH_CARD cardType and a non-null cardInfo ends here. Text
            // that fails to parse is logged and then treated as an ordinary code.
            FlashCard flashCard = GsonUtil.getInstance().fromJson(result.getText(), FlashCard.class);
            if (flashCard != null && CardType.FLASH_CARD.getType() == flashCard.getCardType() && flashCard.getCardInfo() != null) {
                handleFlashCard(flashCard);
                return;
            }
        } catch (Exception e) {//非闪卡内容，不做处理
            LogUtil.e("扫码解析闪卡失败 = " + e.getMessage());
        }

        // When needBlock returns true it has already finished the screen, opened login or shown a
        // dialog, so the fragment gets no result.
        if (needBlock()) {
            return;
        }

        if (null != captureFragment) {
            captureFragment.handleDecode(result, bundle);
        }

        // The field is filled only by getCameraManager, so the result Intent is set only after
        // that getter has run while the fragment existed. The incoming bundle gets the resolution
        // and the text added to it.
        if (cameraManager != null) {
            Intent resultIntent = new Intent();

            bundle.putInt("width", cameraManager.getCameraResolution().x);
            bundle.putInt("height", cameraManager.getCameraResolution().y);
            bundle.putString("result", result.getText());

            resultIntent.putExtras(bundle);
            ArScanNewActivity.this.setResult(RESULT_OK, resultIntent);
        }
    }

    /**
     * Tracks the scanned word with a label for the entrance. For the AI story entrance it returns
     * the card info to the caller and finishes; otherwise it opens the "/flashcard/remember" route
     * and leaves this screen open.
     */
    private void handleFlashCard(FlashCard flashCard) {
        Map<String, String> map = new HashMap<>();
        map.put("words_name", flashCard.getCardInfo().getWord());
        if (ScanEntrance.AI_STORY.getType() == entranceType) {
            map.put("entrance_describe", "AI讲故事");
        } else if (ScanEntrance.FLASH_CARD.getType() == entranceType) {
            map.put("entrance_describe", "闪卡");
        } else {
            map.put("entrance_describe", "个人中心");
        }
        StatisticsHelper.getHelper().customEventTrack("scanResult", "扫一扫成功", map);
        if (entranceType == ScanEntrance.AI_STORY.getType()) {
            Intent intent = new Intent();
            intent.putExtra("scan_card_info", flashCard.getCardInfo());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ARouter.getInstance().build("/flashcard/remember").withParcelable("data", flashCard.getCardInfo()).navigation();
        }
    }

    /**
     * 立即显示扫描结果
     */
    @Override
    public void rightNowResult(Intent intent) {
        // Finishes at once with the caller-built Intent as the result.
        ArScanNewActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public Camera.Size getPreviewSize() {
        // Goes through getCameraManager, so it reads the fragment's current camera manager when a
        // fragment exists.
        return getCameraManager().getPreviewSize();
    }

    @Override
    public Handler getHandler() {
        if (captureFragment != null) {
            // The fragment's handler must be a CaptureActivityHandler. Without a fragment, the
            // last cached handler is returned.
            handler = (CaptureActivityHandler) captureFragment.getHandler();
        }
        return handler;
    }

    @Override
    public Rect getCropRect() {
        if (captureFragment != null) {
            mCropRect = captureFragment.getCropRect();
        }
        return mCropRect;

    }

    public CameraManager getCameraManager() {
        if (captureFragment != null) {
            cameraManager = captureFragment.getCameraManager();
        }
        return cameraManager;
    }

    @Override
    public void finishScanCodeActivity() {
        if (null != captureFragment) {
            // Calls the fragment's onDestroy directly, then drops the reference so later getters
            // fall back to cached values.
            captureFragment.onDestroy();
            captureFragment = null;
        }
        finish();
    }


    /**
     * gethight and getWidth each query the default display's metrics separately.
     */
    private int gethight() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private int getWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Passes the url with an empty second argument to handleBind and returns the url unchanged; it
     * needs onCreate to have created qrCodeDelegate.
     */
    private String addPointWithParams(String url) {
        qrCodeDelegate.handleBind(url, "");
        return url;
    }
    /**
     * 拦截回调，根据不同的拦截返回不同的提示框
     */
    private boolean needBlock() {
        //AIStory时不需要验证用户登录信息，直接回调即可
        if (ScanEntrance.AI_STORY.getType() == entranceType) {
            // The AI story entrance skips every login check and finishes with RESULT_OK and no
            // data.
            setResult(RESULT_OK, null);
            finish();
            return true;
        }
        UserEntity userEntity = DataManager.getUserInfo();
        // No user info opens the login route and blocks the result; this screen stays open.
        if (userEntity == null) {
            RouteDelegate.login().jump();
            return true;
        } else {
            // Guest users see the expiry dialog. Its two listeners are the login button, which
            // only tracks a click, and the close button, which tracks a click and finishes; they
            // are passed in that order.
            if (userEntity.isGuestLogin()) {//游客登录
                //弹出二维码过期提示框
                BizDialog.show(QrcodeExpireDialog.class.getName(), this, new Object[]{
                        (View.OnClickListener) v -> {
                            Map<String, String> map = new HashMap<>();
                            map.put("button_name", "去登录");
                            StatisticsHelper.getHelper().customEventTrack("userCenterScanLoginAlertTypeClick", "个人中心扫一扫登录提示点击", map);
                        },
                        (CommonDialog.OnDialogIvCloseListener) v -> {
                            Map<String, String> map = new HashMap<>();
                            map.put("button_name", "关闭");
                            StatisticsHelper.getHelper().customEventTrack("userCenterScanLoginAlertTypeClick", "个人中心扫一扫登录提示点击", map);
                            finish();
                        }
                });
                StatisticsHelper.getHelper().customEventTrack("userCenterScanLoginAlertView", "个人中心扫一扫登录提示显示", new HashMap<>());
                return true;
            } else if (!userEntity.isVipUser() && userEntity.isUsedQrcode() && userEntity.isQrcodeExpire()) {//非会员已经使用过二维码且过期
                isShowVipDialog = true;
                if (captureFragment != null) {
                    captureFragment.showScanDialog(true);
                }
                return true;

            }
        }

        // No block applies, so handleDecode goes on to hand the result to the fragment.
        return false;
    }

    @Override
    public float getSizeInDp() {
        // Design width in dp, used together with isBaseOnWidth returning true.
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

}
