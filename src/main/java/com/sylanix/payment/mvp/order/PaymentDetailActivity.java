/*
 * Hosts the order confirmation screen, where a product arrives through a sticky event bus message,
 * the user sees its price and delivery address, picks a payment type and pays. `initEventAndData`
 * registers on the bus first, so the sticky `SkuClickEvent` fills the product fields before
 * `refreshUI` reads them. `refreshUI` requests the address list, creates the `PaymentMainDe`
 * helper and fills the views. Presenter results then come back through `onDataLoadSucc` and
 * `onDataLoadFailed`: address results stay here, and payment results go to `PaymentMainDe`.
 * `refreshPayState` recolors the pay button whenever the agreement, payment type or address
 * changes, and the click handler checks the same conditions again before paying.
 */
package com.sylanix.payment.mvp.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evdania.screenmatch.ScreenMatch;
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.arouter.PaymentUtils;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.config.IncumbentOperators;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib.widget.util.UiUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.NumberFormatUtils;
import com.sylanix.payment.BuildConfig;
import com.sylanix.payment.R;
import com.sylanix.payment.di.DiHelper;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.bean.PaymentTypeBase;
import com.sylanix.payment.mvp.order.contract.PaymentMainContractV2;
import com.sylanix.payment.mvp.order.data.AddressInfo;
import com.sylanix.payment.mvp.order.data.GoodData;
import com.sylanix.payment.mvp.order.data.PaymentProductInfo;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.event.SkuClickEvent;
import com.sylanix.payment.mvp.order.factory.PaymentMainDe;
import com.sylanix.payment.mvp.order.helper.SPUProxyer;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;
import com.sylanix.payment.mvp.order.view.HuaweiPayEnvErrorTipsDialog;
import com.sylanix.payment.mvp.order.view.PaymentAddressView;
import com.sylanix.payment.mvp.order.view.PaymentChooseView;
import com.sylanix.payment.mvp.order.view.PaymentErrorTipsDialog;
import com.sylanix.payment.mvp.order.view.PaymentSkuInfoView;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付 订单 主页面 V2
 **/
public class PaymentDetailActivity extends MvpActivity<PaymentMainPresenterV2> implements
        PaymentMainContractV2.View, ScreenMatch, CustomAdapt {
    /**
     * Intent extra key for the entry point; its value is forwarded untouched as the last argument
     * of every `onPayClickV2` call.
     */
    public static final String KEY_ORDER_ENTRANCE = "order_entrance";
    private String entrance = "";

    /**
     * Read from the intent extras "request" and "fromType" and passed on to
     * `PaymentMainDe.setData` on each pay click.
     */
    private int mRequestCode;
    private int mFromType;
    private PaymentDelegate mPaymentDelegate;
    private NestedScrollView nestedScrollView;
    private PaymentAddressView addressView;
    private PaymentSkuInfoView infoView;
    private TextView bottomRealPriceTv;
    private PaymentChooseView typeChooseView;
    private TextView bottomDiscountTv;
    private CheckBox agreementCb;
    private RoundTextView payBtn;

    //是否同意选择
    private boolean privacyCheckState = true;

    /**
     * Only the first back press shows the leave-confirmation dialog; later presses leave directly.
     */
    private boolean isFirstBackPress = true;

    /**
     * Created in `refreshUI`, so it is null if the activity finished early; the result handlers
     * check for null before using it.
     */
    private PaymentMainDe paymentDe;

    /**
     * Result code returned to the caller after a successful payment, with the order number under
     * `KEY_ORDER_NUMBER`.
     */
    public static final int PAY_SUCCESS = 1;

    /**
     * Null until the address list or an address screen supplies one; null means no delivery
     * address is chosen.
     */
    private AddressInfo mAddressInfo;
    public static final String KEY_ORDER_NUMBER = "order_number";
    //是否是实物  默认true
    private boolean isRealGoods = true;

    /**
     * These fields are filled only by `onSkuInfoEvent` and are read by `refreshUI` and the pay
     * click.
     */
    private ProductBean.Product currentProduct;
    private GoodData goodData;
    private String catId;
    private String bookLevel;
    private String couponId;
    private String paymentType;
    private int activityAb = 0;

    @Override
    public void initInject() {
        // Lets the activity component inject this instance, which sets `mPresenter` before any
        // presenter call.
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_order_detail;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        if (intent != null) {
            // Defaults apply when an extra is missing; `entrance` stays null if the extra is
            // absent.
            mRequestCode = intent.getIntExtra("request", 0);
            mFromType = intent.getIntExtra("fromType", 1);
            entrance = intent.getStringExtra(KEY_ORDER_ENTRANCE);
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Must run before `refreshUI`: registering on the main thread delivers the sticky
        // `SkuClickEvent` at once, and without it `currentProduct` is null and the screen
        // finishes.
        EventBus.getDefault().register(this);
        mPaymentDelegate = new PaymentDelegate();
        nestedScrollView = $(R.id.layout_scroll);
        addressView = $(R.id.address_lay);
        infoView = $(R.id.sku_info_view);
        bottomRealPriceTv = $(R.id.real_price_tv);
        typeChooseView = $(R.id.payment_choose_wt);
        bottomDiscountTv = $(R.id.discount_price_tv);
        agreementCb = $(R.id.pay_agreement_cb);
        payBtn = $(R.id.pay_now_btn);

        UiUtil.setVisible(addressView, true);

        setListener();
        scrollTop();
        refreshUI();

        // When `onlyHonor()` returns a type, the chooser is hidden and that type replaces the
        // user's selection both here and in the pay click.
        if (typeChooseView.onlyHonor() != null) {
            typeChooseView.setVisibility(View.GONE);
        }
    }


    private void setListener() {
        findViewById(R.id.pay_agreement_tv).setOnClickListener(v -> {
            RouteDelegate
                    .webView(IncumbentOperators.INSTANCE.getContractLinkMap().get("payContract"),
                            "ABC Reading付费协议")
                    .jump();
        });

        findViewById(R.id.back_icon_iv).setOnClickListener(v -> {
            onBackPressed();
        });
        //选择地址
        addressView.setOnClickListener(v -> {
            // With no address the edit screen opens; otherwise the chooser opens with the current
            // id. Both use request code 100, which `onActivityResult` handles.
            if (mAddressInfo == null) {
                //添加地址
                createAddressClick();
                startActivityForResult(new Intent(mContext, PaymentEditAddressActivity.class), 100);
            } else {
                startActivityForResult(new Intent(mContext, PaymentChooseAddressActivity.class)
                        .putExtra("id", mAddressInfo.getId()), 100);
                StatisticsHelper.getHelper().customEventTrack("shopAddressClick", "确认订单界面，点击“添加地址”时", new HashMap<>());


            }
        });

        agreementCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Kept in step with the checkbox so `refreshPayState` can read it; the pay click reads
            // the checkbox itself.
            privacyCheckState = isChecked;
            refreshPayState();
        });

        payBtn.setOnClickListener(v -> {
            PaymentTypeBase currentPayTypeBase = typeChooseView.getCurrentPayType();
            if (typeChooseView.onlyHonor() != null) {
                currentPayTypeBase = typeChooseView.onlyHonor();
            }
            // Checks run in a fixed order (agreement, then address, then payment type), so only
            // the first unmet rule is shown as a toast.
            if (!agreementCb.isChecked()) {
                ToastUtil.showV2(mContext, "请先阅读付费协议");
                return;
            }
            if (mAddressInfo == null) {
                // On channels where `isPayLandScapeChannel` is true, an address is always
                // required; on other channels it is required only for products where
                // `checkRealSubstance()` is true.
                if (PaymentUtils.INSTANCE.isPayLandScapeChannel(ChannelUtils.getChannelName(getApplicationContext()))) {
                    ToastUtil.showV2(getContext(), "请添加收货地址");
                    return;
                } else {
                    //实物商品需要收货地址
                    if (currentProduct != null && currentProduct.checkRealSubstance()) {
                        ToastUtil.showV2(getContext(), "请添加收货地址");
                        return;
                    }
                    //如果商品是实物,判断是否真的需要收货地址
                    if (isRealGoods && needCheckAddress()) {
                        ToastUtil.showV2(getContext(), "请添加收货地址");
                        return;
                    }
                }
            }
            if (currentPayTypeBase == null) {
                ToastUtil.showV2(getContext(), "请选择支付方式");
                return;
            }
            // `currentProduct` is non-null here because `refreshUI` finishes the activity when it
            // is null.
            paymentDe.setData(generatePaymentInfo(), catId, mRequestCode, mFromType,currentProduct.checkIsSvipOrAiAnimaSku(),  currentProduct.checkRealSubstance());

            StatisticsMap smap = StatisticsMap.create().setEventId("payBuySureClick");
            smap.put("book_level", bookLevel);
            smap.put("goods_name", currentProduct.goods_name);
            if (goodData != null) {
                smap.put("sylanix_level", goodData.short_name);
                smap.put("package_name", goodData.getPackageName());
            }
            addPointWithParams(smap);
            // Without an address, the address id is sent as null.
            if (mAddressInfo != null) {
                Integer addressId = null;
                if (isRealGoods) {
                    addressId = mAddressInfo.getId();
                }
                paymentDe.onPayClickV2(
                        currentPayTypeBase.getPaymentType(),
                        bookLevel,
                        couponId,
                        addressId,
                        goodData != null ? goodData.getPackageId() : null,
                        goodData != null ? goodData : null,
                        currentProduct.activity_id,
                        currentProduct.checkIsSvipOrAiAnimaSku(),
                        currentProduct.checkRealSubstance(),
                        activityAb,
                        entrance
                );
            } else {
                paymentDe.onPayClickV2(
                        currentPayTypeBase.getPaymentType(),
                        bookLevel,
                        couponId,
                        null,
                        goodData != null ? goodData.getPackageId() : null,
                        goodData != null ? goodData : null,
                        currentProduct.activity_id,
                        currentProduct.checkIsSvipOrAiAnimaSku(),
                        currentProduct.checkRealSubstance(),
                        activityAb,
                        entrance
                );
            }
        });
    }


    private void refreshUI() {
        // Without the sticky product event there is nothing to show or pay for, so the screen logs
        // the problem and closes.
        if (currentProduct == null) {
            writeLog("currentProduct is null");
            finish();
            return;
        }

        // The answer arrives in `onDataLoadSucc` with id 140.
        mPresenter.getAddressList(DataManager.getMemberid());
        paymentDe = new PaymentMainDe();
        // The callbacks connect payment outcomes back to this screen: success returns the order
        // number to the caller and closes, failure shows the retry dialog, and the environment
        // error offers other payment types.
        paymentDe.init(this, mPresenter, new PaymentMainDe.OnPaymentAns() {
            @Override
            public void paySus() {
                Intent intent = new Intent();
                intent.putExtra(KEY_ORDER_NUMBER, paymentDe.getPayOrderNo());
                setResult(PAY_SUCCESS, intent);
                finish();
            }

            @Override
            public void payFail() {
                showPayFail();
            }

            @Override
            public void onHuaweiEnvError() {
                showOtherPayDialog();
            }
        });

        if (currentProduct != null) {
            // `paymentType` from the event preselects a type; each change of selection recolors
            // the pay button.
            typeChooseView.setData(SPUProxyer.INSTANCE.getPayChannelList(currentProduct), (new PaymentChooseView.OnPayTypeChangeListener() {
                @Override
                public void onPayTypeChange(PaymentTypeBase type) {
                    refreshPayState();
                }

            }), paymentType);
            infoView.setSkuInfo(currentProduct, goodData, bookLevel);
        }
        // Prices from `goodData` are shown in preference to the product's own; the discount line
        // is hidden when the discount is zero or less, for example a discount of 0 shows only the
        // real price.
        if (goodData != null) {
            bottomRealPriceTv.setText("¥" + goodData.getPrice());
            bottomDiscountTv.setText("已优惠：¥" + goodData.getDiscountPrice());
            UiUtil.setVisible(bottomDiscountTv, (goodData.getDiscountPrice() <= 0) ? false : true);
        } else if (currentProduct != null) {
            bottomRealPriceTv.setText("¥" + currentProduct.price);
            bottomDiscountTv.setText("已优惠：¥" + currentProduct.getDiscountPrice());
            UiUtil.setVisible(bottomDiscountTv, (currentProduct.getDiscountPrice() <= 0) ? false : true);
        }

    }


    /**
     * 显示其他支付方式弹窗
     */
    private void showOtherPayDialog() {
        // The two buttons retry the same order through `rePayWhenHuaweiEnvError`, each with its
        // own fixed type code.
        HuaweiPayEnvErrorTipsDialog dialog = new HuaweiPayEnvErrorTipsDialog();
        dialog.setCallBackLis(new HuaweiPayEnvErrorTipsDialog.ClickCallBack() {
            @Override
            public void toWechatPay() {
                paymentDe.rePayWhenHuaweiEnvError("3");
            }

            @Override
            public void toAlipayPay() {
                paymentDe.rePayWhenHuaweiEnvError("2");
            }
        }).create(getContext()).show();
    }

    /**
     * Forwards the event id and its collected map to the delegate, and returns the same map so
     * calls can be chained.
     */
    private StatisticsMap addPointWithParams(StatisticsMap smap) {
        mPaymentDelegate.handleBind(smap.getEventId(), smap.getMap());
        return smap;
    }

    /**
     * 刷新立即支付的按钮
     */
    private void refreshPayState() {
        // Only the button color changes here; the button stays clickable, and its click handler
        // repeats these checks and explains which one failed.
        PaymentTypeBase currentPayTypeBase = typeChooseView.getCurrentPayType();
        PaymentTypeBase tempPayTYpe = currentPayTypeBase;
        if (typeChooseView.onlyHonor() != null) {
            tempPayTYpe = typeChooseView.onlyHonor();
        }
        // #ffc4b2 is set whenever a requirement is unmet and #FF6B3E when payment can go ahead.
        if (!privacyCheckState || tempPayTYpe == null) {
            payBtn.getDelegate().setBackgroundColor(Color.parseColor("#ffc4b2"));
            return;
        }

        if (PaymentUtils.INSTANCE.isPayLandScapeChannel(ChannelUtils.getChannelName(getApplicationContext()))) {
            if (mAddressInfo != null) {
                payBtn.getDelegate().setBackgroundColor(Color.parseColor("#FF6B3E"));
            } else {
                payBtn.getDelegate().setBackgroundColor(Color.parseColor("#ffc4b2"));
                return;
            }
        } else {
            // Mirrors the address rules of the pay click so that the color and the click outcome
            // agree.
            if (currentProduct != null && currentProduct.checkRealSubstance()) {
                if (mAddressInfo != null) {
                    payBtn.getDelegate().setBackgroundColor(Color.parseColor("#FF6B3E"));
                } else {
                    payBtn.getDelegate().setBackgroundColor(Color.parseColor("#ffc4b2"));
                    return;
                }
            } else {
                //如果商品是实物,判断是否真的需要收货地址
                if (!needCheckAddress() || mAddressInfo != null) {
                    payBtn.getDelegate().setBackgroundColor(Color.parseColor("#FF6B3E"));
                } else {
                    payBtn.getDelegate().setBackgroundColor(Color.parseColor("#ffc4b2"));
                }
            }
        }
    }

    /**
     * Sticky delivery means an event posted before this activity existed is still received when it
     * registers; the event is not removed here, so it stays on the bus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSkuInfoEvent(SkuClickEvent event) {
        currentProduct = event.getCurrentProduct();
        goodData = event.getGoodData();
        catId = event.getCatId();
        bookLevel = event.getBookLevel();
        couponId = event.getCouponId();
        paymentType = event.getPaymentType();
        activityAb = event.getActivity_ab();
    }

    //加载成功
    @Override
    public void onDataLoadSucc(int id, Object data) {
        // Ids 100 and 110 belong to the payment flow and 140 to the address list; other ids are
        // ignored.
        switch (id) {
            case 100:
            case 110:
                if (paymentDe != null) {
                    paymentDe.onDataLoadSucc(id, data);
                }
                break;
            case 140:
                //地址
                List<AddressInfo> addressInfoList = (List<AddressInfo>) data;
                AddressInfo addressInfo = null;
                if (addressInfoList != null && !addressInfoList.isEmpty()) {
                    // The first address marked default wins; if none is marked, the first entry is
                    // used. For example, for [A (not default), B (default)], B is chosen.
                    for (AddressInfo info : addressInfoList) {
                        if (info.getIsDefault() == 1) {
                            addressInfo = info;
                            break;
                        }
                    }
                    if (addressInfo == null) {
                        addressInfo = addressInfoList.get(0);
                    }
                }
                mAddressInfo = addressInfo;
                if (mAddressInfo != null) {
                    //地址解密
                    mAddressInfo.setName(mAddressInfo.decryptName());
                    mAddressInfo.setPhone(mAddressInfo.decryptPhone());
                    mAddressInfo.setAddress(mAddressInfo.decryptAddress());
                    addressView.setAddressInfo(mAddressInfo);
                    scrollTop();
                } else {
                    // An empty or missing list leaves no address and resets the view to its normal
                    // layout.
                    addressView.setNormalLayout();
                }
                refreshPayState();
                break;
        }
    }


    //加载失败
    @Override
    public void onDataLoadFailed(int id, ApiException e) {
        // Failures of the payment flow (100 and 110) go to paymentDe, as its results do.
        if (paymentDe != null) {
            // Every failure id is forwarded, including ones for the address request.
            paymentDe.onDataLoadFailed(id, e);
        }
    }


    private void createAddressClick() {
        // Records the statistics event before the edit screen opens.
        mPaymentDelegate.handleBind("newAddressClick", "");
    }

    /**
     * 获取商品实际支付价格
     */
    private String getProductPrice() {
        // The coupon price applies only when the flag is set and a coupon object exists; otherwise
        // the plain price string is used unchanged.
        if (currentProduct.has_coupon && currentProduct.coupon != null) {
            return NumberFormatUtils.formatData(currentProduct.coupon.coupon_price);
        }
        return currentProduct.price;
    }


    /**
     * 生成pay info
     */
    private PaymentProductInfo generatePaymentInfo() {
        // Builds the payload handed to `PaymentMainDe.setData`, with the price taken from
        // `getProductPrice`.
        PaymentProductInfo mInfo = new PaymentProductInfo();
        mInfo.product_id = currentProduct.product_id;
        mInfo.price = getProductPrice();
        mInfo.type = currentProduct.type;
        mInfo.reduce = currentProduct.reduce;

        mInfo.goods_name = currentProduct.type;
        mInfo.product_name = currentProduct.product_name;
        mInfo.goods_name = currentProduct.goods_name;

        mInfo.enableThirdSDK = currentProduct.enableThirdSDK;
        mInfo.desc = currentProduct.desc;
        return mInfo;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in `initEventAndData` so the bus releases this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with code -1 (RESULT_OK) from either address screen either bring a chosen
        // address or report a deletion; a deletion reloads the list, because the shown address may
        // be gone.
        if (requestCode == 100 && resultCode == -1 && data != null) {
            if (data.hasExtra("AddressInfo")) {
                mAddressInfo = data.getParcelableExtra("AddressInfo");
                addressView.setAddressInfo(mAddressInfo);
                refreshPayState();
                scrollTop();
            } else if (data.hasExtra("isDelete")) {
                //删除了地址，刷新界面
                mPresenter.getAddressList(DataManager.getMemberid());
            }
        }
        // Every result is passed to `PaymentMainDe` as well, whatever its request code, so payment
        // screens opened by it get their answers.
        if (paymentDe != null) {
            paymentDe.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void scrollTop() {
        // Making the address view focusable and posting the scroll lets `fullScroll` run after the
        // new layout, so the page ends at the top with the address visible.
        addressView.setFocusable(true);
        addressView.setFocusableInTouchMode(true);
        addressView.requestLayout();
        addressView.post(() -> nestedScrollView.fullScroll(View.FOCUS_UP));
    }


    @Override
    public void onBackPressed() {
        if (!isFirstBackPress) {
            super.onBackPressed();
            return;
        }
        // The flag is cleared before the dialog shows, so dismissing the dialog and pressing back
        // again leaves without asking.
        isFirstBackPress = false;
        PaymentErrorTipsDialog dialog = new PaymentErrorTipsDialog();
        dialog.setCallBackLis(new PaymentErrorTipsDialog.ClickCallBack() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // Calls the superclass directly to skip this override's dialog logic.
                PaymentDetailActivity.super.onBackPressed();
            }
        }).create(getContext(), 1).show();
    }

    /**
     * 显示支付失败弹窗
     */
    private void showPayFail() {
        // One map is shared by both buttons; each click sets its own `button_name` before
        // recording.
        StatisticsMap smap = StatisticsMap.create().setEventId("payBuyFailPopupClick");
        PaymentErrorTipsDialog dialog = new PaymentErrorTipsDialog();
        dialog.setCallBackLis(new PaymentErrorTipsDialog.ClickCallBack() {
            @Override
            public void onRightClick() {
                smap.put("button_name", "payNow");
                addPointWithParams(smap);
            }

            @Override
            public void onLeftClick() {
                smap.put("button_name", "咨询老师");
                addPointWithParams(smap);
                // Opens the socialize route with fixed parameters, then leaves this screen.
                RouteDelegate.build("/socialize/main")
                        .withInt("SOCIALIZE_TYPE_KEY", -3206)
                        .withString("WECHAT_PARAM_1", "/pages/reportBind/index?src=ara/28ce8c1c99eb10a61f172969c24445f1.png")
                        .withString("WECHAT_PARAM_2", "YOUR_WECHAT_GH_ID")
                        .jump();

                PaymentDetailActivity.super.onBackPressed();
            }
        }).create(getContext(), 0).show();
        // Recorded right after the dialog is shown.
        mPaymentDelegate.handleBind("payBuyFailPopupShow", "");
    }

    private void writeLog(String msg) {
        // Logcat output only appears in debug builds, while the statistics record is written in
        // every build.
        if (BuildConfig.DEBUG) {
            Log.e("PaymentDetailActivity", msg);
        }
        new StatisticsRecord(msg).write();
    }

    private boolean needCheckAddress() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
