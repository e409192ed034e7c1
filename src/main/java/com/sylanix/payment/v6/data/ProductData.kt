package com.sylanix.payment.v6.data

import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean

/**
 * Mutable product record in which every field has a default, so lists start empty. Only
 * product_id, goods_name and goods may hold null. isSelect keeps UI selection state next to the
 * data fields.
 */
class ProductData {
    var id: Int = 0
    var goods_type: Int = 0
    var tab_id: Int = 0
    var product_id: String? = ""
    var goods_name: String? = ""
    var desc: String = ""
    var real_goods: Int = 0
    var version_control: String = ""
    var price: Int = 0
    var list_price=0
    var tag_name: String = ""
    var style_name: Int = 0
    var reduce: Int = 0
    var short_name: String = ""
    var product_name: String = ""
    var title: String = ""
    var subtitle: String = ""
    var sort = 0
    var is_main_goods = 0
    var goods: Any? = null
    var main_pic: List<PaymentGoodsResourceBean> = emptyList()
    var foot_pic: List<PaymentGoodsResourceBean> = emptyList()
    var main_pic_landscape: String = ""
    var sku_ids: List<Any> = emptyList()
    var month = 0
    var month_price=0//比单月便宜的价格
    var extra_time_coupon: List<Any> = emptyList()

    var isSelect: Boolean = false//是否选中

    /**
     * Recomputed from goods_type on each read. It is true only for 60 or 70, so 50 gives false.
     */
    val isSVIP: Boolean
        get() = goods_type == 60 || goods_type == 70
}
