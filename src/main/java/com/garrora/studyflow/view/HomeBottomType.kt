package com.garrora.studyflow.view

/**
 * HomeBottom实体类型
 */
enum class HomeBottomType(val type: Int) {
    /**
     * Type codes run 0 to 9 in declaration order, one per entry.
     */
    HUB_MAP(0),//HubMap
    MAIN_BOOK(1),//课本
    BOOKS(2),//书架
    WORDS(3),//Words
    EXTEND(4),//扩展类型
    TASKS(5),//任务入口
    EN_PLANET(6),//英语小苑
    AI_TUTOR(7),
    PHONICS(8),//自然拼读
    NEW_COURSE(9)//新入口
}
