/*
 * Shows the user's recently read phonics picture books in a five-column grid and puts a VIP prompt
 * in front of books that are locked. onViewCreated attaches the lazily built adapter and starts
 * observing the view model's latest-phonics LiveData. onResume asks the view model to fetch again.
 * Each result replaces the contents of the list the adapter shares, updates the total count and
 * switches between the empty view and the grid. Tapping an item records a click, then either
 * routes to the phonics details screen or shows the VIP dialog, whose listener subclasses supply
 * through onVipDialogListener.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.businesslib.manager.BookLockManager
import com.sylanix.lib.widget.util.UiUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentLatestReadBookBinding
import com.sylanix.library.mvp.libraryentrance.adapter.latestread.PhonicsPictureBookAdapter
import com.sylanix.library.mvp.phonics.new_version.detail.PhonicsDetailsActivity
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListRespBean
import com.sylanix.library.mvp.phonics.new_version.study_list.viewmodel.PhonicsNewListViewModel
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 最近阅读自然拼读绘本列表
 */
abstract class BasePhonicsListFragment :
    BaseRecycleViewTopFragment<FragmentLatestReadBookBinding>() {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so subclasses that override
     * requestResultData or observeData work with the same instance.
     */
    protected val phonicsModel: PhonicsNewListViewModel by lazy {
        ViewModelProvider(this)[PhonicsNewListViewModel::class.java]
    }


    /**
     * The adapter is built around this same list instance, so new data is copied into it in place
     * instead of assigning a new list.
     */
    private val mPhonicsData = arrayListOf<PhonicsListBean>()
    private val phonicsAdapter: PhonicsPictureBookAdapter by lazy {
        PhonicsPictureBookAdapter(requireContext(), mPhonicsData).apply {
            setOnItemClickListener { _, _, position ->
                val phonicsMenuBean = getItemData(position)
                phonicsMenuBean?.apply {
                    phonicsModel.addPhonicsBookClickPoint(this)
                    // A book counts as locked when unlock is 0 and
                    // BookLockManager.isPhonicsBook(id) is false. For example, unlock 0 with
                    // isPhonicsBook false shows the dialog, while unlock 1 opens the details
                    // screen.
                    if (unlock == 0 && !BookLockManager.INSTANCE.isPhonicsBook(id)) {
                        showVipDialog(phonicsMenuBean)
                    } else {
                        ARouter.getInstance()
                            .build("/library/book_phonics/detail")
                            .withInt(PhonicsDetailsActivity.PARAM_BOOK_ID, id)
                            .withString(PhonicsDetailsActivity.PARAM_LEVEL_DESC, levelDesc)
                            .withInt("from_phonics", 1)
                            .navigation()
                        // This runs after navigation is requested and stores the book's moduleId
                        // and id through DataManager.
                        DataManager.saveZRPDReadIndex(moduleId, id)
                    }
                }
            }
        }
    }

    protected open fun onPhonicsDataReady(data: List<PhonicsListBean>) {
        mPhonicsData.clear()
        mPhonicsData.addAll(data)
        // The total uses the library_book_unit format string with the item count. For example, 3
        // items fill in 3.
        binding.tvTotal.text = String.format(
            getString(R.string.library_book_unit),
            mPhonicsData.size
        )
        phonicsAdapter?.notifyDataSetChanged()
        // Exactly one of the two views is visible. An empty result shows only noDataView, and one
        // or more items shows only the grid.
        UiUtil.setVisible(binding.noDataView, mPhonicsData.isEmpty())
        UiUtil.setVisible(binding.bookListRec, mPhonicsData.isNotEmpty())
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.noDataView.tips = "没有找到相关自然拼读哦"
    }

    override fun getRecycleView(): RecyclerView {
        return binding.bookListRec
    }

    override fun getTopView(): View {
        return binding.ivTop
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_latest_read_book
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.bookListRec) {
            adapter = phonicsAdapter
            // The grid scrolls vertically with 5 columns, so 12 books fill three rows of 5, 5 and
            // 2.
            layoutManager = GridLayoutManager(requireContext(), 5, GridLayoutManager.VERTICAL, false)
        }

        // observeData uses viewLifecycleOwner, which exists only once the view has been created,
        // so it runs after the grid is set up.
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // A request goes out on every resume, including the first, so the list is refreshed each
        // time the user returns to this screen.
        requestResultData()
    }

    protected open fun requestResultData() {
        phonicsModel.getPhonicsBookByLatest()
    }

    private fun addPoint(key: String, value: String, data: Map<String, String>) {
        StatisticsHelper.getHelper().customEventTrack(key, value, data)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    protected open fun observeData() {
        // A null response becomes an empty list, which clears the grid and shows the empty view.
        phonicsModel.phonicsDataLatest.observe(viewLifecycleOwner) { data ->
            onPhonicsDataReady(data?.list ?: emptyList())
        }
    }

    /**
     * The audio worker is created on first use, the first time the dialog is shown.
     */
    private val mPlayWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    open fun showVipDialog(data: PhonicsListBean?) {
        // The listener receives the book id as text. It falls back to "无" when the item or its id
        // is null.
        val bookId = data?.id?.toString() ?: "无"
        VipDialogV2.Builder()
            .apply {
                setContent(getVipDialogContentText())
                setTitle(getString(R.string.phonics_vip_title))
                setSingle(true)
                setRightBtnLabel(getVipDialogBtnText())
                setDialogListener(onVipDialogListener(bookId))
            }
            .build(requireContext()).apply {
                // The dialog sound stops however the dialog is dismissed.
                setOnDismissListener {
                    mPlayWorker.stop()
                }
                show()
                // The pop-up sound starts right after the dialog is shown and plays until it is
                // dismissed.
                mPlayWorker.play(R.raw.phonics_dialog_svip_pop)
            }
    }

    private fun getVipDialogBtnText(): String {
        return getString(R.string.upgrade_svip)
    }

    private fun getVipDialogContentText(): String {
        return "升级SVIP，自然拼读绘本，学习发音技巧！"
    }

    /**
     * Subclasses decide what the dialog's button does for the given book id.
     */
    abstract fun onVipDialogListener(bookId: String): VipDialogV2.OnDialogListener
}
