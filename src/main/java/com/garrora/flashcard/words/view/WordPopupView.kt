/*
 * A popup of fixed 185×133dp that lists dictionaries in a vertical RecyclerView. The constructor
 * sets the content layout and creates the popup. initViews attaches the adapter once the base
 * class supplies the content view. Callers push lists through updateData, register item clicks
 * that pass straight to the adapter, and read items back by position. They can also be told when
 * the popup is dismissed.
 */
package com.garrora.flashcard.words.view

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib.widget.popupwindow.BaseCustomPopup
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.new_version.entity.DictData
import com.garrora.flashcard.R

class WordPopupView(context: Context) : BaseCustomPopup(context) {
    private var mRecyclerView: RecyclerView? = null
    /**
     * Lazy, so initViews and the public setters all reach the same single instance, whichever runs
     * first.
     */
    private val mAdapter: WordPopupAdapter by lazy {
        WordPopupAdapter()
    }

    init {
        setContentView(R.layout.flashcard_word_dropdown_view, DensityUtils.dp2px(context, 185f), DensityUtils.dp2px(context, 133f))
        setFocusAndOutsideEnable(true)
        createPopup()
    }

    override fun initViews(contentView: View?) {
        // A null content view leaves mRecyclerView null, and the adapter is then never attached to
        // a list.
        contentView?.let {
            mRecyclerView = it.findViewById(R.id.word_dropdown_recycler_view)
            mRecyclerView?.adapter = mAdapter
            mRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    override fun initAttributes() {

    }

    override fun onPopupWindowDismiss() {
        super.onPopupWindowDismiss()
        // The listener is optional. With none set, dismissal runs only the base handling.
        mDismissListener?.onPopupViewDismiss()
    }

    fun setOnItemClickListener(listener: BaseListAdapter.OnListItemClickListener) {
        mAdapter.setOnItemClickListener(listener)
    }

    fun updateData(data: List<DictData>?) {
        mAdapter.submitList(data)
    }

    private var mDismissListener: OnPopupViewDismissListener? = null

    fun getDataByPosition(pos: Int): DictData? {
        // The result is nullable, so callers must handle positions that have no item.
        return mAdapter.getItemByPosition(pos)
    }

    interface OnPopupViewDismissListener {
        fun onPopupViewDismiss()
    }

    fun setOnPopupViewDismissListener(listener: OnPopupViewDismissListener) {
        mDismissListener = listener
    }

}
