/*
 * Shows a book's reading-result page: a header for the best work and a paged list of other works,
 * each playable and shareable. initData reads bookId and calls requestResultData, which advances
 * or resets pageIndex and asks the view model for that page; the observer fills the header on page
 * 1, sets isLoadMore and appends or replaces rows. Header and rows share one RankingPlayLogicNew,
 * whose callback updates the header button or tells the adapter the playing row. A successful
 * WeChat share is reported to the view model, and a matching activity result plays a coin
 * animation with a sound.
 */
package com.sylanix.library.mvp.bookreadfollow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.dialog.ShareDialogV5
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.getDpToPx
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.show
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.DateUtils
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityBookReadResultNewV3Binding
import com.sylanix.library.mvp.bookreadfollow.adapter.ReadResultListNewV3Adapter
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes
import com.sylanix.library.mvp.bookreadfollow.model.ResultAndNewRankV3ViewModel
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq
import com.sylanix.library.new_version.utils.RankingPlayLogicNew
import com.airbnb.lottie.LottieComposition
import me.jessyan.autosize.internal.CustomAdapt

class BookReadResultNewV3Activity :
    UIBaseVBActivity<ActivityBookReadResultNewV3Binding, ResultAndNewRankV3ViewModel>(),
    CustomAdapt {

    /**
     * Read from the "bookId" extra in initData; while null, requestResultData sends nothing, so
     * neither the list nor the empty state is ever set.
     */
    private var bookId: String? = null

    /**
     * Set only from a page-1 response; the header play and share buttons read it, and do nothing
     * while it is null.
     */
    private var headBestData: WorksListRes.Data? = null
    /**
     * This same list instance goes to the adapter, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val readResultData = mutableListOf<WorksListRes.Data>()
    private var pageIndex = 1
    private var pageSize = 10
    /**
     * True only when the last page came back full (size equals pageSize); the scroll listener
     * pages on only while this is true.
     */
    private var isLoadMore = true

    /**
     * Request code handed to ShareDialogV5; onActivityResult matches against it.
     */
    private val SHARE_RESULT_CODE = 50

    private val mPlayWorker: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }

    // 跟播放相关的逻辑类
    private val mRankingPlayLogic by lazy { RankingPlayLogicNew() }
    /**
     * Play index for the header work, kept apart from list positions, which start at 0.
     */
    private val INDEX_OF_BEST = -1

    private val mAdapter by lazy {
        ReadResultListNewV3Adapter(this, readResultData, mRankingPlayLogic).apply {
            // Shares a row's work, with 0 as the opus id when the row has no id.
            onItemShareClick = {
                it.let {
                    showShareDialog(it.share_data, it.id ?: 0)
                }
            }
            playClickCallback = { _, _ ->
                addClickPoint("bookworksClick", "播放")
            }
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_book_read_result_new_v3)
    }

    private fun addClickPoint(eventId: String, label: String, btnName: String? = null) {
        // With no button name the event is tracked with a null map, not an empty one.
        val map =
            if (btnName != null) mutableMapOf("button_name" to btnName) else null
        StatisticsHelper.getHelper().customEventTrack(eventId, label, map)
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addClickPoint("bookworksView", "访问作品集页面")
        binding.imgBack.onceClick {
            onBackPressed()
        }

        binding.rcvWorkCollectData.layoutManager = LinearLayoutManager(this)
        binding.rcvWorkCollectData.adapter = mAdapter
        binding.rcvWorkCollectData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads the next page once scrolling stops and the list can no longer move down,
                // i.e. the user reached the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(
                        1
                    ) && isLoadMore
                ) {
                    requestResultData(true)
                }
            }
        })

        // One callback serves both places: index -1 updates only the header button, and any other
        // index sets the header back to its idle icon and passes the index to the adapter.
        mRankingPlayLogic.setPlayCallback { index ->
            if (index == INDEX_OF_BEST) {
                val icon = getPlayIcon(index)
                // The paused icon is shown while the header is playing, so its accessibility text
                // becomes the pause string.
                binding.ivHeadPlay.show(icon, if (icon == R.mipmap.library_ic_play_back_paused_ab) R.string.library_pause else R.string.library_play)
            } else {
                binding.ivHeadPlay.show(R.mipmap.library_ic_play_back_playing_ab, R.string.library_play)
                mAdapter.notifyPlayingPositionSate(index)
            }
        }

        binding.ivHeadPlay.onceClick {
            // Plays only when the best work has video URLs; the click is tracked either way.
            if (!headBestData?.video_urls.isNullOrEmpty()) {
                mRankingPlayLogic.play(headBestData?.video_urls, INDEX_OF_BEST)
            }
            addClickPoint("bookworksClick", "作品集页面点击", "播放")
        }

        binding.ivHeadShare.onceClick {
            headBestData?.let {
                showShareDialog(it.share_data, it.id ?: 0)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        bookId = intent.getStringExtra("bookId")
        requestResultData()
        // A null response shows the empty state; otherwise the header is set only for page 1, so
        // later pages leave it alone.
        vm.mReadResultData.observe(this) {
            if (it != null) {
                if (pageIndex == 1) {
                    this.headBestData = it.best
                    setBookReadViewData(it.best)
                }
                // Example with pageSize 10: 10 items keep paging on, 7 stop it; a null list counts
                // as 0.
                isLoadMore = (it.list?.size ?: 0) == pageSize
                loadReadResultMoreData(it.list)
            } else {
                setBookReadViewData(null)
            }
        }
    }

    /**
     * A fresh request resets pageIndex to 1; a load-more adds one to it. The failure callback
     * takes one back off, so a failed page 1 leaves 0, which the lower-bound check brings back to
     * 1 on the next call.
     */
    private fun requestResultData(isLoadMore: Boolean? = false) {
        bookId?.let { bid ->
            if (pageIndex < 1) pageIndex = 1
            if (isLoadMore == true) {
                pageIndex += 1
            } else {
                pageIndex = 1
            }
            vm.getReadResultNewV3(bid, DataManagerV5.memberId, pageIndex, pageSize) {
                pageIndex -= 1
            }
        }
    }

    private fun setBookReadViewData(best: WorksListRes.Data?) {
        // A best work with id 0 is treated the same as having none.
        val isEmpty = best == null || best.id == 0
        // The group is shown when there is data and the empty image is shown when there is none,
        // so exactly one of the two is visible.
        binding.groupNoData.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.ivEmptyData.visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty) return

        best?.let {
            binding.ivHeadWorkCover.load(it.book_cover,  cornerRadius = getDpToPx(10))
            binding.tvWorkCollectScore.text = "${it.score ?: 0}"
            it.created_at?.let { t ->
                if (t > 0) {
                    binding.tvWorkCollectTime.text =
                        "${DateUtils.secondToDate(t, "yyyy-MM-dd HH:mm")}"
                }
            }
            binding.ivHeadPlay.visibility =
                if (!it.video_urls.isNullOrEmpty()) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE, so the share slot still takes up its space.
            binding.ivHeadShare.visibility = if (!it.share_data?.url.isNullOrEmpty())
                View.VISIBLE
            else
                View.INVISIBLE

        }
    }

    private fun loadReadResultMoreData(data: List<WorksListRes.Data>?) {
        data?.let {
            // Page 1 replaces the rows and later pages add to them, so a refresh never duplicates
            // entries.
            if (pageIndex == 1) {
                readResultData.clear()
            }
            readResultData.addAll(it)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 播放分享的Lottie动画
     */
    private fun playShareAnimation() {
        binding.lottieSharereward.apply {
            imageAssetsFolder = "share_images/"
            visibility = View.VISIBLE
            useHardwareAcceleration(true)

            // The composition loads asynchronously and nothing plays if it fails to load; the
            // sound below starts at once without waiting for it.
            LottieComposition.Factory.fromAssetFileName(context, "getcoin.json") {
                if (it == null) return@fromAssetFileName
                setComposition(it)
                playAnimation()
            }

            playShareAudio(this@BookReadResultNewV3Activity, R.raw.getcoin)
        }

    }

    /**
     * 播放音效
     * @param context
     * @param audioPath 音效资源id
     */
    private fun playShareAudio(context: Context, audioPath: Int) {
        // Stops any sound already playing first, so effects never overlap; in silent mode nothing
        // new starts.
        mPlayWorker.stop()
        if (!DataManager.isSilent()) {
            // Builds an android.resource URI from the package name and the raw resource id.
            val uri: Uri =
                Uri.parse("android.resource://" + context.packageName.toString() + "/" + audioPath)
            mPlayWorker.play(uri.toString())
        }
    }

    /**
     * Returns the paused icon only when this position is the current one and is playing; every
     * other case gets the playing icon.
     */
    fun getPlayIcon(position: Int): Int {
        return if (mRankingPlayLogic.isCurrent(position) && mRankingPlayLogic.isPlaying()) {
            R.mipmap.library_ic_play_back_paused_ab
        } else {
            R.mipmap.library_ic_play_back_playing_ab
        }
    }

    override fun onPause() {
        super.onPause()
        mPlayWorker.pause()
    }

    /**
     * Playback and animation are released before super.onDestroy, while the binding and workers
     * are still reachable.
     */
    override fun onDestroy() {
        mPlayWorker.stop()
        mPlayWorker.release()
        mRankingPlayLogic.destroy()
        binding.lottieSharereward.cancelAnimation()
        super.onDestroy()
    }


    private fun showShareDialog(share: WorksListRes.ShareData?, opusId: Int) {
        // Tracked before the null check, so taps count even when there is no share data.
        addClickPoint("bookworksClick", "作品集页面点击", "分享")
        if (share == null) {
            ToastUtil.show(this, "分享数据异常")
            return
        }
        val bean = WeChatShareBean()
        bean.webUrl = share.url
        bean.title = share.title
        bean.description = share.content
        bean.imageUrl = share.cover

        // Both WeChat channels track their own event and then report the same share interaction;
        // dismissing the dialog does nothing.
        ShareDialogV5(this, bean, SHARE_RESULT_CODE, object : ShareDialogV5.OnShareActionListener {
            override fun onMomentShared() {
                addClickPoint("bookworksShareClick", "作品集页面点击分享渠道", "微信朋友圈")
                addStudyOpusInteractByShare(opusId)
            }

            override fun onWechatShared() {
                addClickPoint("bookworksShareClick", "作品集页面点击分享渠道", "微信分享")
                addStudyOpusInteractByShare(opusId)
            }

            override fun onDissmissd() {

            }
        }).show()
    }

    private fun addStudyOpusInteractByShare(opus_id: Int) {
        // The opus owner id falls back to 0 when no user info is loaded.
        vm.requestStudyOpusInteract(
            StudyOpusInteractReq(
                opus_uid = DataManager.getUserInfo()?.member_id ?: 0,
                opus_id = opus_id.toLong(),
                operate_type = 2,
                operate_uid = DataManager.getMemberid()
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Plays the reward animation only for the share request code together with this exact
        // result code.
        if (SHARE_RESULT_CODE == requestCode && resultCode == 559364) {
            playShareAnimation()
        }
    }


    /**
     * AutoSize scales this screen from an 812 dp design size, measured on width because
     * isBaseOnWidth returns true.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
