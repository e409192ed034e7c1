/*
 * Maps an integer score to one of five medals, each holding an inclusive score range, image and
 * audio resource ids, a star count and a short name. getMedalByScore scans the constants in
 * declaration order and returns the first whose range contains the score, falling back to NOTHING.
 * The String overloads parse first and turn a parse failure into NOTHING or false. The range
 * bounds are mutable through the setters, and since enum constants are single shared instances,
 * any change is seen by every caller.
 */
package com.sylanix.library.new_version.entity;

import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.library.R;

/**
 * @describe 勋章
 * 不同的分数在这里设置 分数范围 图片 音频
 */
public enum MedalV5 {
    /**
     * The -1..-1 range means an input of exactly -1 matches NOTHING itself; every other score
     * outside 0..100 also ends at NOTHING through the fallback.
     */
    NOTHING(-1,-1, R.mipmap.star_group_item_bg_uncheck, R.raw.business_try_again,0,"nothing"),
    DEFAULT(0,0, R.mipmap.medal_eval_default, R.raw.business_try_again,0,"default"),
    KEEP_TRYING(1,33, R.mipmap.star_group_item_medal_normal, R.raw.business_try_again,1,"keep"),
    GREAT(34,86, R.mipmap.star_group_item_medal_silver, R.raw.business_great,2,"great"),
    EXCELLENT(87,100,R.mipmap.star_group_item_medal_gold,R.raw.business_excellent,3,"excellent");
    private int scoreMax;
    private int scoreMin;
    private int imageId;
    private int audioSourceId;
    private String name;
    private int starNum;

    /**
     * Arguments arrive as min then max, the reverse of the field order above.
     */
    MedalV5(int scoreMin,int scoreMax, int imageId, int audioSourceId, int starNum, String name) {
        this.scoreMax = scoreMax;
        this.scoreMin = scoreMin;
        this.imageId = imageId;
        this.audioSourceId = audioSourceId;
        this.name = name;
        this.starNum = starNum;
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
     * Both ends are inclusive, so 33 is KEEP_TRYING and 34 is GREAT.
     */
    public boolean isInRange(int score) {
        return scoreMin <= score && score <= scoreMax;
    }

    /**
     * Trace for 90: NOTHING, DEFAULT, KEEP_TRYING and GREAT fail, EXCELLENT covers 87..100 and is
     * returned.
     */
    public static MedalV5 getMedalByScore(int score) {
        for (MedalV5 medal : values()) {
            if (medal.isInRange(score)) {
                return medal;
            }
        }
        return NOTHING;
    }

    /**
     * Integer.parseInt rejects null, padded text such as " 50" and decimals with
     * NumberFormatException, so all of these give NOTHING.
     */
    public static MedalV5 getMedalByScore(String score) {
        try {
            return getMedalByScore(Integer.parseInt(score));
        } catch (NumberFormatException e) {
            LogUtil.e("getMedalByScore", e);
            return MedalV5.NOTHING;
        }
    }

    public static boolean isGoodScore(String score) {

        try {
            // The fixed 87 is not read from EXCELLENT, so setScoreMin does not move this
            // threshold; 150 still counts as good.
            return Integer.parseInt(score) >= 87;
        } catch (NumberFormatException e) {
            LogUtil.e("getMedalByScore", e);
            return false;
        }
    }
}
