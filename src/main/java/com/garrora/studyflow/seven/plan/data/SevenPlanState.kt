package com.garrora.studyflow.seven.plan.data

/** 用户当前7天计划状态
 * @param state 用户计划状态
 */
enum class SevenPlanState(val state: Int) {
    /**设置计划
     */
    SETTING(0),

    /**补签
     */
    RE_CHECK_IN(1),

    /**签到
     */
    CHECK_IN(2),

    /**领取礼物
     */
    GAINED(3),
}
