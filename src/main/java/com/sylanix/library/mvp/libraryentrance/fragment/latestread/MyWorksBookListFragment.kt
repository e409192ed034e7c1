/*
 * Shows one user's works for a single picture book type as a paginated five-column grid. Pages
 * load through LibEntranceVm, and the studyResutData observer rebuilds the list from each
 * response. Pull-to-refresh, reaching the bottom of the list, a confirmed delete and a completed
 * share interaction all call requestResultData. That method shares the page, loading and
 * canLoadMore state with the observer. Item clicks from the adapter lead to share, delete or
 * detail handling, and a share sets a flag that onResume turns into a one-time toast.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.ShareDialogV5
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib.widget.util.UiUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentLatestReadRefreshListBinding
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes
import com.sylanix.library.mvp.http.req.OpuDeleteReq
import com.sylanix.library.mvp.libraryentrance.adapter.latestread.MyWorksPictureBookAdapter
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.event.StudyResultClickEvent
import com.sylanix.library.mvp.libraryentrance.vm.LibEntranceVm
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq

/** 我的作品 */
class MyWorksBookListFragment :
    BaseRecycleViewTopFragment<FragmentLatestReadRefreshListBinding>() {

    companion object {

        /**
         * Key under which newInstance stores the type and from which bookType reads it back.
         */
        const val PARAM_KEY_BOOK_TYPE = "bookType";

        fun newInstance(bookType: PictureBookType): MyWorksBookListFragment {
            val bookListFragment = MyWorksBookListFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_KEY_BOOK_TYPE, bookType)
            bookListFragment.arguments = bundle
            return bookListFragment
        }

    }

    private var isShowShareSuccess = false

    /**
     * Falls back to RAZ when arguments are missing or hold another type; being lazy, it is read
     * only after newInstance has set the arguments.
     */
    private val bookType by lazy {
        (arguments?.getSerializable(PARAM_KEY_BOOK_TYPE) as? PictureBookType) ?: PictureBookType.RAZ
    }


    override fun getRecycleView(): RecyclerView {
        return binding.bookListRec
    }

    override fun getTopView(): View {
        return binding.ivTop
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_latest_read_refresh_list


    override fun onResume() {
        super.onResume()
        // The flag is set by addHotByShare during a share, so the toast appears when the fragment
        // resumes after the share screen; clearing it afterwards keeps it from repeating.
        if (isShowShareSuccess) {
            ToastUtil.show(requireActivity(), "分享成功!")
        }
        isShowShareSuccess = false
    }

    /**
     * One-based page index; it is reset to 1 on refresh and incremented on load-more, and the
     * observer clears the list only when it is 1.
     */
    private var page = 1

    private val pageSize = 20

    /**
     * Turns false once a page returns fewer than pageSize items; it blocks only load-more, never a
     * refresh.
     */
    private var canLoadMore = true

    /**
     * True from the moment a request is sent until its onComplete runs; any request made in
     * between is dropped.
     */
    private var loading = false

    private val activityViewModel by lazy {
        // Scoped to this fragment, so each book type tab holds its own view model and LiveData.
        ViewModelProvider(this)[LibEntranceVm::class.java]
    }

    /**
     * Shared with the adapter by reference: the observer mutates it and then notifies the adapter.
     */
    private val studyResultList = ArrayList<WorksListRes.Data>()

    private val myWorksAdapter: MyWorksPictureBookAdapter by lazy {
        MyWorksPictureBookAdapter(requireContext(), studyResultList, bookType) { onStudyResultClick(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bookListRec = binding.bookListRec
        bookListRec.adapter = myWorksAdapter
        bookListRec.layoutManager = GridLayoutManager(requireContext(), 5, GridLayoutManager.VERTICAL, false)
        observeData()
        requestResultData()
        binding.swipeRefreshLay.setProgressViewOffset(true, 0, DensityUtils.dp2px(binding.swipeRefreshLay.context, 50f))
        binding.swipeRefreshLay.setColorSchemeColors(
            Color.parseColor("#74ce52"),
            Color.parseColor("#f4b620"),
            Color.parseColor("#eb624b")
        )
        binding.swipeRefreshLay.setOnRefreshListener {
            requestResultData()
        }
        binding.bookListRec.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only once scrolling has stopped and the list cannot move further down is the
                // next page asked for; requestResultData drops the call while loading or after a
                // short page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val canScrollDown = recyclerView.canScrollVertically(1)
                    if (!canScrollDown) {
                        requestResultData(false)
                    }
                }
            }
        })
        binding.noDataView.icRes = R.mipmap.library_recent_read_no_data_icon
        binding.noDataView.tips = getString(R.string.library_works_no_data_tips)
        binding.noDataView.tipsTextView.setTextColor(Color.parseColor("#E5BB816E"))
    }

    /**
     * 分享之后增加
     */
    private fun addHotByShare(opusId: Long) {
        isShowShareSuccess = true
        // Member id falls back to 0 without user info; the result triggers the studyOpusInteract
        // observer, which reloads from page 1.
        activityViewModel.studyOpusInteract(
            StudyOpusInteractReq(
                DataManager.getUserInfo()?.member_id ?: 0, opusId, 2, DataManager.getMemberid()
            )
        )
    }

    private fun requestResultData(isRefresh: Boolean = true) {
        // A refresh is still dropped while a load is in flight, so the swipe indicator is cleared
        // only by that load's onComplete.
        if (loading || (!canLoadMore && !isRefresh)) {
            return
        }
        // Example: from page 3, load-more requests page 4; if it fails, onError brings page back
        // to 3, so the next attempt asks for page 4 again.
        if (isRefresh) page = 1 else page++
        loading = true
        activityViewModel.getReadResultV5(
            DataManager.getUserInfo()?.member_id ?: 0,
            page = page, pageSize = pageSize,
            level = bookType.requestLevel,
            onError = {
                page--
            },
            onComplete = { loading = false; binding.swipeRefreshLay.isRefreshing = false }
        )
    }

    private fun onStudyResultClick(event: StudyResultClickEvent) {
        // Clicks arriving while the fragment is not resumed are ignored.
        if (!isResumed) return
        when (event.clickType) {
            // The share uses the opus id carried by the click type, not resultData.id.
            StudyResultClickEvent.ClickType.SHARE -> share(event.resultData, event.clickType.opus_id)
            StudyResultClickEvent.ClickType.DELETE -> delete(event.resultData)
            StudyResultClickEvent.ClickType.DETAIL -> {
                StatisticsHelper.getHelper().customEventTrack("myListWorksCoverClick", "书架/作品集作品封面点击", emptyMap())
                // Detail opens only for works with video urls; a null id is sent as 0.
                if (!event.resultData.video_urls.isNullOrEmpty()) {
                    RouteDelegate.build("/mystory/info_new_version")
                        .withInt("opus_id", event.resultData.id ?: 0)
                        .jump()
                } else {
                    ToastUtil.show(activity, "此作品未同意上传音频，无内容可查看。看看别的作品吧～\n")
                }
            }
            else -> {}
        }
    }

    private fun delete(data: WorksListRes.Data) {
        StatisticsHelper.getHelper().customEventTrack("myListWorksDeleteClick", "书架/作品集作品删除点击", emptyMap())
        context?.let { context ->
            with(DialogV6.Builder()) {
                setContentConfig(DialogV6.ContentConfig().apply {
                    setContent("确认删除该作品？")
                })
                setButtons(
                    listOf(
                        DialogV6.ButtonConfig().apply {
                            setText("取消")
                            setBackgroundResId(R.mipmap.dialogv6_blue_normal)
                            // Cancel runs no action of its own.
                            setClickCallback {

                            }
                        }, DialogV6.ButtonConfig().apply {
                            setText("确认")
                            setBackgroundResId(R.mipmap.dialogv6_yellow)
                            setClickCallback {
                                // A null work id or missing user info is sent as 0; the
                                // deleteResData observer then reloads from page 1.
                                activityViewModel.deleteOpus(
                                    OpuDeleteReq(data.id ?: 0, DataManager.getUserInfo()?.member_id ?: 0)
                                )
                            }
                        }
                    )
                )
                build(context).show()
            }
        }
    }

    private fun share(data: WorksListRes.Data, opusId: Long) {
        StatisticsHelper.getHelper().customEventTrack("myListWorksShareClick", "书架/作品集作品分享按钮点击", emptyMap())
        val bean = WeChatShareBean().apply {
            // Without share_data, the bean keeps its default fields.
            data.share_data?.let {
                webUrl = it.url
                title = it.title
                description = it.content
                imageUrl = it.cover
            }
        }
        context?.also { context ->
            ShareDialogV5(context, bean, listener = object : ShareDialogV5.OnShareActionListener {
                override fun onMomentShared() {
                    // Only the moment and chat share callbacks count toward hot and set the toast
                    // flag; dismissing the dialog only records the event.
                    addHotByShare(opusId)
                    addPoint("myListWorksShareTypeClick", "书架/作品集作品分享类型点击", hashMapOf("button_name" to "朋友圈"))
                }

                override fun onWechatShared() {
                    addHotByShare(opusId)
                    addPoint("myListWorksShareTypeClick", "书架/作品集作品分享类型点击", hashMapOf("button_name" to "微信"))
                }

                override fun onDissmissd() {
                    addPoint("myListWorksShareTypeClick", "书架/作品集作品分享类型点击", hashMapOf("button_name" to "关闭"))
                }
            }).apply {
                // Fires on any share item click, independent of the share result callbacks.
                onItemClickBlock = {
                    //点击分享项时上报任务
                    activityViewModel.sendTaskReport(10006)
                }
            }.show()
        }

    }

    private fun addPoint(triggerId: String, triggerDesc: String, map: Map<String, String>) {
        StatisticsHelper.getHelper().customEventTrack(triggerId, triggerDesc, map)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun observeData() {
        activityViewModel.studyResutData.observe(viewLifecycleOwner) { res ->
            if (page == 1) {
                studyResultList.clear()
            }
            val total = res?.total ?: 0
            // The counter shows the total from the response, not the number of loaded items.
            binding.tvTotal.text = String.format(getString(R.string.library_book_unit), total)
            binding.tvTotal.visibility = if (total > 0) View.VISIBLE else View.GONE
            val resList = res?.list ?: emptyList()
            studyResultList.addAll(resList)
            // With pageSize 20, a 20-item page keeps load-more on, while a 13-item page turns it
            // off; an empty or null response also turns it off.
            canLoadMore = resList.size >= pageSize
            myWorksAdapter.notifyDataSetChanged()
            // An empty list shows the no-data view and hides the refresh layout, so
            // pull-to-refresh is hidden along with it.
            UiUtil.setVisible(binding.noDataView, studyResultList.isEmpty())
            UiUtil.setVisible(binding.swipeRefreshLay, studyResultList.isNotEmpty())
        }
        // Any delete result reloads from page 1, whatever it contains.
        activityViewModel.deleteResData.observe(viewLifecycleOwner) {
            requestResultData()
        }
        activityViewModel.studyOpusInteract.observe(viewLifecycleOwner) {
            requestResultData()
        }
    }
}
