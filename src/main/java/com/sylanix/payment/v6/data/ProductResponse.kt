/*
 * Holds one product-page response: the tabs, the product list, the exit popup, entrance and
 * customer-service settings, and the countdown values.
 */
package com.sylanix.payment.v6.data

import com.sylanix.payment.mvp.order.data.ProductBean

class ProductResponse {
    /**
     * cat_tab, exit_popup_jump_type, pay_fail_jump_url and style_name are val with defaults, so
     * Kotlin code cannot reassign them after construction.
     */
    val cat_tab: List<PaymentTab>? = null
    var activity_id = 0
    var product_list: List<ProductBean.Product>? = null

    var recent_orders_bubble: Int = 0
    var background_color: String? = null

    //退出弹窗
    var exit_popup_switch = 0
    var exit_popup_pic: String? = null
    var exit_popup_url: String? = null
    /**
     * Uses the same integer codes that PayPopupJumpType.getJumpType accepts, where 0 means
     * WECHAT_CUSTOM_SERVICE.
     */
    val exit_popup_jump_type = 0
    var exit_popup_button_content: String? = null
    val pay_fail_jump_url: String? = ""  //支付失败继续支付链接

    //额外商品
    var extend_product_entrance_pic: String? = null
    var extend_product_entrance_switch = 0

    //客服入口SVGA
    var customer_entrance_pic: String? = null
    var shop_entrance_svga: String? = null
    var customer_entrance_switch = 0
    var shop_entrance_audio: String? = null

    //客服
    var customer_url: String? = null

    //商品type 对应 ui
    val style_name = 0

    //活动时间
    var activity_left_time: Long = 0

    var countdown_way = 0
    /**
     * Kept as a Long, unlike the Int countdown_way beside it.
     */
    var client_countdown_second: Long = 0

}
