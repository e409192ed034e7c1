/*
 * Wraps the payment API service requests used by the main payment screen: placing an order,
 * querying order and pay state, and loading products, payment methods, pop tasks, addresses, tab
 * products, recent orders, extended products and the shop icon. Every method gets the service from
 * the injected HttpHelper, makes exactly one call and applies RxUtil.rxSchedulerHelper, so the
 * returned Flowable is ready for a presenter to subscribe to. No state is kept besides the helper,
 * so the methods can be called in any order.
 */
package com.sylanix.payment.mvp.order.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.PopTaskList;
import com.sylanix.businesslib.data.ShopEntranceIconRsp;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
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
import com.sylanix.payment.service.PaymentApiService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PaymentMainModelV2 implements PaymentMainContractV2.Model {

    private HttpHelper mHelper;

    @Inject
    public PaymentMainModelV2(HttpHelper helper) {
        this.mHelper = helper;
    }


    /**
     * params takes Object values, unlike the String-only HashMaps used by the other requests, so
     * non-string fields reach payOrder as they are.
     */
    @Override
    public Flowable<ApiResponse<OrderInfo>> payOrder(Map<String, Object> params) {
        return mHelper.create(PaymentApiService.class)
                .payOrder(params)
                .compose(RxUtil.<ApiResponse<OrderInfo>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<OrderState>> getOrderState(String orderNo) {
        // orderNo is passed through unchanged; the model does not check it for null or empty.
        return mHelper.create(PaymentApiService.class)
                .getOrderState(orderNo)
                .compose(RxUtil.<ApiResponse<OrderState>>rxSchedulerHelper());
    }

    public Flowable<ApiResponse<LenovoOrderState>> getLenovoOrderState(HashMap<String,String> map){
        return mHelper.create(PaymentApiService.class)
                .getLenovoPayState(map)
                .compose(RxUtil.<ApiResponse<LenovoOrderState>>rxSchedulerHelper());
    }



    @Override
    public Flowable<ApiResponse<PaymentProductInfo>> getPaymentProductInfo(String courseNo) {
        return mHelper.create(PaymentApiService.class)
                .getPaymentProductInfo(courseNo)
                .compose(RxUtil.<ApiResponse<PaymentProductInfo>>rxSchedulerHelper());
    }


    @Override
    public Flowable<ApiResponse<ProductBean>> getPaymentInfo() {
        // The service is always called with 2 here, so callers cannot choose another value.
        return mHelper.create(PaymentApiService.class)
                .getPaymentInfo(2)
                .compose(RxUtil.<ApiResponse<ProductBean>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<List<ProductBean.Product>>> getPaymentInfoV2(boolean bookDemo, int tradeType, String tabCode) {
        // The boolean is sent as an int, 1 for true and 0 for false; tradeType and tabCode pass
        // through unchanged. For example getPaymentInfoV2(true, 3, "A") calls the service with (1,
        // 3, "A").
        return mHelper.create(PaymentApiService.class)
                .getPaymentInfoV2(bookDemo?1:0,tradeType,tabCode)
                .compose(RxUtil.<ApiResponse<List<ProductBean.Product>>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<PopTaskList>> getPopTask() {
        return mHelper.create(PaymentApiService.class)
                .getPopTask()
                .compose(RxUtil.<ApiResponse<PopTaskList>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<Map<String, ArrayList<PayMethod>>>> getPayMethod() {
        return mHelper.create(PaymentApiService.class)
                .getPayMethod()
                .compose(RxUtil.<ApiResponse<Map<String, ArrayList<PayMethod>>>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<List<AddressInfo>>> getAddressList(String userId) {
        // Same request as PaymentChooseAddressModel.getAddressList, here without the decryption
        // step that its presenter applies.
        return mHelper.create(PaymentApiService.class)
                .getAddressList(userId)
                .compose(RxUtil.<ApiResponse<List<AddressInfo>>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<TabProductResponse>> requestProductsWithTab() {
        // Takes no arguments, so every call sends the same request.
        return mHelper.create(PaymentApiService.class).requestProductsWithTab()
                .compose(RxUtil.<ApiResponse<TabProductResponse>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<RecentOrderResponse>> requestRecentOrders() {
        // Takes no arguments, so every call sends the same request.
        return mHelper.create(PaymentApiService.class).requestRecentOrders()
                .compose(RxUtil.<ApiResponse<RecentOrderResponse>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<ExpandProductData>> requestExtendProduct(int tradeType) {
        // The model method is named requestExtendProduct but calls the service's getExtendProduct,
        // with tradeType passed unchanged.
        return mHelper.create(PaymentApiService.class).getExtendProduct(tradeType)
                .compose(RxUtil.<ApiResponse<ExpandProductData>>rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<ShopEntranceIconRsp>> getShopEntranceIcon(int scenario) {
        // scenario is passed unchanged to the service's getShopIcon.
        return mHelper.create(PaymentApiService.class).getShopIcon(scenario)
                .compose(RxUtil.<ApiResponse<ShopEntranceIconRsp>>rxSchedulerHelper());
    }
}
