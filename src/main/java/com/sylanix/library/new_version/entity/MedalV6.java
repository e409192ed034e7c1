/*
 * Maps an integer score to one of five medals, like the earlier medal enum, but each constant also
 * carries scoreBgId, a second image id used as the score background. Lookups scan the constants in
 * declaration order and return the first whose inclusive range holds the score, otherwise NOTHING.
 * The String overloads parse with Integer.parseInt and map parse failures to NOTHING or false.
 * Setters change the range on the shared enum instance for all callers.
 */
package com.sylanix.library.new_version.entity;

import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.library.R;

/**
 * @describe 勋章
 * 不同的分数在这里设置 分数范围 图片 音频
 */
public enum MedalV6 {
    /**
     * For NOTHING and DEFAULT the score background reuses the medal image, and the higher medals
     * use separate score images.
     */
    NOTHING(-1,-1, R.mipmap.star_group_item_bg_uncheck_v6, R.raw.business_try_again,0,"nothing",R.mipmap.star_group_item_bg_uncheck_v6),
    DEFAULT(0,0, R.mipmap.medal_eval_default, R.raw.business_try_again,0,"default",R.mipmap.medal_eval_default),
    KEEP_TRYING(1,33, R.mipmap.star_group_item_medal_normal_v6, R.raw.business_try_again,1,"keep",R.mipmap.star_group_item_score_3_v6),
    GREAT(34,86, R.mipmap.star_group_item_medal_silver_v6, R.raw.business_great,2,"great",R.mipmap.star_group_item_score_2_v6),
    EXCELLENT(87,100,R.mipmap.star_group_item_medal_gold_v6,R.raw.business_excellent,3,"excellent",R.mipmap.star_group_item_score_1_v6);
    private int scoreMax;
    private int scoreMin;
    private int imageId;
    private int audioSourceId;
    private String name;
    private int starNum;

    //v6 打分
    private int scoreBgId;

    /**
     * The constructor takes min before max, and scoreBgId comes last.
     */
    MedalV6(int scoreMin, int scoreMax, int imageId, int audioSourceId, int starNum, String name,int scoreBgId) {
        this.scoreMax = scoreMax;
        this.scoreMin = scoreMin;
        this.imageId = imageId;
        this.audioSourceId = audioSourceId;
        this.name = name;
        this.starNum = starNum;
        this.scoreBgId = scoreBgId;
    }

    public String getName() {
        return name;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setScoreMin(int scoreMin) {
        this.scoreMin = scoreMin;
    }

    public void setScoreMax(int scoreMax) {
        this.scoreMax = scoreMax;
    }

    public int getScoreBgId() {
        return scoreBgId;
    }

    public int getImageId() {
        return imageId;
    }

    public int getScoreMin() {
        return scoreMin;
    }

    public int getScoreMax() {
        return scoreMax;
    }

    /**
     * Both bounds are inclusive: 86 stays GREAT and 87 becomes EXCELLENT.
     */
    public boolean isInRange(int score) {
        return scoreMin <= score && score <= scoreMax;
    }

    /**
     * A score of 0 skips NOTHING (-1..-1) and stops at DEFAULT. A score of 101 matches nothing and
     * falls through to NOTHING.
     */
    public static MedalV6 getMedalByScore(int score) {
        for (MedalV6 medal : values()) {
            if (medal.isInRange(score)) {
                return medal;
            }
        }
        return NOTHING;
    }

    /**
     * Null, blank or non-numeric text makes parseInt throw, and the error is logged and NOTHING
     * returned.
     */
    public static MedalV6 getMedalByScore(String score) {
        try {
            return getMedalByScore(Integer.parseInt(score));
        } catch (NumberFormatException e) {
            LogUtil.e("getMedalByScore", e);
            return MedalV6.NOTHING;
        }
    }

    public static boolean isGoodScore(String score) {

        try {
            // The threshold is hard-coded and does not follow range changes made through
            // setScoreMin.
            return Integer.parseInt(score) >= 87;
        } catch (NumberFormatException e) {
            LogUtil.e("getMedalByScore", e);
            return false;
        }
    }
}
