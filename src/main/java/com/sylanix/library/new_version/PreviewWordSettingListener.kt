/*
 * Applies settings-panel changes to PreviewWordActivity. It stores the evaluation model and the
 * auto-record flag on the activity, and it records that the settings guide was shown once the menu
 * is opened.
 */
package com.sylanix.library.new_version

import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewView
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.new_version.adapter.StarAdapter

class PreviewWordSettingListener(private val activity:PreviewWordActivity):WordsCardSettingNewView.SettintgChangedListener{
    override fun onEvalModelChanged(model: EvalModel?) {
        if (model != null) {
            // A null model is ignored, so the adapter and the activity keep the previous model.
            activity.mScoreAdapter.updateEvalModel(model)
            activity.mEvalModel = model
        }
    }

    override fun onAutoRecordChanged(isAuto: Boolean) {
        activity.mIsAutoRecord = isAuto
        activity.window.decorView.keepScreenOn = activity.mIsAutoRecord
        // Keeps the guide in postRunnable2. The guide runs and is cleared at once only when the
        // current card has no positive score, and otherwise it stays stored on the activity.
        activity.postRunnable2 = Runnable {
            activity.showGuideAfterSetting()
        }
        val itemData = activity.mScoreAdapter.getItemData(activity.mCurrentCardPos) as StarAdapter.StarScoreValue?
        val score = itemData?.score
        try {
            // A null score or a score of 0 or less shows the guide now; a score of 85 leaves it
            // pending. If the conversion throws, the catch treats it as having no score.
            if (score == null || score.toInt() <= 0) {
                activity.postRunnable2?.run()
                activity.postRunnable2 = null
            }
        } catch (e: Exception) {
            activity.postRunnable2?.run()
            activity.postRunnable2 = null
        }
    }

    override fun onMenuOpenStateChange(isOpen: Boolean) {
        if (!BookSPHelper.isNotAutoReadSettingGuideShown()) {
            BookSPHelper.setNotAutoReadSettingGuideShown()
        }
    }


}
