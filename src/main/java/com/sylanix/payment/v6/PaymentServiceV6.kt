/*
 * Declares the Retrofit endpoints for the payment screen as suspend functions, so they must be
 * called from a coroutine. Each one returns its data wrapped in an ApiResponse.
 */
package com.sylanix.payment.v6

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.ShopEntranceIconRsp
import com.sylanix.payment.mvp.order.data.ExpandProductData
import com.sylanix.payment.mvp.order.data.RecentOrderResponse
import com.sylanix.payment.v6.data.ProductResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PaymentServiceV6 {

    /**
     * Retrofit omits a query parameter whose value is null, so a call without entrance sends no
     * entrance parameter.
     */
    @GET("/v2/pay/product/payment-products-v2")
    suspend fun getPaymentProducts(@Query("activity_ab") activity_ab: Int, @Query("entrance") entrance: String? = null, @Query("activity_id") activityId: Int): ApiResponse<ProductResponse>

    /**
     * Without a leading slash, this path resolves against the base url's path, while the
     * slash-prefixed paths resolve from the host root.
     */
    @GET("v2/pay/product/recent-orders")
    suspend fun getRecentOrders(@Query("product_id") product_id: String?): ApiResponse<RecentOrderResponse>

    @GET("/v2/pay/product/extend-product")
    suspend fun getExtendProduct(@Query("activity_ab") activity_ab: Int): ApiResponse<ExpandProductData>


    @GET("/v2/api/api/get-shop-icon")
    suspend fun getShopIcon(@Query("activity_ab") activity_ab: Int): ApiResponse<ShopEntranceIconRsp>
}
