/*
 * MVP contract for the main payment screen. The Presenter loads products by rank type, by tab and
 * as extended products, and also loads payment methods, recent orders, pop-up tasks and shop
 * entrance icons. It also places an order and queries that order's state. The Model returns each
 * remote call as a Flowable of ApiResponse, and the View adds nothing beyond CommonDataLoadView.
 */
package com.sylanix.payment.mvp.order.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.PopTaskList;
import com.sylanix.businesslib.data.ShopEntranceIconRsp;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.payment.mvp.order.data.AddressInfo;
import com.sylanix.payment.mvp.order.data.ExpandProductData;
import com.sylanix.payment.mvp.order.data.OrderInfo;
import com.sylanix.payment.mvp.order.data.OrderState;
import com.sylanix.payment.mvp.order.data.PayMethod;
import com.sylanix.payment.mvp.order.data.PaymentProductInfo;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.data.RecentOrderResponse;
import com.sylanix.payment.mvp.order.data.TabProductResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface PaymentMainContractV2 {
    interface View extends CommonDataLoadView {

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Takes the goods details and pay method along with the order number, while the Model's
         * getOrderState needs only the order number.
         */
        void getOrderState(String orderNumber, String goodsId, String goodsName, String goodsPrice, String bookLevel, String payMethod);

        void doGetPaymentInfoV2(int refreshStyle , String rankType);

        /**
         * Adds an isShowLoading flag to the refreshStyle and rankType that doGetPaymentInfoV2
         * takes.
         */
        void requestPaymentInfoV2(boolean isShowLoading , int refreshStyle , String rankType);

        void doGetPaymentInfo();

        void getPayMethod();

        void payOrder(Map<String, Object> map);

        void getPaymentProductInfo(String rankType);

        /**
         * Returns a boolean synchronously; every other Presenter method here returns nothing.
         */
        boolean isNewVersion();

        void requestProductsWithTab();

        void requestRecentOrders();

        void requestExtendProduct(boolean forceRefresh, int currentRankPos);

        void getPopTask();

        void getShopEntranceIcon(int entranceType);
    }


    interface Model extends IBaseModle {

        Flowable<ApiResponse<OrderState>> getOrderState(String orderNumber);

        /**
         * Takes a forceRefresh flag that neither Presenter V2 payment-info method exposes.
         */
        Flowable<ApiResponse<List<ProductBean.Product>>> getPaymentInfoV2(boolean forceRefresh, int refreshStyle , String rankType);

        Flowable<ApiResponse<ProductBean>> getPaymentInfo();

        Flowable<ApiResponse<Map<String, ArrayList<PayMethod>>>> getPayMethod();

        Flowable<ApiResponse<OrderInfo>> payOrder(Map<String, Object> map);

        /**
         * Exposed on the Model with no matching Presenter method in this contract.
         */
        Flowable<ApiResponse<List<AddressInfo>>> getAddressList(String addressId);

        Flowable<ApiResponse<PaymentProductInfo>> getPaymentProductInfo(String rankType);

        Flowable<ApiResponse<TabProductResponse>> requestProductsWithTab();

        Flowable<ApiResponse<RecentOrderResponse>> requestRecentOrders();

        /**
         * Takes an int rank type, while the Presenter's requestExtendProduct takes a forceRefresh
         * flag and a current rank position.
         */
        Flowable<ApiResponse<ExpandProductData>> requestExtendProduct(int rankType);

        Flowable<ApiResponse<PopTaskList>> getPopTask();

        Flowable<ApiResponse<ShopEntranceIconRsp>> getShopEntranceIcon(int entranceType);
    }

}
