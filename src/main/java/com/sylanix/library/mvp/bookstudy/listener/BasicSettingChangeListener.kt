/*
 * Saves reading-setting changes from the settings view and forwards speed changes to the speed
 * manager. Auto-scroll, auto-read, auto-record and eval model go to their stores, while collection
 * and menu-state changes are ignored.
 */
package com.sylanix.library.mvp.bookstudy.listener

import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowSettingViewV5
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager
import com.sylanix.library.mvp.wordcard.data.EvalModel

class BasicSettingChangeListener : ReadFollowSettingViewV5.OnSettingChangedListener {
    override fun onCollectionChanged(isCollection: Boolean) {
    }

    override fun onPageModelChanged(isAuto: Boolean) {
        BookSPHelper.setAutoScroll(isAuto)
    }

    override fun onPlayModelChanged(isAuto: Boolean) {
        BookSPHelper.setAutoRead(isAuto)
    }

    override fun onRecordModelChanged(isAuto: Boolean) {
        BookSPHelper.setAutoRecord(isAuto)
    }

    override fun onEvalModelChanged(model: EvalModel?) {
        EvalModel.saveEvalModel(model)
    }

    override fun onSpeedChanged(progress: Int) {
        // maps the seek bar progress to a playback speed factor
        val value = (progress+7)/ 10.0f
        DoubleSpeedManager.getInstance().notifySpeedChanged(value)
    }

    override fun onMenuOpenStateChange(isOpen: Boolean) {

    }
}
