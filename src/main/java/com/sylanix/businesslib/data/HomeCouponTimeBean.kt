/*
 * Holds a home banner image and one time-limited coupon. Its remaining seconds, type, source and
 * remaining days have private setters, and isYingwu is true only for coupon type 2.
 */
package com.sylanix.businesslib.data

class HomeCouponTimeBean {
    //claim_coupon_json.list.banner_img
    var banner_img: String? = null

    //三个优惠券任意有效优惠券
    var coupon: TimeCoupon? = null

    class TimeCoupon {
        //优惠券的剩余秒数
        var left_time_second: Long = 0
            private set

        //领取时间
        var create_time: Long = 0

        //过期时间
        var end_time: Long = 0

        //优惠券类型(1有书阅读，2萤火虫，3树洞优惠券)
        var type: Int = 0
            private set

        //优惠券来源(0未知，1新用户优惠，2支付宝口令，3废弃，4学习计划页领取，5vip详情页面领取，6个人中心客服按钮，7抄作业，8支付宝，9抖音，10漫画)
        var gain_way: Int = 0
            private set

        //优惠券剩余天数
        var left_time_day: Int = 0
            private set

        //优惠券入口图
        val home_pop_img: String? = ""

        val isYingwu: Boolean
            get() = type == 2
    }
}
