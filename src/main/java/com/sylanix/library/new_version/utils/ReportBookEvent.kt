/*
 * Holds the integer event ids passed to UserBehaviorHelper.reportBehaviorInfo, for example
 * EVENT_ID_LISTEN from LibraryPointUtil.addBookStudyStart. The ids are not in sequence, so each
 * value must stay exactly as defined.
 */
package com.sylanix.library.new_version.utils

object ReportBookEvent {
    const val EVENT_ID_LISTEN: Int = 9/*听绘本*/
    const val EVENT_ID_READ_FOLLOW: Int = 10/*读跟读*/
    const val EVENT_ID_PRACTICE_OVER: Int = 11/*练习题*/
    const val EVENT_ID_AI_ANIMATION_OVER: Int = 12/*AI动画*/
    const val EVENT_ID_INTEREST_OVER: Int = 13/*兴趣模块*/
    const val EVENT_ID_PICTURE_BOOK_ANSWER: Int = 62/*绘本答题*/
    const val EVENT_ID_PICTURE_ABC_AI_ANIMATION: Int = 63/*ABCAI动画*/
    const val EVENT_ID_PICTURE_ABC_PHONICS: Int = 64/*ABCPHONICS*/
    const val EVENT_ID_PICTURE_BOOK_CLICK: Int = 40/*绘本点击*/

}
