package com.garrora.studyflow.seven.plan.data

/** 计划类型
 * @param type 类型
 */
enum class PlanType(val type: Int) {
    /**传统自定义计划周计划
     */
    TYPE_WEEK(13),

    /**传统自定义计划月计划
     */
    TYPE_MONTH(14),

    /**7天计划
     */
    TYPE_SEVEN(15),

    /**
     * 自由模式计划
     */
    TYPE_FREE(16);
}
