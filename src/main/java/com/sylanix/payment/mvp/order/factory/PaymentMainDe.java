/*
 * Drives one in-app purchase for a host Activity: it builds an order request, receives the
 * server's order, opens the matching payment screen, and confirms the outcome by polling the order
 * state. The flow is init, then setData, then onPayClickV2 or onPayClick, which calls
 * mPresenter.payOrder. The presenter answers through onDataLoadSucc or onDataLoadFailed with cmd
 * 100 for the order and cmd 110 for its state. The host must forward its onActivityResult here so
 * each payment screen's result reaches its handler. A success result starts the query loop through
 * mLoopHandler, and only a server status of 2 updates the cached user and calls the OnPaymentAns
 * listener.
 */
package com.sylanix.payment.mvp.order.factory;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.arouter.honor.HonorService;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.businesslib.event.impl.EventPaySuccess;
import com.sylanix.businesslib.huawei.HuaweiPayBean;
import com.sylanix.businesslib.lenovo.LenovoBean;
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe;
import com.sylanix.businesslib.view.UnionDelegate;
import com.sylanix.businesslib.vivo.VivoPayBean;
import com.sylanix.businesslib.wechat.bean.WeChatPaymentBean;
import com.sylanix.ktx.base.UIBaseVBActivity;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.payment.mvp.Constants;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.bean.OrderParamBean;
import com.sylanix.payment.mvp.order.data.GoodData;
import com.sylanix.payment.mvp.order.data.OrderInfo;
import com.sylanix.payment.mvp.order.data.OrderState;
import com.sylanix.payment.mvp.order.data.PaymentProductInfo;
import com.sylanix.payment.mvp.order.event.LenovoPayEvent;
import com.sylanix.payment.mvp.order.event.QrPayEvent;
import com.sylanix.payment.mvp.order.helper.PaymentTypeHelper;
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentMainDe {

    /**
     * Host screen used for toasts, routing with request codes and the loading dialog; results come
     * back only if the host forwards onActivityResult to this class.
     */
    Activity mActivity;
    private OnPaymentAns paymentAnsLis;
    private PaymentMainPresenterV2 mPresenter;
    // 订单号
    private String mOrderNumber;

    private static final int DEFAULT_PAY_ERROR_CODE = -100;
    /**
     * 支付方式：
     * 2：支付宝 3：微信
     */
    private String payment_way = "0";

    // 用户选择的支付方式
    String mCurPayType = "2";
    // 当前购买商品的信息
    public PaymentProductInfo mProductData;
    // 支付订单返回
    private String mPayOrderNo;

    // 定时询问定单状态
    private Handler mLoopHandler;
    // 询问定单状态次数，超过MAX_QUERY_COUNT次终止
    private int queryPayStateCount;
    /**
     * With the check queryPayStateCount > MAX_QUERY_COUNT and the counter starting at 0, up to 7
     * state queries run: the first, then 6 repeats at counts 1 to 6, before the loop gives up.
     */
    private final static int MAX_QUERY_COUNT = 5;

    /**
     * Delay in milliseconds between repeated state queries after an unpaid answer; the first query
     * waits only 200 ms (see getOrderStateDelay).
     */
    private static final int PAYMENT_LOOP_TIME = 1500;

    // 询问定单状态的loop接口
    private final Runnable mQueryOrderRunnable = () -> mPresenter.getOrderState(mOrderNumber, payment_way, mProductData.product_id, mProductData.goods_name, mProductData.price, this.bookLevel);

    // 当前选择后的券
    private Object mCurrentCouponData;

    /**
     * Grade of the purchased goods, set by onPayClick and sent in every analytics map and in each
     * order-state query.
     */
    private String bookLevel;
    /**
     * Request codes for the screens opened by createOrder; onActivityResult switches on them to
     * pick a result handler.
     */
    private final static int CODE_WX_PAY = 10110;
    private final static int CODE_ALI_PAY = 10112;
    // 支付请求
    private PaymentDelegate mPaymentDelegate;
    /**
     * Fields from 94 to 101 are overwritten on every onPayClick, so rePayWhenHuaweiEnvError can
     * resend the last order with the same arguments.
     */
    String mCatId;
    private int mRequestCode;
    String couponId;
    private GoodData goodData;
    String activity_id;
    Integer addressId;
    Integer package_id;
    private boolean isSvipOrAiSku = false;

    /**
     * Sent to the server as "entrance" in the order request.
     */
    private int mFromType;

    private boolean isRealGoods = false;

    // 二维码支付
    public static final int REQUEST_QR_PAY = 20001;
    /**
     * True when the order should be paid by QR code; set from isQrPay before each order and read
     * by createOrder and the success analytics.
     */
    public boolean isQRPay = false;

    private static final int CODE_HW_PAY = 10111;
    private static final int CODE_BIND_USER = 11010;
    // 荣耀支付
    private static final int CODE_HONOR_PAY = 10116;
    // 实物商品
    public static final int REQUEST_REAL_GOODS = 20002;

    public static final int REQUEST_CODE_EXPAND = 20004;

    private static final int CODE_VIVO_PAY = 10114;

    private static final int CODE_OPPO_PAY = 10113;

    private static final int XIAOMI_PAY_SUCCESS = 1001;

    private static final int XIAOMI_PAY_FAILED = 1002;

    private static final int CODE_LENOVO_PAY = 10115; // 联想支付
    public static final int REQUEST_LENOVO_PAY = 20003; // 请求码

    public static final int REQUEST_HONOR_PAY = 20005;

    /**
     * Builds the analytics map for a failed or cancelled payment and sends it as "payFail"; a null
     * mProductData gives empty goods fields, and it also returns the map.
     */
    private Map<String, String> payFails(String reason, int code) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", mProductData != null ? mProductData.product_id : "");
        params.put("goods_name", mProductData != null ? mProductData.goods_name : "");
        params.put("goods_price", mProductData != null ? mProductData.price : "");
        params.put("coupon_type", "未使用");
        params.put("coupon_amount", "0");
        params.put("payment_way", payment_way);
        params.put("actual_payment_amount", mProductData != null ? mProductData.price : "");
        params.put("goods_grade", bookLevel);
        params.put("failure_msg", reason);
        params.put("failure_err_code", "" + code);
        mPaymentDelegate.handleBind("payFail", params);
        return params;
    }

    /**
     * 购买成功，埋点
     */
    private Map<String, String> paySuccess() {
        // Analytics only, sent as "paySuccess" as soon as a payment screen reports success; the
        // account update and listener call wait for the server to confirm status 2 in
        // paySuccess(BuyInfoBean).
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", mProductData != null ? mProductData.product_id : "");
        params.put("goods_name", mProductData != null ? mProductData.goods_name : "");
        params.put("goods_price", mProductData != null ? mProductData.price : "");

        params.put("coupon_type", "未使用");
        params.put("coupon_amount", "0");
        // A QR payment with type "2" or "3" gets a QR pay_method, while a QR payment of any other
        // type leaves the key out; every non-QR payment is "appPay".
        if (isQRPay) {
            if (TextUtils.equals(mCurPayType, "2")) {
                params.put("pay_method", "qrcode_alipay");
            } else if (TextUtils.equals(mCurPayType, "3")) {
                params.put("pay_method", "qrcode_wechatpay");
            }
        } else {
            params.put("pay_method", "appPay");
        }

        // The short name is added only when goodData and its short_name are both present.
        if (goodData != null && !TextUtils.isEmpty(goodData.short_name)) {
            params.put("sylanix_goods_name", goodData.short_name);
        }

        params.put("payment_way", payment_way);
        params.put("goods_grade", bookLevel);
        params.put("actual_payment_amount", mProductData != null ? mProductData.price : "");

        mPaymentDelegate.handleBind("paySuccess", params);
        return params;
    }

    /**
     * Must run before setData, because setData builds the UnionDelegate from mActivity, and before
     * any order, because the request path and analytics use the presenter and the delegate.
     */
    public void init(Activity activity, PaymentMainPresenterV2 presenter, OnPaymentAns onPaymentAns) {
        this.paymentAnsLis = onPaymentAns;
        this.mActivity = activity;
        this.mPresenter = presenter;
        mPaymentDelegate = new PaymentDelegate();
    }

    /**
     * Read only in the honor branch of createOrder, where false lets real goods use that route
     * too.
     */
    private boolean hasReadGoodsInOrder = false;

    public void setHasReadGoodsInOrder(boolean hasReadGoodsInOrder) {
        this.hasReadGoodsInOrder = hasReadGoodsInOrder;
    }

    /**
     * A null or empty catId keeps the previous mCatId, so the order request then sends that value
     * or "0".
     */
    public void setData(PaymentProductInfo productData, String catId, int from, int fromType, boolean isSvipOrAiSku, boolean isRealGoods) {
        this.isSvipOrAiSku = isSvipOrAiSku;
        mRequestCode = from;
        mFromType = fromType;

        this.isRealGoods = isRealGoods;
        if (!TextUtils.isEmpty(catId)) {
            mCatId = catId;
        }
        mProductData = productData;
        // The no-argument Handler binds to the calling thread's Looper, so setData has to run on a
        // thread that has one, normally the main thread; until then the polling methods do
        // nothing.
        mLoopHandler = new Handler();


        // The device checks in createOrder and onPayClick use this delegate, so both fail if they
        // are called before setData.
        mUnionDelegate = new UnionDelegate(mActivity);
    }

    private UnionDelegate mUnionDelegate;

    public String getPayOrderNo() {
        return mPayOrderNo;
    }

    /**
     * cmd 100 carries the created order and cmd 110 the polled order state; any other cmd is
     * ignored.
     */
    public void onDataLoadSucc(int cmd, Object res) {
        switch (cmd) {
            case 100:
                if (null == res) {
                    ToastUtil.showV2(mActivity, "下单失败");
                    return;
                }

                OrderInfo orderRes = (OrderInfo) res;
                createOrder(orderRes);
                break;
            case 110:
                if (null == res) {
                    // A null state ends polling and hides the loading dialog.
                    hideLoadingDialog();
                    return;
                }

                OrderState orderState = (OrderState) res;
                // Status 2 counts as paid: pending queries are removed, so no poll already in the
                // queue runs after the account update.
                if (orderState.status == 2) {
                    mLoopHandler.removeCallbacks(mQueryOrderRunnable);
                    paySuccess(orderState.buy_info);
                    hideLoadingDialog();
                } else {
                    // 发现未支付，就隔1.5s再请求
                    if (queryPayStateCount > MAX_QUERY_COUNT) { // 多次尝试不成功，则返回支付
                        hideLoadingDialog();
                        ToastUtil.showV2(mActivity, "支付结果获取中，请稍后重试");
                        new StatisticsRecord("APP Pay getState Failed").write();
                    } else {
                        queryPayStateCount++;
                        new StatisticsRecord("APP Pay getState loop : " + queryPayStateCount).write();
                        // No query is posted before setData has created the handler.
                        if (mLoopHandler != null) {
                            mLoopHandler.postDelayed(mQueryOrderRunnable, PAYMENT_LOOP_TIME);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private String getType() {
        return "all";
    }

    /**
     * A failed state query hides the dialog and posts nothing, so polling stops there; a failed
     * order only shows a toast.
     */
    public void onDataLoadFailed(int cmd, ApiException e) {
        switch (cmd) {
            case 100:
                ToastUtil.showV2(mActivity, "下单失败");
                break;
            case 110:
                hideLoadingDialog();
                ToastUtil.showV2(mActivity, "获取订单状态失败");
                break;
            default:
                break;
        }
    }


    /**
     * Preloads the QR image, if the order carries a qr_url, before opening the QR screen, so the
     * image can come from Glide's cache when that screen loads it.
     */
    private void goToQrPay(OrderInfo orderResult) {
        if (orderResult != null) {
            OrderInfo.PayBean payBean = orderResult.pay;
            if (payBean != null
                    && !TextUtils.isEmpty(payBean.qr_url)) {
                preLoadQrImageIfNeed(payBean.qr_url);
            }
        }

        // mProductData must be set, because its product fields go unchecked into the order
        // parameters for the QR screen.
        OrderParamBean orderParamBean = new OrderParamBean();
        orderParamBean.orderNumber = mOrderNumber;
        orderParamBean.payment_way = payment_way;
        orderParamBean.goods_id = mProductData.product_id;
        orderParamBean.goods_name = mProductData.goods_name;
        orderParamBean.goods_price = mProductData.price;
        orderParamBean.goods_grade = bookLevel;

        QrPayEvent qrPayEvent = new QrPayEvent(orderResult, mCurPayType, orderParamBean);
        // Sticky posting keeps the event available to a subscriber that registers after the post,
        // such as the screen opened on the next line.
        EventBus.getDefault().postSticky(qrPayEvent);
        RouteDelegate.build("/payment/qr_pay")
                .jump(mActivity, REQUEST_QR_PAY);
    }

    /**
     * Passes the order the same way as goToQrPay, but with no image preload and with its own route
     * and request code.
     */
    private void goToLenovoPay(OrderInfo orderResult) {
        OrderParamBean orderParamBean = new OrderParamBean();
        orderParamBean.orderNumber = mOrderNumber;
        orderParamBean.payment_way = payment_way;
        orderParamBean.goods_id = mProductData.product_id;
        orderParamBean.goods_name = mProductData.goods_name;
        orderParamBean.goods_price = mProductData.price;
        orderParamBean.goods_grade = bookLevel;

        LenovoPayEvent lenovoPayEvent = new LenovoPayEvent(orderResult, mCurPayType, orderParamBean);
        EventBus.getDefault().postSticky(lenovoPayEvent);
        RouteDelegate.build("/payment/lenovo_pay")
                .jump(mActivity, REQUEST_LENOVO_PAY);
    }

    /**
     * Loading through the application context ties the preload to the app's lifetime rather than
     * the host screen, and DiskCacheStrategy.ALL keeps the result on disk for the later display.
     */
    private void preLoadQrImageIfNeed(String qr_url) {
        if (!TextUtils.isEmpty(qr_url)) {
            String img_url = buildQrImgUrl(qr_url);
            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(AppContext.get())
                    .load(img_url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            requestBuilder.preload();
        }
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private String buildQrImgUrl(String qr_url) {
        // The order's qr_url is a relative path, which gets a fixed host prefix.
        String url = "https://files.example/" + qr_url;
        return url;
    }

    private boolean isRealGoods() {
        return isRealGoods;
    }

    public String getCurrentPaymentType() {
        return mCurPayType;
    }

    public String getPayCurrentPaymentName() {
        return PaymentTypeHelper.getPayNameByPaymentType(mCurPayType);
    }

    /**
     * Both order-number fields take pay_order_no; only mOrderNumber, used by the state queries,
     * can later be replaced by a vendor result. The branches are tested in order and the first
     * match opens its screen.
     */
    private void createOrder(OrderInfo orderRes) {
        mOrderNumber = orderRes.pay_order_no;
        mPayOrderNo = orderRes.pay_order_no;
        // Payment type "7" goes to the sticky-event screen before the QR check, so it never takes
        // the QR path.
        if (TextUtils.equals("7", orderRes.payment_type)) {
            goToLenovoPay(orderRes);
        } else {
            // A QR order skips every device-specific branch below, whatever its payment type.
            if (isQRPay) {
                goToQrPay(orderRes);
            } else if (TextUtils.equals(orderRes.payment_type, "4") && mUnionDelegate.isHuawei() && isSvipOrAiSku) {
                // Type "4" on a matching device for an SVIP or AI SKU; a missing vendor bean ends
                // the flow quietly, with no toast and no listener call.
                HuaweiPayBean hw_pay = orderRes.hw_pay;
                if (hw_pay == null) {
                    return;
                }
                RouteDelegate
                        .build("/huawei/main")
                        .withParcelable("order", hw_pay)
                        .withString("from", "pay")
                        .withString("orderId", mOrderNumber)
                        .jump(mActivity, CODE_HW_PAY);
            } else if (TextUtils.equals(orderRes.payment_type, "4") && mUnionDelegate.isHuawei() && (!isRealGoods() || orderRes.product_id.equals("iPhone.sylanix.price.svip.year") ||
                    orderRes.product_id.equals("iPhone.sylanix.price.svip.year2"))) {
                // Same route for type "4" when the goods are not real or the product is one of two
                // yearly product ids; real goods with other ids fall through to later branches.
                HuaweiPayBean hw_pay = orderRes.hw_pay;
                if (hw_pay == null) {
                    return;
                }
                RouteDelegate
                        .build("/huawei/main")
                        .withParcelable("order", hw_pay)
                        .withString("from", "pay")
                        .withString("orderId", mOrderNumber)
                        .jump(mActivity, CODE_HW_PAY);
            } else if (mUnionDelegate.isVivo() && !isRealGoods()) {
                // These device branches do not test payment_type, only the device and that the
                // goods are not real; the next branch, for type "32", opens the honor service with
                // REQUEST_HONOR_PAY, for goods that are not real, for goods not read in the order,
                // or for the same two yearly ids.
                VivoPayBean vivoOrderBean = orderRes.vivo_pay;
                if (vivoOrderBean == null) {
                    return;
                }
                RouteDelegate.build("/vivo/main")
                        .withParcelable("order", vivoOrderBean)
                        .jump(mActivity, CODE_VIVO_PAY);
            } else if (mUnionDelegate.isLenovo() && !isRealGoods()) {
                // A missing lenovo_pay bean returns without opening a screen.
                LenovoBean lenovoBean = orderRes.lenovo_pay;
                if (lenovoBean == null) {
                    return;
                }
                RouteDelegate
                        .build("/lenovo/main")
                        .withParcelable("order", lenovoBean)
                        .jump(mActivity, CODE_LENOVO_PAY);
            } else if (TextUtils.equals(orderRes.payment_type, "32") && mUnionDelegate.isHonor() &&
                    (!isRealGoods() || !hasReadGoodsInOrder ||
                            orderRes.product_id.equals("iPhone.sylanix.price.svip.year") ||
                            orderRes.product_id.equals("iPhone.sylanix.price.svip.year2"))) {
                ((HonorService) ARouter.getInstance().build("/honor/service").navigation()).honorPay(mActivity, orderRes, REQUEST_HONOR_PAY);
            } else if (TextUtils.equals(orderRes.payment_type, "3")) {
                // 微信支付
                OrderInfo.PayBean pay = orderRes.pay;
                // Type "3" builds the WeChat request bean from the order's pay fields, field by
                // field.
                if (pay == null) {
                    return;
                }
                WeChatPaymentBean weChatPaymentBean = new WeChatPaymentBean();
                weChatPaymentBean.appId = pay.appid;
                weChatPaymentBean.partnerId = pay.partnerid;
                weChatPaymentBean.prepayId = pay.prepayid;
                weChatPaymentBean.packageValue = pay.packageX;
                weChatPaymentBean.nonceStr = pay.noncestr;
                weChatPaymentBean.timeStamp = pay.timestamp;
                weChatPaymentBean.sign = pay.sign;
                ARouter.getInstance()
                        .build("/socialize/main")
                        .withInt("SOCIALIZE_TYPE_KEY", -3204)
                        .withSerializable("WECHAT_KEY_CONTENT", weChatPaymentBean)
                        .navigation(mActivity, CODE_WX_PAY);
            } else {
                // 支付宝支付
                OrderInfo.PayBean pay = orderRes.pay;
                // Every payment type not matched above, including "2", goes here, and this branch
                // reads only pay.orderString.
                if (pay == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/socialize/main")
                        .withInt("SOCIALIZE_TYPE_KEY", -3203)
                        .withSerializable("WECHAT_KEY_CONTENT", pay.orderString)
                        .navigation(mActivity, CODE_ALI_PAY);
            }
        }
    }

    /**
     * Calls the listener only if init gave one.
     */
    private void payFail() {
        if (paymentAnsLis != null) {
            paymentAnsLis.payFail();
        }
    }

    /**
     * Lets the listener react to the -996 case, for example by calling rePayWhenHuaweiEnvError
     * with another payment type.
     */
    private void huaweiEnvError() {
        if (paymentAnsLis != null) {
            paymentAnsLis.onHuaweiEnvError();
        }
    }

    /**
     * Runs when a polled state reports status 2; resetting the counter gives the next purchase a
     * full set of queries.
     */
    private void paySuccess(OrderState.BuyInfoBean res) {
        queryPayStateCount = 0;
        // 支付成功后，更新一下用户的信息
        if (!DataManager.isGuestLogin()) {
            UserEntity userInfo = DataManager.getUserInfo();
            // No cached user is recorded with the stored member id, and the listener is still
            // called below.
            if (userInfo == null) {
                final String memberId = DataManager.getMemberid();
                new StatisticsRecord("PaymentOrderActivity-paySuccess-DataManager.getUserInfo() == null, SP中memberId =" + memberId).write();
            } else {
                userInfo.subcribe = res.subcribe;
                userInfo.buyLevel = res.buyLevel;
                userInfo.spare_date = res.spare_date;
                userInfo.levelList = res.levelList;
                userInfo.end_date = res.end_date;

                userInfo.vip_left_days = res.vip_left_days;
                // 存储用户信息
                DataManager.saveUserInfo(userInfo);

                EventBusUtil.post(new EventLogin(userInfo, 1001));
            }
            // EventPaySuccess is posted only when a listener exists, so without init's listener
            // nothing announces the purchase.
            if (paymentAnsLis != null) {
                paymentAnsLis.paySus();
                EventBusUtil.post(new EventPaySuccess(7001));
            }
        } else {
            // A guest who has paid is sent to sign in; CODE_BIND_USER then opens the purchase
            // history with the saved request code.
            RouteDelegate
                    .build("/login/loginactivity_new_version")
                    .withString("data", LoginEntranceDescribe.STORE.getDescribe())
                    .withString("mode", "paid")
                    .jump(mActivity, CODE_BIND_USER);
        }
    }

    /**
     * payment_way changes only for the two codes set here; after other payment screens it keeps
     * its earlier value, "0" at first, in analytics and state queries.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_ALI_PAY:
                payment_way = "2";
                onAliPaymentRes(resultCode);
                break;
            case CODE_WX_PAY:
                payment_way = "3";
                onWeChatPaymentRes(resultCode);
                break;
            case CODE_BIND_USER:
                // Reached after the guest sign-in opened by paySuccess(BuyInfoBean); mRequestCode
                // is the "from" value given to setData.
                RouteDelegate.build("/usercenter/history")
                        .withInt("type", mRequestCode)
                        .jump();
                break;
            case CODE_HW_PAY:
                onHuaweiPaymentRes(resultCode, data);
                break;
            case CODE_VIVO_PAY:
                onVivoPaymentRes(resultCode, data);
                break;
            case CODE_OPPO_PAY:
                onOppoPaymentRes(resultCode, data);
                break;
            case CODE_LENOVO_PAY:
                onLenovoPaymentRes(resultCode, data);
                break;
            case REQUEST_QR_PAY:
                onQrCodePayRes(resultCode, data);
                break;
            case REQUEST_LENOVO_PAY:
                onLenovoPayRes(resultCode, data);
                break;
            case REQUEST_HONOR_PAY:
                onHonorPayRes(resultCode, data);
                break;
            case REQUEST_CODE_EXPAND: {
                break;
            }
        }
    }

    private void onHonorPayRes(int resultCode, Intent data) {
        // This result counts as success only with RESULT_OK and a non-null Intent; other results
        // are ignored, with no failure callback or record.
        if (resultCode == Activity.RESULT_OK && data != null) {
            paySuccess();
            getOrderStateDelay();
        }
    }

    private void onQrCodePayRes(int resultCode, Intent data) {
        // 返回支付成功结果码即视为支付成功
        if (10200 == resultCode) {
            // The success analytics go out first, then the server state is polled to confirm.
            paySuccess();
            getOrderStateDelay();
        }
    }

    private void onLenovoPayRes(int resultCode, Intent data) {
        if (10200 == resultCode) {
            paySuccess();
            getOrderStateDelay();
        }
    }

    // 选择支付方式后下单，不带入口名
    public void onPayClickV2(String payType, String bookLevel, String couponId, Integer addressId, Integer package_id, final GoodData goodData, String activity_id, boolean isSvipOrAiSku, boolean isRealGoods, int activityAb) {
        // Same as the full overload with an empty entrance name.
        onPayClickV2(payType, bookLevel, couponId, addressId, package_id, goodData, activity_id, isSvipOrAiSku, isRealGoods, activityAb, "");
    }

    public void onPayClickV2(String payType, String bookLevel, String couponId, Integer addressId, Integer package_id, final GoodData goodData, String activity_id, boolean isSvipOrAiSku, boolean isRealGoods, int activityAb, String entranceName) {
        // The QR decision is made again on every click, because it depends on whether the app is
        // installed at that moment.
        isQRPay = isQrPay(payType);
        onPayClick(payType, bookLevel, couponId, addressId, package_id, goodData, isSvipOrAiSku, activity_id, isRealGoods, activityAb, entranceName);
    }

    /**
     * True only for type "3" when PaymentTypeHelper reports the app unavailable; all other types
     * always give false.
     */
    public boolean isQrPay(String payType) {
        // 微信支付，未安装微信时走二维码支付
        if (TextUtils.equals(payType, "3")
                && !PaymentTypeHelper.isWechatAvailable(mActivity.getPackageManager())
        ) {
            return true;
        } else {
            return false;
        }
    }

    public void rePayWhenHuaweiEnvError(String payType) {
        // Resends with the stored fields from the last onPayClick and only a new payment type;
        // entranceName becomes empty.
        isQRPay = isQrPay(payType);
        onPayClickV2(payType, bookLevel, couponId, addressId, package_id, goodData, activity_id, isSvipOrAiSku, isRealGoods, activityAb);
    }

    // 点击支付方式方法
    public String onPayClick(String payMethod, String bookLevel, String couponId, Integer addressId, Integer package_id, final GoodData goodData, boolean isSvipOrAiSku, String activity_id, boolean isRealGoods, int activityAb, String entranceName) {
        // The arguments are stored before the login check, so a guest click still replaces the
        // previous order's fields.
        this.bookLevel = bookLevel;
        this.goodData = goodData;
        this.mCurPayType = payMethod;
        this.isRealGoods = isRealGoods;
        this.couponId = couponId;
        this.addressId = addressId;
        this.package_id = package_id;
        this.activity_id = activity_id;
        this.isSvipOrAiSku = isSvipOrAiSku;
        this.activityAb = activityAb;
        // 发起支付，上报支付信息
        UserEntity user = DataManager.getUserInfo();

        // With no cached user, or a guest, a login screen in "topaid" mode opens and no order
        // request is sent.
        if (user == null || user.isGuestLogin()) {
            RouteDelegate
                    .build("/login/loginactivity_new_version")
                    .withString("data", LoginEntranceDescribe.STORE.getDescribe())
                    .withString("mode", "topaid")
                    .jump();
            return "VIP畅玩年卡";
        }
        // Base pay_type: type "2" gives 2, or 6 with a coupon; any other type gives 3, or 5 with a
        // coupon. The QR path and the plain APP path keep these values.
        int payType = 3;
        String paymentType = mCurPayType;
        // 普通商品：
        if (TextUtils.equals(mCurPayType, "2")) {
            // 支付宝支付
            if (mCurrentCouponData != null) {
                payType = 6;
            } else {
                payType = 2;
            }
        } else {
            // 微信及其他支付
            if (mCurrentCouponData != null) {
                payType = 5;
            } else {
                payType = 3;
            }
        }
        // In the condition below, && binds tighter than ||, so the device branches run for an SVIP
        // or AI SKU, or when package_id, addressId and goodData are all null.
        String tradeType = "APP";
        // A QR order keeps the chosen type and the base pay_type but uses trade type "NATIVE".
        if (isQRPay) {
            paymentType = mCurPayType;
            tradeType = "NATIVE";
        } else {
            // APP 支付；
            if (isSvipOrAiSku || package_id == null && addressId == null && goodData == null) {
                // 特殊商品
                if (TextUtils.equals(mCurPayType, "4") && mUnionDelegate.isHuawei()) {
                    // 华为支付
                    if (mCurrentCouponData != null) {
                        // The device branches that follow are tested in this order, and each sets
                        // its own pay_type, payment_type and trade_type; for example, type "4" on
                        // a matching device without a coupon sends 7, "4", "HUAWEI".
                        payType = 8;
                    } else {
                        payType = 7;
                    }
                    paymentType = "4";
                    tradeType = "HUAWEI";
                } else if (TextUtils.equals(mCurPayType, "7")) {
                    // Type "7" is chosen before the device checks, and gives pay_type 13 whether
                    // or not there is a coupon.
                    paymentType = "7";
                    payType = 13;
                    tradeType = "LENOVO";
                } else if (mUnionDelegate.isVivo()) {
                    // On these devices payment_type is replaced by the device's value whatever
                    // type the user chose: "6" here, "7" and "32" below.
                    if (mCurrentCouponData != null) {
                        payType = 12;
                    } else {
                        payType = 11;
                    }
                    paymentType = "6";
                    tradeType = "VIVO";
                } else if (mUnionDelegate.isLenovo()) {
                    if (mCurrentCouponData != null) {
                        payType = 14;
                    } else {
                        payType = 13;
                    }
                    paymentType = "7";
                    tradeType = "LENOVO";
                } else if (mUnionDelegate.isHonor()) {
                    //添加荣耀支付
                    if (mCurrentCouponData != null) {
                        payType = 18;
                    } else {
                        payType = 17;
                    }
                    paymentType = "32";
                    tradeType = "HONORPAY";
                } else {
                    // No device matched: the base mapping is computed again, so the user's type
                    // goes out unchanged.
                    if (mCurrentCouponData != null) {
                        if (TextUtils.equals(mCurPayType, "2")) {
                            payType = 6;
                        } else {
                            payType = 5;
                        }
                    } else {
                        if (TextUtils.equals(mCurPayType, "2")) {
                            payType = 2;
                        } else {
                            payType = 3;
                        }
                    }
                }
            }
        }

        // Price, product and type fields come from mProductData, which setData must have set;
        // total_price and money_paid are both the product price.
        Map<String, Object> req = new HashMap<>();
        req.put("member_id", DataManager.getMemberid());
        req.put("total_price", mProductData.price);
        req.put("money_paid", mProductData.price);
        req.put("product_id", mProductData.product_id);
        req.put("goods_name", mProductData.goods_name);
        req.put("goods_type", mProductData.type);
        req.put("payment_type", paymentType);
        req.put("pay_type", payType);
        req.put("trade_type", tradeType);
        req.put("entrance_name", TextUtils.isEmpty(entranceName) ? "" : entranceName);
        // Optional fields are added only when present, so the server sees no key instead of a null
        // or an empty value.
        if (addressId != null) {
            req.put("address_id", addressId);
        }
        if (package_id != null) {
            req.put("package_id", package_id);
        }
        if (!TextUtils.isEmpty(couponId)) {
            req.put("member_coupon_id", couponId);
        }
        // The extra wechat_source key is added only for payment type "3", which includes QR orders
        // of that type.
        if ("3".equals(paymentType)) {
            req.put("wechat_source", "2");
        }
        if (!TextUtils.isEmpty(activity_id)) {
            req.put("activity_id", activity_id);
        }

        // Example: a product of type "2" always sends cid "0"; another type sends mCatId, or "0"
        // when it is empty.
        req.put("cid", TextUtils.equals(mProductData.type, "2") || TextUtils.isEmpty(mCatId) ? "0" : mCatId);
        req.put("entrance", mFromType);
        req.put("activity_ab", activityAb);
        // Device identifiers come from Constants and are left out when empty.
        if (!TextUtils.isEmpty(Constants.deviceSn)) {
            req.put("device_sn", Constants.deviceSn);
        }
        if (!TextUtils.isEmpty(Constants.talId)) {
            req.put("tal_id", Constants.talId);
        }

        // The server answer comes back asynchronously as onDataLoadSucc(100, OrderInfo) or
        // onDataLoadFailed(100, ...).
        mPresenter.payOrder(req);

        String type = getType();
        if (TextUtils.equals(type, "all")) {
            return "VIP畅玩年卡";
        } else {
            return "VIP Level年卡";
        }
    }

    /**
     * 559364 starts the state polling and success analytics; 559365 is a cancel with code -100;
     * any other code except 13062 is reported as a failure with the result code itself.
     */
    private void onWeChatPaymentRes(int resultCode) {
        switch (resultCode) {
            case 559364:
                getOrderStateDelay();
                paySuccess();
                break;
            case 559365:
                payFail();
                payFails("取消支付", DEFAULT_PAY_ERROR_CODE);
                break;
            // 13062 does nothing: no callback, no analytics and no polling.
            case 13062:
                break;
            default:
                payFail();
                payFails("支付失败", resultCode);

        }
    }

    /**
     * Only 559364 counts as success; every other code, including a cancel, is reported as "支付失败"
     * with that code.
     */
    private void onAliPaymentRes(int resultCode) {
        switch (resultCode) {
            case 559364:
                getOrderStateDelay();
                paySuccess();
                break;
            default:
                payFail();
                payFails("支付失败", resultCode);
        }
    }

    /**
     * Codes 10200, 10300 and 10500 are handled, and any other result code is ignored.
     */
    private void onHuaweiPaymentRes(int resultCode, Intent data) {
        switch (resultCode) {
            case 10200:
                // The vendor screen can return its own order id, which replaces mOrderNumber so
                // the state queries ask about that order.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("orderId"))) {
                    mOrderNumber = data.getStringExtra("orderId");
                }
                paySuccess();
                getOrderStateDelay();

                break;
            case 10300:
                payFail();
                payFails("取消支付", DEFAULT_PAY_ERROR_CODE);
                break;
            case 10500:
                // Defaults used when no Intent comes back; with an Intent, a missing "code" extra
                // gives 0 and a missing "msg" gives null.
                String msg = "支付失败";
                int code = DEFAULT_PAY_ERROR_CODE;

                boolean isShowToast = true;
                if (data != null) {
                    msg = data.getStringExtra("msg");
                    code = data.getIntExtra("code", 0);
                    new StatisticsRecord("Huawei Pay 支付：--" + msg + " code :" + code).write();

                    // -996 hides the failure from the listener and calls onHuaweiEnvError, which
                    // can try again through another payment type.
                    if (code == -996) {
                        isShowToast = false;
                        huaweiEnvError();
                    }
                }

                if (isShowToast) {
                    payFail();
                }
                // Example: code -996 with a message containing 60050 is reported as 60050; code
                // 10300 inside a 10500 result counts as a cancel.
                if (code == 10300) {
                    payFails("取消支付", code);
                } else {
                    if (!isShowToast && !TextUtils.isEmpty(msg) && msg.contains("60050")) {
                        payFails("支付失败", 60050);
                    } else {
                        payFails("支付失败", code);
                    }
                }
                break;
        }
    }

    /**
     * OPPO支付结果回调
     */
    private void onOppoPaymentRes(int resultCode, Intent data) {
        // 10200 confirms through polling; 10300 and 10500 call payFail and send failure analytics,
        // with 10500 using the Intent's code when present and -100 otherwise.
        switch (resultCode) {
            case 10200:
                paySuccess();
                getOrderStateDelay();
                break;
            case 10300:
                payFail();
                payFails("取消支付", DEFAULT_PAY_ERROR_CODE);
                break;
            case 10500:
                int code = DEFAULT_PAY_ERROR_CODE;
                String msg = null;
                if (data != null) {
                    msg = data.getStringExtra("msg");
                    code = data.getIntExtra("code", 0);
                    new StatisticsRecord("OPPO Pay 支付：--" + msg + " code :" + code).write();
                }

                payFail();
                payFails("支付失败", code);
                break;
        }
    }

    /**
     * VIVO支付结果回调
     */
    private void onVivoPaymentRes(int resultCode, Intent data) {
        // Unlike the result handlers above, cancel and failure here show a toast and do not call
        // payFail, so the listener hears nothing.
        switch (resultCode) {
            case 10200:
                paySuccess();
                getOrderStateDelay();
                break;
            case 10300:
                ToastUtil.showV2(mActivity, "取消支付");
                payFails("取消支付", DEFAULT_PAY_ERROR_CODE);
                break;
            case 10500:
                String msg = null;
                int code = DEFAULT_PAY_ERROR_CODE;
                if (data != null) {
                    msg = data.getStringExtra("msg");
                    code = data.getIntExtra("code", 0);
                    new StatisticsRecord("VIVO Pay 支付：--" + msg + " code :" + code).write();
                    // Example: msg "err" and code 5 give the toast "err5"; a null msg gives "支付失败"
                    // followed by the code.
                    msg = (msg == null ? "支付失败" : msg) + code;
                } else {
                    msg = "支付失败";
                }
                ToastUtil.showV2(mActivity, msg);
                payFails("支付失败", code);
                break;
        }
    }

    /**
     * Lenovo支付结果回调
     */
    private void onLenovoPaymentRes(int resultCode, Intent data) {
        // Every result code is recorded before the switch, including ones the switch ignores.
        new StatisticsRecord("lenovo payment res: resultCode = " + resultCode).write();
        switch (resultCode) {
            case 10200:
                paySuccess();
                getOrderStateDelay();
                break;
            case 10300:
                ToastUtil.showV2(mActivity, "取消支付");
                payFails("取消支付", DEFAULT_PAY_ERROR_CODE);
                break;
            case 10500:
                String msg = null;
                int code = DEFAULT_PAY_ERROR_CODE;
                if (data != null) {
                    msg = data.getStringExtra("msg");
                    code = data.getIntExtra("code", 0);
                    new StatisticsRecord("Lenovo Pay 支付：--" + msg + " code :" + code).write();
                    msg = (msg == null ? "支付失败" : msg) + code;
                } else {
                    msg = "支付失败";
                }
                ToastUtil.showV2(mActivity, msg);
                payFails("支付失败", code);

                new StatisticsRecord("lenovo payment res: resultCode = 10500 ， error = " + msg).write();
                break;
        }
    }

    /**
     * 获取订单状态
     */
    private void getOrderStateDelay() {
        // Each confirmation starts from 0, so one purchase's retries do not use up the next one's.
        queryPayStateCount = 0;
        if (null != mActivity) {
            showLoadingDialog("订单确认中");
        }
        if (mLoopHandler != null) {
            // The first query waits only 200 ms; later repeats use PAYMENT_LOOP_TIME from
            // onDataLoadSucc.
            mLoopHandler.postDelayed(mQueryOrderRunnable, 200);
        }
    }

    /**
     * Turns every space into a line break, for example "a b" becomes "a\nb"; null or empty gives
     * "".
     */
    String makeInfo(String info) {
        if (TextUtils.isEmpty(info)) return "";
        return info.replaceAll(" ", "\n");
    }

    /**
     * Must run before the host is destroyed, or a queued query could still reach the presenter and
     * the screen.
     */
    public void onPreDestroy() {
        // 移除loop
        if (mLoopHandler != null) {
            // A null token removes every callback and message on this handler, pending state
            // queries included.
            mLoopHandler.removeCallbacksAndMessages(null);
            mLoopHandler.removeCallbacks(mQueryOrderRunnable);
        }
    }

    public void onConfigChanged(Configuration newConfig) {
    }

    /**
     * Asks the presenter to load the payment methods again; the answer comes back through the
     * presenter, not through this class.
     */
    public void reGetPayMethod() {
        mPresenter.getPayMethod();
    }

    // 检测支付宝是否安装
    public static boolean isAliPayAvailable(Activity context) {
        // True when some installed activity resolves a VIEW intent for this scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    // 检测微信是否安装
    public static boolean isWxAvailable(Activity context) {
        return false;
    }

    private int activityAb;

    /**
     * Final outcome callbacks: paySus only after the server confirms payment, payFail on a
     * reported failure or cancel, onHuaweiEnvError for code -996.
     */
    public interface OnPaymentAns {
        void paySus();

        void payFail();

        void onHuaweiEnvError();
    }

    private void hideLoadingDialog() {
        // Only these two base screen types have a dialog; with any other host the call does
        // nothing.
        if (mActivity instanceof MvpActivity) {
            ((MvpActivity) mActivity).hideLoadingDialog();
        } else if (mActivity instanceof UIBaseVBActivity) {
            ((UIBaseVBActivity) mActivity).hideLoadingDialog();
        }
    }

    private void showLoadingDialog(String msg) {
        // Same type dispatch as hideLoadingDialog, so the dialog is shown only on hosts that can
        // also hide it.
        if (mActivity instanceof MvpActivity) {
            ((MvpActivity) mActivity).showLoadingDialog(msg);
        } else if (mActivity instanceof UIBaseVBActivity) {
            ((UIBaseVBActivity) mActivity).showLoadingDialog(msg);
        }
    }
}
