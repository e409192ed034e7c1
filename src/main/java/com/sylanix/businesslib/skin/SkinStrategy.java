/*
 * Contract for a skin, with one getter per home-screen slot that returns a resource id, a
 * LottieConfig or an id array. SkinManager reads many of these and applies them to views, treating
 * an id of 0 or a null config as leaving that slot unchanged.
 */
package com.sylanix.businesslib.skin;

public interface SkinStrategy {

    /**
     * 是否为高版本
     */
    boolean isHightVersionForLottie();

    //-------------------------------------------- Home --------------------------------------------
    /**
     * 第一：一级页背景
     */
    int getHomeBackgroundRes();

    /**
     * DrawableTop
     */

    int getHomeLibraryButtonRes();//我要听

    int getHomeWordsButtonRes();//单词认读

    int getHomeFMButtonRes();//晨读电台

    int getHomeSubjectButtonRes();//精选专题

    int getHomePaymentButtonRes();//缴费

    int getHomeUserBgRes();//我的

    int getHomeStarPlanRes();//星球计划

    int getHomeMyStoryRes();//我的创作

    int getHomeMyBookshelfRes();//我的书架

    int getHomeStoreRes();//百宝箱

    /**
     * 见童书
     */
    int getHomeBookRes();

    /**
     * 分级读物
     */
    int getHomeLevelTitleRes();

    int getHomeRankBGRes();

    int getHomeArrowRes();//向右箭头

    /**
     * Returns a color resource id, not a packed ARGB value.
     */
    int getHomeRankTextColor();//点读榜 文字颜色

    int getHomePointRes();//点读榜 圆点

    /**
     * Returns a color resource id, which SkinManager applies to each drawable-top home button's
     * text.
     */
    int getHomeButtonTextColor();

    /**
     * 头部+读物bg
     */
    int getHomeBannerBGRes();

    /**
     * 中间前景小花
     */
    int getHomeBannerForeRes();
    /**
     * 扫描
     */
    int getHomeScanButtonRes();
    /**
     * The brackets after the parameter list make this return int[], the same as declaring int[]
     * getHomeSkinDialogCoinRes(); DefaultStrategy returns null here.
     */
    int getHomeSkinDialogCoinRes()[];

    int getHomeLevelTitleTextColor();

    /**
     * @return 左上角小花
     */
    SkinManager.LottieConfig getHomeLottieBgRes();
    /**
     * May return null; SkinManager then skips the animation and fires only the listener's start
     * and end callbacks.
     */
    SkinManager.LottieConfig getHomeLottieDialogPreRes();
    /**
     * @return 中间前景小花
     */
    SkinManager.LottieConfig getHomeLottieForeRes();

    SkinManager.LottieConfig getHomeLottieRightBottomBeforeRes();

    SkinManager.LottieConfig getHomeLottieRightBottomAfterRes();

    /**
     * 扫描亮灯红色
     */
    int getHomeScanButtonRedRes();

    /**
     * 背景音
     */
    int getHomeSoundBg();

    /**
     * 背景前景
     */
    int getHomeSoundFore();

    /**
     * 点击a音频
     */
    int getHomeSoundClickA();
}
