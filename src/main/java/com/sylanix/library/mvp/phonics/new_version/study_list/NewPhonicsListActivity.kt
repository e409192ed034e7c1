/*
 * Shows the phonics books of one category as a horizontal list, with an optional vertical list of
 * levels when sub-categories are passed in the intent. The category name, id and sub-categories
 * come from intent extras and are read lazily. Clicking a level saves the book list's scroll state
 * and calls vm.onLevelClick; the vm.mSelectLevelBean observer then rebuilds the book list through
 * updateList. Clicking a book either opens its detail page or, if it is locked, shows a VIP dialog
 * that plays a sound. Every onStart after the first reloads the book list, and the bookList
 * observer then re-runs level setup.
 */
package com.sylanix.library.mvp.phonics.new_version.study_list

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.businesslib.manager.BookLockManager
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.databinding.PhonicsListLayoutBinding
import com.sylanix.library.mvp.phonics.BuyVipDialog
import com.sylanix.library.mvp.phonics.OnShowVipDialog
import com.sylanix.library.mvp.phonics.home.data.PhonicsCid
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean
import com.sylanix.library.mvp.phonics.new_version.study_list.adapter.LowLevelDecoration
import com.sylanix.library.mvp.phonics.new_version.study_list.adapter.PhonicsLowLevelAdapter
import com.sylanix.library.mvp.phonics.new_version.study_list.adapter.PhonicsNewListItemDecoration
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean
import com.sylanix.library.mvp.phonics.new_version.study_list.viewmodel.PhonicsNewListViewModel
import com.sylanix.library.mvp.phonics.v6.PhonicsItemAdapter
import me.jessyan.autosize.internal.CustomAdapt
import java.util.concurrent.atomic.AtomicBoolean

class NewPhonicsListActivity : UIBaseVBActivity<PhonicsListLayoutBinding, PhonicsNewListViewModel>(),
    CustomAdapt, OnShowVipDialog {

    companion object {
        val PARAM_CAT_NAME = "param_cat_name"
        val PARAM_CAT_CID = "param_cat_id"

        val PARAM_SUB_CATS = "param_sub_cats"
    }

    /**
     * Saved LinearLayoutManager state for the book list, keyed by a level item's id as an Int. It
     * is written on every level click and read in scrollToLastReadBook, and it lasts only as long
     * as this activity instance.
     */
    private val recyclerMap = mutableMapOf<Int, Parcelable?>()
    /**
     * Starts false so the first onStart does not reload. onStart sets it to true, so every later
     * start (for example, returning from the detail or pay page) calls vm.getBookList_2.
     */
    private val needLoad by lazy { AtomicBoolean(false) }

    /**
     * Missing extras fall back to an empty name, cid 0 and null sub-categories. Null or empty
     * sub-categories select the single-list path in initLevelsIfNeed.
     */
    private val mCatName: String by lazy { intent.getStringExtra(PARAM_CAT_NAME) ?: "" }
    private val mCatId: Int by lazy { intent.getIntExtra(PARAM_CAT_CID, 0) }
    private val mSubCats: ArrayList<PhonicsHomeBean>? by lazy {
        intent.getParcelableArrayListExtra(PARAM_SUB_CATS)
    }

    private val mLevelAdapter by lazy { PhonicsLowLevelAdapter() }
    private val mVipDialogClickListener by lazy { OnVipDialogClickImpl() }
    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }
    private val mScrollListener by lazy { ScrollListener(this) }

    /**
     * A book counts as locked only when unlock is 0 and BookLockManager does not report its id as
     * a phonics book. Otherwise the detail page opens with the selected level's cat_name, falling
     * back to mCatName, and the read index is saved. reportClick runs in both branches.
     */
    private val mOnListItemClickListener = object : BaseListAdapter.OnListItemClickListener {
        override fun onListItemClick(position: Int) {
            mListAdapter.getItemByPosition(position)?.let { item ->
                if (item.unlock == 0 && !BookLockManager.INSTANCE.isPhonicsBook(item.id)) {
                    showVipDialog(item)
                    StatisticsHelper.getHelper().customEventTrack(
                        "phonicsAlertVipView",
                        "自然拼读页开通VIP提示显示",
                        mapOf("book_id" to item.id.toString())
                    )
                } else {
                    vm.toPhonicsDetailPage(
                            item.id,
                        mSubCats?.getOrNull(vm.levelIndex)?.cat_name ?: mCatName,
                            position
                    )
                    DataManager.saveZRPDReadIndex(item.moduleId, item.id)
                }
                vm.reportClick(mCatName, item.unlock, item)
            }
        }
    }
    private val mListAdapter by lazy { PhonicsItemAdapter() }
    /**
     * Plays the dialog sound. The dialog's dismiss listener stops it, so the audio never outlives
     * the dialog.
     */
    private val mPlayWorker: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.phonics_list_layout)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.phonicsBack.onceClick {
            finish()
        }
        binding.levelName.text = if (!TextUtils.isEmpty(mCatName)) mCatName else ""
        binding.contents.apply {
            // The same mLayoutManager instance is saved into recyclerMap and restored in
            // scrollToLastReadBook, so it must stay the book list's only layout manager.
            layoutManager = mLayoutManager
            mListAdapter.setOnItemClickListener(mOnListItemClickListener)
            adapter = mListAdapter
            addItemDecoration(PhonicsNewListItemDecoration())
            addOnScrollListener(mScrollListener)
        }
        binding.svgShop.onceClick {
            vm.toPhonicsPayPage()
        }
        binding.levels.apply {
            layoutManager = LinearLayoutManager(
                this@NewPhonicsListActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            addItemDecoration(LowLevelDecoration())
            // The state of the level being left is saved before the same-level check, so clicking
            // the current level still records its scroll position. Next the old level is
            // deselected and redrawn. Then vm.onLevelClick gets the new item with true, and the
            // new row is redrawn.
            mLevelAdapter.setOnItemClickListener(object : BaseListAdapter.OnListItemClickListener {
                override fun onListItemClick(position: Int) {
                    // Remember the scroll state of the level being left
                    mLevelAdapter.getItemByPosition(vm.levelIndex)?.let {
                        recyclerMap[it.id.toInt()] = mLayoutManager.onSaveInstanceState()
                    }

                    if (position == vm.levelIndex) return
                    val item = mLevelAdapter.getItemByPosition(position)
                    item?.let {
                        mLevelAdapter.getItemByPosition(vm.levelIndex)?.let {
                            it.isSelect = false
                            mLevelAdapter.notifyItemChanged(vm.levelIndex)
                        }
                        vm.onLevelClick(it, position, true)
                        mLevelAdapter.notifyItemChanged(position)
                    }
                }
            })
            adapter = mLevelAdapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A change of the selected level rebuilds the book list from vm.getListData(). A change of
        // bookList re-runs level setup, which in turn selects a level again.
        vm.mSelectLevelBean.observe(this@NewPhonicsListActivity) {
            updateList(vm.getListData())
        }
        vm.bookList.observe(this@NewPhonicsListActivity) {
            initLevelsIfNeed()
        }

        // Runs once directly so levels or the plain list appear with whatever data the view model
        // already holds, before any LiveData change.
        initLevelsIfNeed()
    }

    override fun onStart() {
        super.onStart()
        if (needLoad.get()) {
            vm.getBookList_2()
        }
        needLoad.set(true)
    }


    /**
     * The bean is stored first so that close and confirm events report its book id. The dialog has
     * a single right button, which leads to the pay page. The sound starts after show() and stops
     * when the dialog is dismissed.
     */
    override fun showVipDialog(bean: PhonicsListBean) {
        mVipDialogClickListener.setPhonicsListBean(bean)
        VipDialogV2.Builder().apply {
            setContent(getVipDialogContentText())
            setTitle(getString(R.string.phonics_vip_title))
            setSingle(true)
            setRightBtnLabel(getVipDialogBtnText())
            setDialogListener(object : VipDialogV2.OnDialogListener {
                override fun onCloseClick(dialog: Dialog) {
                    mVipDialogClickListener.onCloseClick(dialog)
                }

                override fun onRightBtnClick(dialog: Dialog, title: String) {
                    mVipDialogClickListener.onConfirmClick(dialog)
                }

                override fun onLeftBtnClick(dialog: Dialog, title: String) {
                    // single-button dialog, nothing to do
                }
            })
        }.build(this).apply {
            setOnDismissListener { mPlayWorker.stop() }
            show()
        }
        mPlayWorker.play(R.raw.phonics_dialog_svip_pop)
    }

    /**
     * A null user info counts as not VIP, so a non-VIP user sees the buy label.
     */
    private fun getVipDialogBtnText() =
        if (DataManager.getUserInfo()?.isVip() == true)
            getString(R.string.upgrade_svip)
        else
            getString(R.string.buy_svip)

    private fun getVipDialogContentText() =
        if (DataManager.getUserInfo()?.isVip() == true)
            getString(R.string.phonics_upgrade_svip_content)
        else
            getString(R.string.phonics_buy_svip_content)

    /**
     * The ZRPD_BASE category never shows a counter. Otherwise, for example, 3 read of 12 gives
     * "3/12" with only "3" colored, and 10 read gives "10/12" with the first two characters
     * colored.
     */
    private fun updateReadAndCount(readCount: Int, total: Int) {
        if (mCatId == PhonicsCid.ZRPD_BASE.value) {
            binding.levelCount.gone()
            return
        }
        val allText = "$readCount/$total"
        val readCountHighLightSpan = SpannableString(allText).apply {
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_FFCD6B)),
                0,
                readCount.toString().length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.levelCount.visible()
        binding.levelCount.text = readCountHighLightSpan
    }

    /**
     * With non-empty sub-categories, the level list is shown and an out-of-range levelIndex falls
     * back to 0. For example, with 3 levels, an index of 5 or -1 both select position 0.
     * onLevelClick is then called with false. A list equal to the current one is redrawn in place
     * instead of being resubmitted. Without sub-categories, the level list is hidden and the books
     * come from vm.getListByCid(mCatId).
     */
    private fun initLevelsIfNeed() {
        mSubCats?.takeIf { it.isNotEmpty() }?.let {
            binding.levels.visible()
            vm.updateSubCateNum(mSubCats)
            if (mLevelAdapter.currentList == mSubCats) mLevelAdapter.notifyDataSetChanged() else mLevelAdapter.submitList(
                mSubCats
            )
            val size = mSubCats?.size ?: 0
            val position = when {
                vm.levelIndex < 0 -> 0
                vm.levelIndex >= size -> 0
                else -> vm.levelIndex
            }
            vm.onLevelClick(mSubCats?.getOrNull(position), position, false)
        } ?: run {
            binding.levels.gone()
            updateList(vm.getListByCid(mCatId))
        }
    }

    /**
     * The scroll runs in the submitList commit callback, so positions refer to the new list. A
     * null list counts as 0 read of 0. For example, 2 books with readStatus 1 out of 5 gives
     * "2/5".
     */
    private fun updateList(list: List<PhonicsListBean>?) {
        mListAdapter.submitList(list) {
            mListAdapter.notifyDataSetChanged()
            scrollToLastReadBook(list)
        }
        val readCount = list?.filter { it.readStatus == 1 }?.size ?: 0
        updateReadAndCount(readCount, list?.size ?: 0)
    }

    /**
     * Saved state for the first book's moduleId takes priority over the last-read lookup. An empty
     * list does nothing.
     */
    private fun scrollToLastReadBook(list: List<PhonicsListBean>?) {
        list?.let {
            if (it.isEmpty()) return
            val moduleId = it[0].moduleId

            recyclerMap[moduleId]?.let {
                mLayoutManager.onRestoreInstanceState(it)
                return
            }

            val lastReadBookId = DataManager.getZRPDReadBookId(moduleId)
            // A stored id of 0 means nothing has been read in this module, so the list keeps its
            // position.
            if (lastReadBookId == 0) return
            var position = -1
            // The loop does not stop early, so if an id repeats, the last matching index wins.
            list.forEachIndexed { index, phonicsBookBean ->
                if (lastReadBookId == phonicsBookBean.id) {
                    position = index
                }
            }

            if (-1 != position) {
                // An offset of 0 puts the last-read book at the start edge of the horizontal list.
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * Screen adaptation scales the layout against an 812dp design width.
     */
    override fun getSizeInDp() = 812f
    override fun isBaseOnWidth() = true

    /**
     * Holds the bean of the most recently shown VIP dialog, so its click events report that book.
     * A null bean is reported with the placeholder id "无".
     */
    private inner class OnVipDialogClickImpl : BuyVipDialog.OnVipDialogClickListener {

        private var bean: PhonicsListBean? = null

        override fun onCloseClick(dialog: Dialog?) {
            reportVip(bean, "关闭")
        }

        override fun onConfirmClick(dialog: Dialog?) {
            // The confirm button opens the pay page and then logs the click. Closing the dialog
            // only logs.
            vm.toPhonicsPayPage()
            reportVip(bean, "开通VIP")
        }

        private fun reportVip(data: PhonicsListBean?, btnName: String) {
            val bookId = data?.id?.toString() ?: "无"
            StatisticsHelper.getHelper().customEventTrack(
                "phonicsAlertVipClick",
                "自然拼读页开通VIP提示点击",
                mapOf("book_id" to bookId, "button_name" to btnName)
            )
        }

        /**
         * Called by showVipDialog before the dialog is built. A later dialog replaces the stored
         * bean.
         */
        fun setPhonicsListBean(bean: PhonicsListBean) {
            this.bean = bean
        }
    }


}
