/*
 * Adapts one server-calculated level to IParamPopItem so a pop-up can show its name, select its
 * cid and mark the recommended entry, with nulls falling back to an empty name and 0.
 */
package com.sylanix.learningplan.study_plan.bean

import com.sylanix.learningplan.study_plan.view.bean.IParamPopItem

class CalculateLevelBean : IParamPopItem{

    /**
     * 等级
     */
    var cid_name: String? = null
    /**
     * 等级值
     */
    var cid: Int? = 0
    /**
     * 推测等级 1是 0否
     */
    var is_recommend: Int? = 0


    /**
     * 是否是推测的
     */
    override fun isRecommend(): Boolean {
        // Only the value 1 counts as recommended; null or 0 gives false.
        return is_recommend == 1
    }

    /**
     * 内容展示
     */
    override fun getContentShow(): String {
        return cid_name ?: ""
    }
    /**
     * 具体的值
     */
    override fun getContentValue(): Int {
        return cid ?: 0
    }

}
