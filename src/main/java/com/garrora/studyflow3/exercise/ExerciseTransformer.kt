package com.garrora.studyflow3.exercise

import com.garrora.studyflow.entity.FlowPicItemEntity

class ExerciseTransformer: ITransformer<FlowPicItemEntity, ExerciseType> {

    /**
     * Order matters: no option gives NORMAL, a mark overrides selection, and only a selected
     * option is judged.
     */
    override fun transform(t: FlowPicItemEntity): ExerciseType {
        if (t.option == null) {
            return ExerciseType.NORMAL  // 不显示状态
        }

        //特殊状态不受select影响
        if (t.isMark == true) {
            return ExerciseType.DISABLE  // 禁用状态
        }

        // 仅选中状态，才有可能触发 正确、错误
        return if (t.isSelect==true) {
            //判断对错显示
            val exerciseType = if (t.option?.isTargetOption()==true)
                // An isTargetOption() that is null or false counts as WRONG.
                ExerciseType.RIGHT  // 正确状态
            else
                ExerciseType.WRONG  // 错误状态
            exerciseType
        } else {
            ExerciseType.NORMAL  // 普通状态
        }

    }
}
