/*
 * Receives the outcome SPUProxyer.dispatch picks for a clicked product: level goods, sub goods,
 * real gift or payment channel.
 */
package com.sylanix.payment.mvp.order.helper

import com.sylanix.payment.mvp.order.data.GoodData

/**
 * <p>Description: 不同类型的SPU 不同回调处理</p>
 *
 */
interface ISpuCallback {

    /**
     * 处理leve类型的点击事件
     */
    fun processLevelGoods()

    /**
     * 处理默认的sku商品点击事件
     */
    fun processSubGoods(goods: List<@JvmSuppressWildcards GoodData>)

    /**
     * 处理礼物售卖
     */
    fun onRealGift()

    fun processPayChannel()
}
