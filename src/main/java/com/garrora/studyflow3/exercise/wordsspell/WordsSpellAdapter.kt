/*
 * Adapter that binds WordsSpellBean rows to the words_spell_rec_item layout and looks up the
 * ExerciseTextItemView in each row. changeState passes an ExerciseType to that view. The
 * word-spell fragment's grid uses its own inner WordsSpellAdapter, not this class.
 */
package com.garrora.studyflow3.exercise.wordsspell

import android.content.Context
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.garrora.studyflow.R
import com.garrora.studyflow3.exercise.ExerciseType
import com.garrora.studyflow3.exercise.view.ExerciseTextItemView

class WordsSpellAdapter(ctx: Context, dataList: List<WordsSpellBean>) :
    CommonAdapter<WordsSpellBean>(ctx, R.layout.flow_exercise_words_spell_rec_item, dataList) {
    override fun convert(holder: ViewHolder?, t: WordsSpellBean?, position: Int) {
        holder?.run {
            val tvItemView = getView<ExerciseTextItemView>(R.id.words_spell_item_tv)
        }
    }

    private fun changeState(tv: ExerciseTextItemView, state: ExerciseType) {
        tv.updateState(state)
    }
}
