package com.sylanix.businesslib.data

/**
 * Values skip 7, so use value, never ordinal, as the code.
 */
enum class SceneType(val value: Int) {
    //玩法 PK 首页
    PK_HOME_PAGE(1),

    //英语广场
    ENGLISH_SQUARE(2),

    //商店
    SHOP(3),

    //单词打卡
    CHECK_IN(4),

    //单词星球
    WORDS_PLANET(5),

    //改版后单词打卡
    NEW_CHECK_IN(6),

    //探索单词星球场景
    EXPLORE(8),

    //1080新课
    NEW_COURSE(9)

}
