/*
 * Implements IParamPopItem; null content shows as empty text, and getContentValue always returns
 * 0.
 */
package com.sylanix.learningplan.study_plan.view.bean

data class ParamPopItemBean(var itemId: String? = "", var content: String? = "", var isRecomm: Boolean = false) : IParamPopItem {
    override fun isRecommend(): Boolean {
        return isRecomm
    }

    override fun getContentShow(): String {
        return content ?: ""
    }

    override fun getContentValue(): Int {
        return 0
    }

}
