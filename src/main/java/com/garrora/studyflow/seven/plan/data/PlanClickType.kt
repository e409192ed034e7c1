package com.garrora.studyflow.seven.plan.data

/** 当前页面点击事件类型
 * @param type 点击事件类型
 */
enum class PlanClickType(val type: Int) {

    /** 领金币弹窗点击关闭
     */
    COIN_CLOSE(0),

    /** 领金币弹窗点击领取
     */
    COIN_ACCEPT(2),

    /** 奖品弹窗点击关闭
     */
    PRIZE_CLOSE(11),

    /** 奖品弹窗点击领取礼品
     */
    PRIZE_ACCEPT(12),

    /** 奖品补签意外中断弹窗，重新开始点击
     */
    PRIZE_RE_CHECK_IN(13),

    /** 奖品补签续作意外中断弹窗，继续补签点击
     */
    PRIZE_CHECK_IN(14)
}
