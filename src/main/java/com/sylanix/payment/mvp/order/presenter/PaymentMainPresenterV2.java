/*
 * Presenter for the payment screen that turns each screen request into one model call and routes
 * the result back to the view. Each network request method subscribes to an observable from the
 * injected PaymentMainModelV2 and hands the Disposable returned by subscribeWith to addSubscribe.
 * The subscriber then calls mView.onDataLoadSucc or onDataLoadFailed with an int code from the
 * constants below, so the view can tell the results apart. Several failure paths also send a
 * customReport_adr tracking event through StatisticsHelper. The two order-state queries record a
 * buy-success or buy-fail event through the PaymentDelegate created in the constructor, and
 * getPayMethod stores its result in DataManager instead of passing it to the view.
 */
package com.sylanix.payment.mvp.order.presenter;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.PopTaskList;
import com.sylanix.businesslib.data.ShopEntranceIconRsp;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.contract.PaymentMainContractV2;
import com.sylanix.payment.mvp.order.data.AddressInfo;
import com.sylanix.payment.mvp.order.data.ExpandProductData;
import com.sylanix.payment.mvp.order.data.LenovoOrderState;
import com.sylanix.payment.mvp.order.data.OrderInfo;
import com.sylanix.payment.mvp.order.data.OrderState;
import com.sylanix.payment.mvp.order.data.PayMethod;
import com.sylanix.payment.mvp.order.data.PaymentProductInfo;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.data.RecentOrderResponse;
import com.sylanix.payment.mvp.order.data.TabProductResponse;
import com.sylanix.payment.mvp.order.model.PaymentMainModelV2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PaymentMainPresenterV2 extends RxPresenter<PaymentMainContractV2.View> implements PaymentMainContractV2.Presenter {
	private PaymentMainModelV2 mModel;

	/**
	 * Result codes sent as the first argument of onDataLoadSucc and onDataLoadFailed. The view
	 * switches on them, so each value must stay distinct from the other codes it handles.
	 */
	public static final int CODE_PAY_ORDER = 100;
	public static final int CODE_ORDER_STATE = 110;
	public static final int CODE_GET_PRODUCT = 120;
    public static final int GET_POP_TASK = 130;
    public static final int GET_ADDRESS_LIST = 140;
    public static final int GET_LENOVO_ORDER_STATE = 150;
    /**
     * Shared by three requests with different payloads: doGetPaymentInfo sends a ProductBean,
     * while doGetPaymentInfoV2 and requestPaymentInfoV2 send a List of ProductBean.Product. The
     * payload type under 101 therefore depends on which method made the request.
     */
    public static final int PAYMENT_INFO_RESP= 101;
    public static final int PAYMENT_INFO_RESP_TAB_SKU= 151;
    public static final int PAYMENT_INFO_RESP_RECENT_ORDERS= 152;
    public static final int PAYMENT_INFO_RESP_EXPEND_PRODUCT= 153;
    /**
     * Chosen by requestExtendProduct when isNewMain is true; 153 is sent otherwise.
     */
    public static final int PAYMENT_INFO_RESP_EXPEND_PRODUCT_1 = 154;
    public static final int PAYMENT_INFO_SHOP_ICON_RES = 155;
    /**
     * Called through PaymentMainPresenterV2_Factory. The delegate is created here rather than
     * injected, so each presenter holds its own.
     */
    @Inject
    public PaymentMainPresenterV2(PaymentMainModelV2 model) {
        mModel = model;
        mPaymentDelegate = new PaymentDelegate();
    }

    @Override
    public void doGetPaymentInfo() {
        // Delivers only responses that pass isSuccess and carry non-null data. Its onFailed sends
        // a tracking event but does not call onDataLoadFailed itself.
        addSubscribe(mModel.getPaymentInfo()
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<ProductBean>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<ProductBean> response) {
                        super.onResponse(response);
                        if (response.isSuccess() && response.data != null) {
                            mView.onDataLoadSucc(PAYMENT_INFO_RESP, response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // The tracking payload holds four fields: the method name, a fixed message
                        // followed by e.getMessage(), the numeric error code as a string, and the
                        // page name. Each failure handler below that tracks errors builds the same
                        // shape under its own method name.
                        Map<String, String> map = new HashMap<>();
                        map.put("method","PaymentMainPresenterV2-doGetPaymentInfo");
                        map.put("exception","购买信息列表错误"+e.getMessage());  //固定语句
                        map.put("exception_code", String.valueOf(e.code));
                        map.put("page", "PortraitPaymentMainFragmentV2");
                        StatisticsHelper.getHelper().customEventTrack("customReport_adr","购买信息列表错误",map);
                    }
                })

        );
    }
    @Override
    public void doGetPaymentInfoV2(int grade, String tabSku) {
        // Same as requestPaymentInfoV2 with refresh fixed to false. Both deliver under
        // PAYMENT_INFO_RESP and track failures with the same message text.
        addSubscribe(mModel.getPaymentInfoV2(false, grade, tabSku)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<List<ProductBean.Product>>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<List<ProductBean.Product>> response) {
                        super.onResponse(response);
                        if (response.isSuccess() && response.data != null && PaymentMainPresenterV2.this.mView != null) {
                            mView.onDataLoadSucc(PAYMENT_INFO_RESP, response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        Map<String, String> map = new HashMap<>();
                        map.put("method","PaymentMainPresenterV2-doGetPaymentInfoV2");
                        map.put("exception","购买信息列表错误2"+e.getMessage());  //固定语句
                        map.put("exception_code", String.valueOf(e.code));
                        map.put("page", "PortraitPaymentMainFragmentV2");
                        StatisticsHelper.getHelper().customEventTrack("customReport_adr","购买信息列表错误2",map);
                    }
                })

        );
    }

    @Override
    public void requestPaymentInfoV2(boolean refresh, int grade, String tabSku) {
        // The refresh flag is passed straight to the model. Delivery is skipped when mView is
        // null, as well as on an unsuccessful response or null data.
        addSubscribe(mModel.getPaymentInfoV2(refresh, grade, tabSku)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<List<ProductBean.Product>>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<List<ProductBean.Product>> response) {
                        super.onResponse(response);
                        if (response.isSuccess() && response.data != null && PaymentMainPresenterV2.this.mView != null) {
                            mView.onDataLoadSucc(PAYMENT_INFO_RESP, response.data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        Map<String, String> map = new HashMap<>();
                        map.put("method","PaymentMainPresenterV2-requestPaymentInfoV2");
                        map.put("exception","购买信息列表错误2"+e.getMessage());  //固定语句
                        map.put("exception_code", String.valueOf(e.code));
                        map.put("page", "PortraitPaymentMainFragmentV2");
                        StatisticsHelper.getHelper().customEventTrack("customReport_adr","购买信息列表错误2",map);
                    }
                })

        );
    }

    @Override
    public void requestProductsWithTab() {
        // Unlike the three product-info requests, this one also reports failures to the view after
        // tracking them. Both paths are guarded against a null mView.
        addSubscribe(mModel.requestProductsWithTab()
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<TabProductResponse>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<TabProductResponse> response) {
                        super.onResponse(response);
                        if (response.isSuccess() && response.data != null && PaymentMainPresenterV2.this.mView != null) {
                            mView.onDataLoadSucc(PAYMENT_INFO_RESP_TAB_SKU, response.data);
                        }
                    }
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        Map<String, String> map = new HashMap<>();
                        map.put("method","PaymentMainPresenterV2-requestProductsWithTab");
                        map.put("exception","购买信息列表错误3"+e.getMessage());  //固定语句
                        map.put("exception_code", String.valueOf(e.code));
                        map.put("page", "PortraitPaymentMainFragmentV2");
                        StatisticsHelper.getHelper().customEventTrack("customReport_adr","购买信息列表错误3",map);
                        if (PaymentMainPresenterV2.this.mView != null){
                            mView.onDataLoadFailed(PAYMENT_INFO_RESP_TAB_SKU, e);
                        }
                    }
                })

        );
    }

    @Override
    public void getPayMethod() {
        // Fetches the available payment methods and saves them to DataManager rather than to the
        // view.
        addSubscribe(mModel.getPayMethod()
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<Map<String,ArrayList<PayMethod>>>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<Map<String,ArrayList<PayMethod>>> response) {
                        // Expects response.data to be non-null and to hold a "list" entry.
                        // Otherwise nothing is stored.
                        super.onResponse(response);
                        if (response.data == null) {
                            return;
                        }
                        ArrayList<PayMethod> payMethodList = response.data.get("list");
                        if (payMethodList == null) {
                            return;
                        }
                        // pay_code values are appended in list order with no separator, so codes
                        // "1" then "2" are stored as "12".
                        StringBuilder sb = new StringBuilder();
                        //noinspection ConstantConditions
                        for (PayMethod payMethod: payMethodList){
                            sb.append(payMethod.pay_code);
                        }
                        DataManager.setPayMethod(sb.toString());
                    }

                    // On failure nothing is written, so whatever DataManager already held stays in
                    // place.
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                    }
                })
        );
    }

    @Override
    public void payOrder(Map<String, Object> map) {
        // The map is forwarded to the model as given. onResponse hands response.data to the view
        // without an isSuccess check, so the OrderInfo under CODE_PAY_ORDER may be null.
        addSubscribe(mModel.payOrder(map)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<OrderInfo>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<OrderInfo> response) {
                        super.onResponse(response);
                        mView.onDataLoadSucc(CODE_PAY_ORDER, response.data);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Notifies the view first, then builds and sends the tracking event.
                        super.onFailed(e);
                        mView.onDataLoadFailed(CODE_PAY_ORDER, e);
                        Map<String, String> map = new HashMap<>();
                        map.put("method","PaymentMainPresenterV2-payOrder");
                        map.put("exception","创建订单异常"+e.getMessage());  //固定语句
                        map.put("exception_code", String.valueOf(e.code));
                        map.put("page", "PortraitPaymentMainFragmentV2");
                        StatisticsHelper.getHelper().customEventTrack("customReport_adr","创建订单错误",map);
                    }
                })

        );
    }

    @Override
    public void getOrderState(String payOrderNo, String payment_way, String goods_id, String goods_name, String goods_price, final String goods_grade) {
        // Only payOrderNo goes to the model; the other five arguments serve only the purchase
        // event. Whenever onResponse runs, whatever its isSuccess value, a buy-success event is
        // recorded before response.data reaches the view. onFailed records buy-fail before
        // reporting the error.
        addSubscribe(mModel.getOrderState(payOrderNo)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<OrderState>>(mView, false) {
                    @Override
                    public void onResponse(ApiResponse<OrderState> response) {
                        super.onResponse(response);
                        paySucceed_buySuccess(payment_way, goods_id, goods_name, goods_price, goods_grade);
						mView.onDataLoadSucc(CODE_ORDER_STATE, response.data);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        paySucceed_buyFail(payment_way, goods_id, goods_name, goods_price, goods_grade);
						mView.onDataLoadFailed(CODE_ORDER_STATE, e);
                    }
                })
        );
    }
    public void getLenovoOrderState(String payOrderNo, String payment_way, String goods_id, String goods_name, String goods_price, final String goods_grade) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pay_order_no",payOrderNo);
        addSubscribe((Disposable) mModel.getLenovoOrderState(map)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<LenovoOrderState>>(mView, false) {
                    @Override
                    public void onResponse(ApiResponse<LenovoOrderState> response) {
                        super.onResponse(response);
                        paySucceed_buySuccess(payment_way, goods_id, goods_name, goods_price, goods_grade);
                        mView.onDataLoadSucc(GET_LENOVO_ORDER_STATE, response.data);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        paySucceed_buyFail(payment_way, goods_id, goods_name, goods_price, goods_grade);
                        mView.onDataLoadFailed(GET_LENOVO_ORDER_STATE, e);
                    }
                })
        );
    }

    @Override
    public void getPaymentProductInfo(String product_id) {
        // Sends response.data under CODE_GET_PRODUCT with no success or null check, and reports
        // failures under the same code.
        addSubscribe(mModel.getPaymentProductInfo(product_id)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<PaymentProductInfo>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<PaymentProductInfo> response) {
                        super.onResponse(response);
                        mView.onDataLoadSucc(CODE_GET_PRODUCT, response.data);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        mView.onDataLoadFailed(CODE_GET_PRODUCT, e);
                    }
                })

        );
    }

    /**
     * Created in the constructor; only the two purchase-event helpers below use it.
     */
    private PaymentDelegate mPaymentDelegate;

    /**
     * Builds an eight-entry map for a completed order-state check and passes it to the delegate
     * under "paySucceed_buySuccess". coupon_type is a fixed string and coupon_amount is "0", so
     * actual_payment_amount simply copies goods_price: a goods_price of "30" gives "30".
     */
    private Map<String, String> paySucceed_buySuccess(String payment_way, String goods_id, String goods_name, String goods_price, String goods_grade) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("goods_name", goods_name);
        map.put("goods_price", goods_price);
        map.put("coupon_type", "未使用");
        map.put("coupon_amount", "0");
        map.put("goods_grade", goods_grade);
        map.put("payment_way", payment_way);
        map.put("actual_payment_amount", goods_price);
        mPaymentDelegate.handleBind("paySucceed_buySuccess", map);
        return map;
    }

    /**
     * Builds the same eight keys as paySucceed_buySuccess but hands them to the delegate under
     * "paySucceed_buyFail".
     */
    private Map<String, String> paySucceed_buyFail(String payment_way, String goods_id, String goods_name, String goods_price, String goods_grade) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("goods_name", goods_name);
        map.put("goods_price", goods_price);
        map.put("coupon_type", "未使用");
        map.put("coupon_amount", "0");
        map.put("payment_way", payment_way);
        map.put("goods_grade", goods_grade);
        map.put("actual_payment_amount", goods_price);
        mPaymentDelegate.handleBind("paySucceed_buyFail", map);
        return map;
    }
@Override
    public void getPopTask() {
        // Uses the one-argument SimpleRequestSubscriber constructor, unlike most requests here. A
        // response with null data is dropped without reaching the view, and isSuccess is not
        // checked.
        addSubscribe(mModel.getPopTask()
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<PopTaskList>>(mView) {
                    @Override
                    public void onResponse(ApiResponse<PopTaskList> response) {
                        super.onResponse(response);
                        if (response.data != null) {
                            mView.onDataLoadSucc(GET_POP_TASK, response.data);
                        }
                    }
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        mView.onDataLoadFailed(GET_POP_TASK, e);
                    }
                })
        );
    }
    /**
     * Reads the flag straight from DataManager; no request is made.
     */
    @Override
    public boolean isNewVersion() {
        return DataManager.isNewVersionApp();
    }

    public void getAddressList(String appId) {
        addSubscribe(mModel.getAddressList(appId)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<List<AddressInfo>>>(mView) {
                    @Override
                    public void onResponse(ApiResponse<List<AddressInfo>> response) {
                        super.onResponse(response);
                        if (response.data != null) {
                            mView.onDataLoadSucc(GET_ADDRESS_LIST, response.data);
                        }
                    }
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        mView.onDataLoadFailed(GET_ADDRESS_LIST, e);
                    }
                })
        );
    }

    @Override
    public void requestRecentOrders() {
        // Unwraps the response and sends only getRecent_orders() to the view. Failures go no
        // further than the base subscriber.
        addSubscribe(mModel.requestRecentOrders()
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<RecentOrderResponse>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<RecentOrderResponse> response) {
                        super.onResponse(response);
                        if (response.isSuccess() && response.data != null && PaymentMainPresenterV2.this.mView != null) {
                            mView.onDataLoadSucc(PAYMENT_INFO_RESP_RECENT_ORDERS, response.data.getRecent_orders());
                        }
                    }
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                    }
                })

        );
    }

    @Override
    public void requestExtendProduct(boolean isNewMain, int span) {
        // span is the only value sent to the model. isNewMain only picks the result code: 154 when
        // true, 153 when false.
        addSubscribe(mModel.requestExtendProduct(span)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<ExpandProductData>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<ExpandProductData> response) {
                        super.onResponse(response);
                        if (response.isSuccess() && response.data != null && PaymentMainPresenterV2.this.mView != null) {
                            mView.onDataLoadSucc(isNewMain ? PAYMENT_INFO_RESP_EXPEND_PRODUCT_1 : PAYMENT_INFO_RESP_EXPEND_PRODUCT, response.data);
                        }
                    }
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                    }
                })

        );
    }

    @Override
    public void getShopEntranceIcon(int appId) {
        // Sends the icon response under code 155; failures stop at the base subscriber.
        addSubscribe(mModel.getShopEntranceIcon(appId)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<ShopEntranceIconRsp>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<ShopEntranceIconRsp> response) {
                        super.onResponse(response);
                        if (response.isSuccess() && response.data != null && PaymentMainPresenterV2.this.mView != null) {
                            mView.onDataLoadSucc(PAYMENT_INFO_SHOP_ICON_RES, response.data);
                        }
                    }
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                    }
                })

        );
    }

}
