/*
 * Lists three guide steps as plain constants with no fields or behavior.
 */
package com.garrora.studyflow.customview.guide

enum class GuideType {
    GUIDE_FIRST_INTO_MAIN_PAGE,
    GUIDE_FIRST_LIBRARY_CLICK,
    GUIDE_FIRST_SETUP_LEVEL
}
