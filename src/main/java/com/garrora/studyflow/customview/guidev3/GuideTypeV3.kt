/*
 * Guide steps for the overlay; guideName becomes the guide_step statistics value.
 */
package com.garrora.studyflow.customview.guidev3

enum class GuideTypeV3(val guideName: String, val guideType: Int) {
    FLOW_GUIDE("绘本闯关", 0),
    NAVIGATION_GUIDE("其他功能", 1),
    MAKE_PLAN_GUIDE("制定计划", 2)
}
