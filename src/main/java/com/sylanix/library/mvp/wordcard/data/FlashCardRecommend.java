package com.sylanix.library.mvp.wordcard.data;

/**
 * <des>用户是否典型 flash card 的用户
 */

public class FlashCardRecommend {

    // 推荐字段， 1推荐
    public int recommend;

    /**
     * Only exactly 1 counts as recommended. 0, including the int default when the field is absent,
     * and any other value give false.
     */
    public boolean isRecommend() {
        return recommend == 1 ? true : false ;
    }
}
