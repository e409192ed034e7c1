/*
 * Routes a clicked product to one ISpuCallback method and chooses which payment types to offer for
 * it. dispatch tests its cases in order, so the first match wins, and a null product or no match
 * calls nothing.
 */
package com.sylanix.payment.mvp.order.helper

import com.sylanix.lib_common.utils.AppContext
import com.sylanix.payment.mvp.order.bean.PaymentTypeBase
import com.sylanix.payment.mvp.order.data.GoodData
import com.sylanix.payment.mvp.order.data.ProductBean

object SPUProxyer {

    private const val IS_MAIN_GOODS = 1

    /**
     * 处理spu商品点击
     */
    fun dispatch(
        product: ProductBean.Product?,
        callback: ISpuCallback? = null) {
        // 不同的套餐类型，dispatch到不同的callback调用方去展示购买套餐
        if (product == null) return
        when {
            // The == true is needed because isSingleLevel returns a nullable Boolean.
            isSingleLevel(product) == true -> callback?.processLevelGoods()
            product.is_main_goods == IS_MAIN_GOODS ->
                if (product.sku_ids?.isNotEmpty() == true) {
                    callback?.onRealGift()
                } else callback?.processPayChannel()
            product.showSubSkuPOP() -> callback?.processSubGoods(product.goods)
        }
    }

    private fun isSingleLevel(product: ProductBean.Product?) = product?.isLevel()

    /**
     * 检查goodData 是否包含礼物包
     */
    fun checkGoodDataContainsRealGift(goodData: GoodData): Boolean {
        return goodData.checkSkuIdsNotNull() || goodData.hasRealGiftSkuIds()
    }

    /**
     * A null product gets Alipay and WeChat Pay; so does a real-substance product outside the
     * SVIP/AiAnima check, while all others get getCurrentPayments.
     */
    fun getPayChannelList(product: ProductBean.Product?): List<PaymentTypeBase> {
        return if (product == null) PaymentTypeHelper.getAlipayAndWechatPay()
        else {
            val checkRealSubstance = product.checkRealSubstance()
            if (
                product.checkIsSvipOrAiAnimaSku() ||
                !checkRealSubstance
            ) {
                PaymentTypeHelper.getCurrentPayments(AppContext.get())
            } else {
                PaymentTypeHelper.getAlipayAndWechatPay()
            }
        }
    }
}
