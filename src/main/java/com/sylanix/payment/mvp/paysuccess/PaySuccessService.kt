/*
 * Declares the Retrofit suspend calls for the pay-success flow. They load a member's addresses,
 * the orders that still lack an address, and extra VIP information for a pay order, and they post
 * an address for an order. Every call returns its data inside ApiResponse.
 */
package com.sylanix.payment.mvp.paysuccess

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.pay.AddressOrder
import com.sylanix.payment.mvp.order.data.AddressInfo
import com.sylanix.payment.mvp.order.data.ExtVipInfoList

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaySuccessService {

    /** 获取地址列表 */
    @GET("/v2/member/member/address-list")
    suspend fun getAddressList(
        @Query("member_id") memberId: String
    ): ApiResponse<List<AddressInfo>>

    /** 获取未设置地址的订单 */
    @GET("/v2/pay/order/get-no-address-orders")
    suspend fun getNoAddressOrders(
        @Query("member_id") memberId: Int,
        @Query("pay_order_no") payOrder: String = ""
    ): ApiResponse<AddressOrder>


    /**
     * Retrofit leaves out a query parameter whose value is null, so a null orderNo sends only
     * member_id.
     */
    @GET("/v2/pay/order/get-order-ext-vip")
    suspend fun getOrderExtVip(
        @Query("member_id") memberId: String,
        @Query("pay_order_no") orderNo: String?
    ): ApiResponse<ExtVipInfoList>


    /** 设置地址 */
    @FormUrlEncoded
    @POST("/v2/pay/order/set-order-address")
    suspend fun setOrderAddress(
        @FieldMap param: HashMap<String, String>
    ): ApiResponse<Void>
}
