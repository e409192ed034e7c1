/*
 * Integer codes for message types, Unity scenes and native page targets; the groups reuse values,
 * so a code only has meaning alongside its group.
 */
package com.sylanix.unity.data

object UnityMessageType {


    const val TYPE_UNKNOWN = -1

    const val TYPE_TRACK = 0

    const val MESSAGE_EXIT = 2

    /*** unity生命周期监听  3  */
    const val MESSAGE_UNITY_LIFECYCLE = 3

    /*** 跳转native页面入口 4   */
    const val MESSAGE_OPEN_NATIVE = 4

    /**unity log 5 */
    const val MESSAGE_UNITY_LOGGER = 5

    /**
     * Message type 1, matching the store jump noted in UnityMessageBean.
     */
    const val OPEN_STORE = 1


    const val MESSAGE_UNITY_COMMON_MSG_TO_NATIVE = 8

    const val SCENE_MINI_GAME = 0
    const val SCENE_PK = 1
    const val SCENE_PLAY_GROUND = 2
    const val SCENE_U_STORE = 3
    const val SCENE_PUNCH = 4
    const val SCENE_WORD_PLANET = 5
    const val SCENE_PUNCH_V2 = 6

    // AI导师2.0
    const val SCENE_AI_TUTOR_V2 = 7
    const val SCENE_LEARN_TEAM = 8
    const val SCENE_NEW_COURSE = 9


    /**
     * Heartbeat uses 7, the same value as SCENE_AI_TUTOR_V2; only context tells them apart.
     */
    const val MESSAGE_UNITY_HEART_BEAT = 7


    /**
     * Native entries 12, 13 and 16 continue after the page codes ending at 11.
     */
    const val NATIVE_ACTIVITY_CENTER = 12

    const val NATIVE_PHONICS = 13
    const val NATIVE_VIDEO = 16
    const val NATIVE_PAGE_ORIGIN = 0
    const val NATIVE_PAGE_STORE = 1
    const val NATIVE_PAGE_SHARE = 2
    const val NATIVE_PAGE_STUDY_FLOW = 3
    const val NATIVE_PAGE_LIBRARY = 4
    const val NATIVE_PAGE_JOB = 5
    const val NATIVE_PAGE_MOVIE = 6
    const val NATIVE_PAGE_AI_STORY = 7
    const val NATIVE_WORDS_MAIN = 8 //单词主页
    const val NATIVE_STUDY_PLAN = 9
    const val NATIVE_WIDGETS_INTRODUCE = 10 //启发使用介绍页
    const val NATIVE_WEB_VIEW = 11 //打开h5
}
