/*
 * Derives a long-flow item's ExerciseType by checking option, isMark and isSelect in that order.
 */
package com.garrora.studyflow3.exercise

import com.garrora.studyflow.entity.LongFlowPicItemEntity

class LongExerciseTransformer : ITransformer<LongFlowPicItemEntity, ExerciseType> {
    override fun transform(t: LongFlowPicItemEntity): ExerciseType {
        return if (t.option == null) {
            ExerciseType.NORMAL  // 不显示状态
        }else if (t.isMark == true) {
            ExerciseType.DISABLE  // 禁用状态
        } else  if (t.isSelect==true) {
            // The !! rests on the null check in the first branch. A marked, selected item gives
            // DISABLE, and a selected, unmarked target option gives RIGHT.
            if (t.option!!.isTargetOption()) {
                ExerciseType.RIGHT  // 正确状态
            } else {
                ExerciseType.WRONG  // 错误状态
            }
        } else {
            ExerciseType.NORMAL  // 普通状态
        }

    }
}
