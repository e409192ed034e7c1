/*
 * Declares the HTTP endpoints the payment module calls: payment methods, product listings and
 * extensions, address regions, saving and listing addresses, popup tasks, order creation, order
 * and recharge status, and recent orders. Every method returns an RxJava Flowable of ApiResponse,
 * so a request is made only when the Flowable is subscribed. The POST methods are form-encoded and
 * take their fields from a map. The GET methods send their arguments as query parameters.
 */
package com.sylanix.payment.service;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.PopTaskList;
import com.sylanix.businesslib.data.ShopEntranceIconRsp;
import com.sylanix.payment.mvp.order.data.AddressInfo;
import com.sylanix.payment.mvp.order.data.AddressSaveInfo;
import com.sylanix.payment.mvp.order.data.CommonBean;
import com.sylanix.payment.mvp.order.data.ExpandProductData;
import com.sylanix.payment.mvp.order.data.LenovoOrderState;
import com.sylanix.payment.mvp.order.data.OrderInfo;
import com.sylanix.payment.mvp.order.data.OrderState;
import com.sylanix.payment.mvp.order.data.PayMethod;
import com.sylanix.payment.mvp.order.data.PaymentProductInfo;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.data.RecentOrderResponse;
import com.sylanix.payment.mvp.order.data.TabProductResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation through create, and the Flowable return types need an RxJava
 * 2 call adapter on that Retrofit instance.
 */
public interface PaymentApiService {

    /**
     * The body maps each string key to its own list of payment methods.
     */
    @GET("/v2/api/api/pay-method")
    Flowable<ApiResponse<Map<String, ArrayList<PayMethod>>>> getPayMethod();

    /**
     * activity_ab is sent as an int query parameter, as it is for getPaymentInfoV2 and
     * getExtendProduct.
     */
    @GET("/v2/api/api/get-shop-icon")
    Flowable<ApiResponse<ShopEntranceIconRsp>> getShopIcon(@Query("activity_ab") int activityAb);

    /**
     * 获取支付产品数据
     * @param landscape 横屏竖屏参数
     */
    @GET("v2/pay/product/payment-products-new")
    Flowable<ApiResponse<List<ProductBean.Product>>> getPaymentInfoV2(@Query("landscape") int landscape,
                                                                      @Query("activity_ab") int activityAb, @Query("entrance") String entrance);

    /**
     * In Retrofit a leading slash resolves the path from the host root and drops any path in the
     * base URL. Unslashed paths such as payment-products-new resolve relative to the base URL.
     */
    @GET("/v2/pay/product/payment-products")
    Flowable<ApiResponse<ProductBean>> getPaymentInfo(@Query("api_version") int version);

    /**
     * 根据后台联动的 tab 布局进行对应的产品接口调用
     */
    @GET("v2/pay/product/payment-products-by-tab")
    Flowable<ApiResponse<TabProductResponse>> requestProductsWithTab();

    /**
     * 获取单个支付产品数据
     */
    @GET("/v2/pay/product/payment-product-info")
    Flowable<ApiResponse<PaymentProductInfo>> getPaymentProductInfo(@Query("product_id") String productId);

    /**
     * 获取扩展的其他接口信息
     */
    @GET("/v2/pay/product/extend-product")
    Flowable<ApiResponse<ExpandProductData>> getExtendProduct(@Query("activity_ab") int activityAb);

    /**
     * 获取省市区镇接口
     * */
    @GET("/v2/member/address/province-city-country")
    Flowable<ApiResponse<List<CommonBean>>> getAddressRegions(@QueryMap HashMap<String, String> params);

    /**
     * 保存地址接口
     * */
    @FormUrlEncoded
    @POST("/v2/member/member/set-address")
    Flowable<ApiResponse<AddressSaveInfo>> editReceiveAddress(@FieldMap HashMap<String, String> params);

    /**
     * Takes no parameters, so the popup task list depends only on what the request client adds.
     */
    @GET("/v2/popup/popup/list")
    Flowable<ApiResponse<PopTaskList>> getPopTask();


    /**
     * Each map entry becomes one form field with its value converted to a string, and Retrofit
     * rejects a null key or value in a FieldMap.
     */
    @FormUrlEncoded
    @POST("/v2/pay/order/add")
    Flowable<ApiResponse<OrderInfo>> payOrder(@FieldMap Map<String, Object> params);

    /**
     * Sends the order number as the pay_order_no query parameter, and each subscription issues a
     * fresh request.
     */
    @GET("/v2/pay/order/get-status")
    Flowable<ApiResponse<OrderState>> getOrderState(@Query("pay_order_no") String pay_order_no);

    /**
     * 充值状态获取接口
     * */
    @FormUrlEncoded
    @POST("/v2/pay/order/lenovo-pay-info")
    io.reactivex.Flowable<ApiResponse<LenovoOrderState>> getLenovoPayState(@FieldMap HashMap<String, String> params);

    /**
     * 获取收货地址接口
     * */
    @GET("/v2/member/member/address-list")
    Flowable<ApiResponse<List<AddressInfo> > > getAddressList(@Query("member_id") String  mId);

    /**
     * Has no leading slash, so it resolves relative to the base URL path.
     */
    @GET("v2/pay/product/recent-orders")
    Flowable<ApiResponse<RecentOrderResponse>> requestRecentOrders();


}
