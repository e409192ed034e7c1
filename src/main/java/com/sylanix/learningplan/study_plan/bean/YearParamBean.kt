/*
 * Wraps a year as a pop-up option; init copies the constructor argument into year.
 */
package com.sylanix.learningplan.study_plan.bean

import com.sylanix.learningplan.study_plan.view.bean.IParamPopItem

class YearParamBean(year: Int?) : IParamPopItem {

    var year: Int? = 0


    var is_recommend: Boolean = false

    override fun isRecommend(): Boolean {
        return is_recommend
    }

    /**
     * 内容展示
     */
    override fun getContentShow(): String {
        // A null year renders as "null年内", while getContentValue falls back to 0.
        return "${year}年内"
    }

    override fun getContentValue(): Int {
        return year ?: 0
    }

    init {
        this.year = year
    }
}
