/*
 * Builds relative paths to SVGA animation assets by joining folder and file names with the
 * platform file separator. The paths nest: SVGA is the root folder, each EVAL folder sits under
 * it, and each file constant adds one file name to its folder. All the values are compile-time
 * constants built from one another, so renaming a folder constant moves every path built on it.
 */
package com.sylanix.library;

import java.io.File;

public interface LibraryAssetsConstant {
    interface Svga {
        String SVGA = "svga";
        interface Eval_New_Result {
            /**
             * On Android the separator is "/", so this is "svga/evaluate_result" and SCORE_GREAT
             * below becomes "svga/evaluate_result/flow_great_score.svga".
             */
            String EVAL = SVGA + File.separator + "evaluate_result";
            String SCORE_GREAT = EVAL + File.separator + "flow_great_score.svga";
            String SCORE_EXCELLENT = EVAL + File.separator + "flow_excellent_score.svga";
            String SCORE_PERFECT = EVAL + File.separator + "flow_perfect_score.svga";
            String SCORE_TRY_AGAIN = EVAL + File.separator + "flow_try_again_score.svga";

            String STAR_GREAT = EVAL + File.separator + "flow_great_star.svga";
            String STAR_EXCELLENT = EVAL + File.separator + "flow_excellent_star.svga";
            String STAR_PERFECT = EVAL + File.separator + "flow_perfect_star.svga";
            String STAR_TRY_AGAIN = EVAL + File.separator + "flow_try_again_star.svga";
        }
        interface Eval {
            /**
             * Evaluates to "svga/eval". It is a different folder from Eval_New_Result.EVAL, even
             * though both constants are named EVAL.
             */
            String EVAL = SVGA + File.separator + "eval";
            String SCORE_GREAT = EVAL + File.separator + "library_eval_score_great.svga";
            String SCORE_EXCELLENT = EVAL + File.separator + "library_eval_score_excellent.svga";
            String SCORE_PERFECT = EVAL + File.separator + "library_eval_score_perfect.svga";
            String SCORE_TRY_AGAIN = EVAL + File.separator + "library_eval_score_try_again.svga";

            String STAR_GREAT = EVAL + File.separator + "library_eval_star_great.svga";
            String STAR_EXCELLENT = EVAL + File.separator + "library_eval_star_excellent.svga";
            String STAR_PERFECT = EVAL + File.separator + "library_eval_star_perfect.svga";
            String STAR_TRY_AGAIN = EVAL + File.separator + "library_eval_star_try_again.svga";

            /**
             * Lives in the eval folder but is named with the score prefix, as
             * "svga/eval/library_eval_score_perfect_star.svga".
             */
            String PERFECT_SMALL_STAR = EVAL + File.separator + "library_eval_score_perfect_star.svga";

            String MICROPHONE_STATE_SHOW = EVAL + File.separator + "library_microphone_state_show.svga";
            String MICROPHONE_STATE_RECORDING = EVAL + File.separator + "library_microphone_state_recording.svga";
            String MICROPHONE_STATE_DISMISS = EVAL + File.separator + "library_microphone_state_dismiss.svga";

            /**
             * This and the next constants join to SVGA, not EVAL, so they point at files in the
             * root svga folder, for example "svga/play_thumb_click_recording_anim.svga".
             */
            String MIC_CLICK_GUIDE_WORDS = SVGA + File.separator + "play_thumb_click_recording_anim.svga";
            String MIC_GUIDE_TIP = SVGA + File.separator + "flow_guide_stop_record.svga";
            String MIC_GUIDE_FLOW = SVGA + File.separator + "flow_guide_study_light.svga";

            //new
            String MIC_GUIDE_FLOW_NEW = SVGA + File.separator + "lib_uikit_next_guide.svga";
        }

    }
}
