/*
 * Maps the two evaluation modes to and from a persisted int ordinal, falling back to STAR when the
 * stored value matches neither.
 */
package com.sylanix.library.mvp.wordcard.data;

import com.sylanix.businesslib.data.DataManager;

/**
 * <des>评测模式
 */

public enum EvalModel {
    // 评分
    SCORE,
    // 星数
    STAR;

    /**
     * Returns null for any ordinal other than 0 or 1.
     */
    public static EvalModel getEvalModelByOrdinal(int ordinal) {
        for (EvalModel evalModel : EvalModel.values()) {
            if (evalModel.ordinal() == ordinal) {
                return evalModel;
            }
        }
        return null;
    }

    public static EvalModel getEvalModelByOrdinal(int ordinal, EvalModel defaultEvalModel) {
        EvalModel result = getEvalModelByOrdinal(ordinal);
        return result != null ? result : defaultEvalModel;
    }

    /**
     * Modes are stored by ordinal, so reordering the constants would change what saved values
     * mean.
     */
    public static void saveEvalModel(EvalModel evalModel) {
        if (evalModel == null) {
            return;
        }
        DataManager.setEvalModel(evalModel.ordinal());
    }

    public static EvalModel getSavedOrDefaultEvalModel() {
        return getEvalModelByOrdinal(DataManager.getEvalModel(), EvalModel.STAR);
    }
}
