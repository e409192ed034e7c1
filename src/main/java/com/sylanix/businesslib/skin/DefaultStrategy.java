/*
 * Base skin used for any festival code without its own strategy. Each SkinStrategy getter returns
 * a fixed home-screen mipmap, drawable or color resource id, while several return 0 or null.
 * SkinManager skips an id of 0 and treats a null LottieConfig as no animation, so those slots keep
 * the layout's own look. Festival strategies extend this class and override only the slots that
 * differ.
 */
package com.sylanix.businesslib.skin;

import com.sylanix.aoplib.aspect.statistics.utils.DeviceUtil;
import com.sylanix.businesslib.R;

public class DefaultStrategy implements SkinStrategy {

    //-------------------------------------------- Home --------------------------------------------
    @Override
    public boolean isHightVersionForLottie() {
        // The comparison is strict, so a version code of exactly 22 yields false and 23 yields
        // true.
        return DeviceUtil.getSystemVersionCode() > 22;
    }

    @Override
    public int getHomeBackgroundRes() {
        return R.mipmap.bg_home;
    }

    @Override
    public int getHomeLibraryButtonRes() {
        return R.mipmap.icon_home_library;
    }

    @Override
    public int getHomeWordsButtonRes() {
        return R.mipmap.icon_home_words;
    }

    @Override
    public int getHomeFMButtonRes() {
        return R.mipmap.icon_home_fm;
    }

    @Override
    public int getHomeSubjectButtonRes() {
        return R.mipmap.icon_home_courset;
    }

    @Override
    public int getHomePaymentButtonRes() {
        return R.mipmap.icon_home_buy;
    }

    @Override
    public int getHomeScanButtonRes() {
        return R.mipmap.icon_home_scan;
    }

    @Override
    public int getHomeScanButtonRedRes() {
        return R.mipmap.icon_home_scan_red;
    }

    @Override
    public int getHomeBookRes() {
        return R.mipmap.bg_home_book;
    }

    @Override
    public int getHomeLevelTitleRes() {
        return R.mipmap.img_home_level_title;
    }

    @Override
    public int getHomeLevelTitleTextColor() {
        // Returns 0 rather than a color id; callers must treat it as no color, as
        // SkinManager.setTextColor does for 0.
        return 0;
    }

    @Override
    public int getHomeMyBookshelfRes() {
        return R.mipmap.icon_home_my_bookrack;
    }

    @Override
    public int getHomeMyStoryRes() {
        return R.mipmap.icon_home_my_production;
    }

    @Override
    public int getHomeStarPlanRes() {
        return R.mipmap.icon_home_star_plan;
    }

    @Override
    public int getHomeStoreRes() {
        return R.mipmap.icon_home_my_store;
    }

    @Override
    public int getHomeUserBgRes() {
        return R.drawable.bg_home_head_div;
    }

    @Override
    public int getHomeButtonTextColor() {
        // Returns a color resource id, not a packed ARGB value, so it has to be resolved through a
        // Context, as setTextColor does with ContextCompat.getColor.
        return R.color.clr_ffffff;
    }

    @Override
    public int getHomeRankTextColor() {
        return R.color.clr_444444;
    }

    @Override
    public int getHomeRankBGRes() {
        return R.drawable.bg_home_rank_with_cup;
    }

    @Override
    public int getHomeArrowRes() {
        return R.mipmap.icon_home_revert;
    }

    @Override
    public int getHomePointRes() {
        return R.mipmap.ic_home_red_hot;
    }

    @Override
    public int getHomeBannerBGRes() {
        return R.drawable.bg_home_banner_div;
    }

    @Override
    public int getHomeBannerForeRes() {
        // Returns 0 for no banner foreground; SkinManager's setters return early for 0 and leave
        // the view as it is.
        return 0;
    }

    @Override
    public SkinManager.LottieConfig getHomeLottieBgRes() {
        // A null config makes setLottie skip loading but still fire the listener's start and end
        // callbacks, so code waiting on the animation still proceeds.
        return null;
    }

    @Override
    public SkinManager.LottieConfig getHomeLottieForeRes() {
        return null;
    }

    @Override
    public SkinManager.LottieConfig getHomeLottieRightBottomBeforeRes() {
        return null;
    }

    @Override
    public SkinManager.LottieConfig getHomeLottieRightBottomAfterRes() {
        return null;
    }

    @Override
    public SkinManager.LottieConfig getHomeLottieDialogPreRes() {
        return null;
    }

    @Override
    public int getHomeSoundBg() {
        // 0 means no background sound; setSound returns before creating any player.
        return 0;
    }

    @Override
    public int getHomeSoundFore() {
        return 0;
    }

    @Override
    public int getHomeSoundClickA() {
        return 0;
    }

    @Override
    public int[] getHomeSkinDialogCoinRes() {
        // Returns null rather than an empty array, so callers must check for null before indexing.
        return null;
    }
}
