/*
 * Maps a score to a medal tier, each with a score range, image resource, sound resource and star
 * count. getMedalByScore checks values() in declaration order and returns the first tier whose
 * range holds the score, or NOTHING. getNewMedalByScore ignores the ranges and uses fixed cutoffs
 * with a coin flip in the middle band. setMedalBoundary rewrites the ranges on the shared enum
 * constants, so later getMedalByScore calls in the process see the new bounds.
 */
package com.sylanix.businesslib.data;

import android.net.Uri;

import com.sylanix.businesslib.R;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.LogUtil;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum Medal {

    /**
     * Range -1..-1, so by range only a score of -1 matches it. It is also the fallback when no
     * range matches.
     */
    NOTHING(-1, -1, R.mipmap.ic_word_card_star_normal, R.raw.business_try_again, 0, "nothing"),
    // DEFAULT 即没有奖牌时的默认值
    DEFAULT(0, 0, R.mipmap.ic_word_card_star_default, R.raw.business_try_again, 0, "default"),
    /**
     * Score 0 never reaches this tier because DEFAULT (0..0) is declared earlier and matches
     * first.
     */
    KEEP_TRYING(1, 33, R.mipmap.library_ic_medal_keep_trying, R.raw.business_try_again, 1, "keep"),
    GREAT(34, 67, R.mipmap.library_ic_medal_great, R.raw.business_great, 2, "great"),
    EXCELLENT(68, 95, R.mipmap.library_ic_medal_excellent, R.raw.business_excellent, 3, "excellent"),
    PERFECT(96, 100, R.mipmap.library_ic_medal_perfect, R.raw.business_perfect, 3, "perfect");

    /**
     * The range fields are mutable on the enum constants, so a change made through the setters is
     * seen by every caller.
     */
    private int scoreMin;
    private int scoreMax;
    private int imageId;
    private int audioSourceId;
    private String name;
    private int starNum;

    Medal(int scoreMin, int scoreMax, int imageId, int audioSourceId, int starNum, String name) {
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

    public Uri getAudioSourceId() {
        return Uri.parse("android.resource://" + AppContext.get().getPackageName() + "/" + audioSourceId);
    }

    /**
     * 播放point语音
     * <p>
     * scorePoint: 1：perfect； 2：yeah； 其他：yoohoo
     */
    public Uri getAudioSourceId(int scorePoint) {
        int rawAudio;
        switch (scorePoint) {
            case 1:
                rawAudio = R.raw.business_perfect;
                break;
            case 2:
                rawAudio = R.raw.business_yeah;
                break;
            default:
                rawAudio = R.raw.business_yoohoo;
                break;
        }
        return Uri.parse("android.resource://" + AppContext.get().getPackageName() + "/" + rawAudio);
    }

    public boolean isInRange(int score) {
        return scoreMin <= score && score <= scoreMax;
    }

    /**
     * Order matters because ranges are checked in declaration order. For example 0 gives DEFAULT,
     * 50 gives GREAT, 100 gives PERFECT, and 101 matches no range and gives NOTHING.
     */
    public static Medal getMedalByScore(int score) {
        for (Medal medal : Medal.values()) {
            if (medal.isInRange(score)) {
                return medal;
            }
        }
        return NOTHING;
    }

    /**
     * 替代上面 getMedalByScore 的新规则
     * <p>
     * 成绩在34分以下出现keep trying，成绩在34-86分随机出现great或者excellent，87分及以上出现perfect
     */

    public static Medal getNewMedalByScore(int score) {
        Medal result;
        // Fixed cutoffs not affected by setMedalBoundary. For example 20 or a negative score gives
        // KEEP_TRYING, 50 gives GREAT or EXCELLENT at random, and 87 or more gives PERFECT.
        if (score < 34) {
            result = KEEP_TRYING;
        } else if (score < 87) {
            if (createRandomAnimation()) {
                result = EXCELLENT;
            } else {
                result = GREAT;
            }
        } else {
            result = PERFECT;
        }
        return result;
    }

    // 50%的概率
    private static boolean createRandomAnimation() {
        // nextInt may be negative. In Java a negative odd number % 2 is -1, not 0, so only even
        // values return true for both signs.
        Random rand = new Random();
        int ran1 = rand.nextInt();
        //偶数情况取一个动画，奇数情况取另一个动画。
        if (ran1 % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A non-numeric string, or null, makes Integer.parseInt throw NumberFormatException, which is
     * logged and turned into NOTHING.
     */
    public static Medal getMedalByScore(String score) {
        try {
            return getMedalByScore(Integer.parseInt(score));
        } catch (NumberFormatException e) {
            LogUtil.e("getMedalByScore", e);
            return NOTHING;
        }
    }

    public static void setMedalBoundary(List<Integer> scoreBoundary) {
        // Accepts exactly three values, each in 0..100. Any other input returns without changing
        // anything.
        if (scoreBoundary == null || scoreBoundary.size() != 3) {
            return;
        }
        for (Integer score : scoreBoundary) {
            if (score > 100 || score < 0) {
                return;
            }
        }
        // Sorts the caller's list in place, ascending. For example [90, 30, 60] becomes [30, 60,
        // 90]: KEEP_TRYING ends at 30, GREAT is 31..60, EXCELLENT is 61..90 and PERFECT is
        // 91..100. KEEP_TRYING keeps its minimum and PERFECT keeps its maximum. NOTHING and
        // DEFAULT match no case and are left unchanged.
        Collections.sort(scoreBoundary, (o1, o2) -> o1 - o2);
        for (Medal medal : Medal.values()) {
            switch (medal) {
                case KEEP_TRYING:
                    medal.setScoreMax(scoreBoundary.get(0));
                    break;
                case GREAT:
                    medal.setScoreMin(scoreBoundary.get(0) + 1);
                    medal.setScoreMax(scoreBoundary.get(1));
                    break;
                case EXCELLENT:
                    medal.setScoreMin(scoreBoundary.get(1) + 1);
                    medal.setScoreMax(scoreBoundary.get(2));
                    break;
                case PERFECT:
                    medal.setScoreMin(scoreBoundary.get(2) + 1);
                    break;
            }
        }
    }
}
