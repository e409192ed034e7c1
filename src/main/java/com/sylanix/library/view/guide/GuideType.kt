/*
 * Step identifiers passed back through the OnGuideChanged callbacks.
 */
package com.sylanix.library.view.guide

enum class GuideType {
    GUIDE_FIRST_INTO_MAIN_PAGE,
    GUIDE_FIRST_LIBRARY_CLICK,
    GUIDE_FIRST_SETUP_LEVEL
}
