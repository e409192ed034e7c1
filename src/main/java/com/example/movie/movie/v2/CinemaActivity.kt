/*
 * Lists movies by category and plays the chosen one in an ExoPlayer inside a frame that can switch
 * between inset and full-screen layout. initData fills the category list, observes two LiveData
 * lists on vm, and then calls vm.getMovieList and vm.getActivityMovieList; each observed change
 * runs updateList, which submits vm.mList and on first load auto-plays item 0. A tap on a movie
 * runs onItemClick and then playVideo, which branches on type, watch rights and save type before
 * passing a URL to playWithUrl or opening an unlock dialog. The player listener, the
 * controller-visibility listener and the two play/pause buttons share mControllerViewVisibility
 * and the delayed pauseRunnable to keep the overlay play/pause button in step with playback.
 */
package com.example.movie.movie.v2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.show
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.example.movie.R
import com.example.movie.databinding.MovieActivityListBinding
import com.example.movie.movie.activity.data.ReceiveType
import com.example.movie.movie.activity.data.ResourceSaveType
import com.example.movie.movie.data.MovieSeriesBean
import me.jessyan.autosize.internal.CustomAdapt

class CinemaActivity : UIBaseVBActivity<MovieActivityListBinding, CinemaViewModel>(), CustomAdapt {

    /**
     * Header name and value are attached to every HTTP request the player makes for media, in
     * playWithUrl.
     */
    private val REFERER_KEY = "Referer"
    private val REFERER_VALUE = "https://vod.jiaoyanyun.com/"

    /**
     * Looked up on each access rather than cached, so it is null whenever no view with this id is
     * in the current hierarchy; all callers use safe calls.
     */
    private val mFullScreenIv: ImageView?
        get() = findViewById(R.id.fullscreen)

    private val mPlayPauseIv: ImageView?
        get() = findViewById(R.id.play_pause)

    /**
     * Posts pauseRunnable on the main thread; onPlayOrPauseClick removes it from here and from the
     * overlay view, because playWithUrl posts through this handler and onPlayOrPauseClick posts
     * through the view.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Read by backPress to decide between leaving full screen and finishing. It is changed only
     * through setFullScreen.
     */
    private var isFullScreen = false
    /**
     * Last visibility reported by the PlayerView controller. It starts as VISIBLE, so the delayed
     * hide in playWithUrl is skipped until the controller has reported a hide.
     */
    private var mControllerViewVisibility = View.VISIBLE
    /**
     * Set on every playVideo call and never cleared. It stays null only until the first video is
     * chosen, which is what lets updateList auto-play just once.
     */
    private var mPlayingMovie: MovieSeriesBean? = null
    /**
     * Hides the large overlay play/pause button a few seconds after playback starts while the
     * controller is hidden.
     */
    private val pauseRunnable = Runnable {
        binding.moviePlayOrPause.gone()
    }

    /**
     * Used with isBaseOnWidth so AutoSize scales layouts as if the screen width were 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Saved horizontal scroll state of the movie list for each category type. It is filled in
     * onCategoryClick before a switch and restored in updateList after the new list is submitted,
     * so each tab keeps its own scroll position.
     */
    private val mRecycleMap = mutableMapOf<ReceiveType, Parcelable?>()

    private val mCategoryAdapter by lazy {
        CinemaCategoryAdapter().apply {
            setOnItemClickListener(mCategoryClickListener)
        }
    }
    private val mCategoryClickListener by lazy {
        object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {
                onCategoryClick(position)
            }
        }
    }

    private val mItemCLickListener by lazy {
        object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {
                onItemClick(position)
            }
        }
    }

    private val mAdapter by lazy {
        MovieListAdapterV2().apply {
            setOnItemClickListener(mItemCLickListener)
        }
    }
    private val mMovieLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Created lazily on first use, in initView where it is bound to playerView. Adaptive track
     * selection lets HLS streams switch quality.
     */
    private val mPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this)
            .setTrackSelector(
                DefaultTrackSelector(
                    this,
                    AdaptiveTrackSelection.Factory()
                )
            )
            .build().apply {
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // Keeps the screen awake only while media is ready; buffering, idle or
                        // ended lets it sleep again.
                        binding.playerView.keepScreenOn = playbackState == Player.STATE_READY
                        if (playbackState == Player.STATE_READY) {
                            // The cover image stays over the player until the first frame is
                            // ready.
                            binding.movieCover.gone()
                            // Only updates the overlay icon when the overlay is already showing;
                            // it does not make a hidden overlay visible.
                            if (binding.moviePlayOrPause.visibility == View.VISIBLE) {
                                binding.moviePlayOrPause.show(R.mipmap.movie_icon_pause, R.string.fm_pause)
                            }
                        }
                        // At the end of a video both buttons show the play icon, and
                        // onPlayOrPauseClick then restarts from position 0.
                        if (playbackState == Player.STATE_ENDED) {
                            playControllerToStart()
                        }
                    }
                })

                // Any media set later starts by itself once prepared.
                playWhenReady = true
            }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.movie_activity_list)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.btnBack.onceClick {
            backPress()
        }

        // Retry on the empty or error view replays the currently selected movie. If nothing is
        // selected the index stays -1 and is passed on as it is.
        binding.emptyLayout.onceClick {
            var selectedIndex = -1
            for ((index, bean) in mAdapter.currentList.withIndex()) {
                if (bean.selected) {
                    selectedIndex = index
                    break
                }
            }
            onItemClick(selectedIndex)
        }

        binding.movies.apply {
            adapter = mAdapter
            layoutManager = mMovieLayoutManager
            val leftSpace = DensityUtils.dp2px(this@CinemaActivity, 25f)
            val nSpace = DensityUtils.dp2px(this@CinemaActivity, 18f)
            // Spacing for the horizontal list: the first item gets 25 dp on the left and every
            // other item 18 dp, and only the last item gets 25 dp on the right. With three items
            // the left offsets are 25, 18, 18 and the right offsets 0, 0, 25.
            addItemDecorationOffsets { outRect, view, parent, state ->
                val position = parent.getChildAdapterPosition(view)
                outRect.left = if (position == 0) leftSpace else nSpace
                outRect.right = if (position == mAdapter.itemCount - 1) leftSpace else 0
            }
        }

        binding.movieCategories.apply {
            adapter = mCategoryAdapter
            layoutManager = LinearLayoutManager(this@CinemaActivity, LinearLayoutManager.VERTICAL, false)
            val topSpace = DensityUtils.dp2px(this@CinemaActivity, 10f)
            addItemDecorationOffsets { outRect, view, parent, state ->
                val position = parent.getChildAdapterPosition(view)
                // Vertical gap of 10 dp between categories, with none above the first.
                outRect.top = if (position == 0) 0 else topSpace
            }
        }

        binding.playerView.apply {
            player = mPlayer
            requestFocus()

            useController = true
            // Mirrors the controller onto the overlay button. When the controller shows, the
            // overlay appears with an icon that matches the player state. When it hides, the
            // overlay is hidden only while playing, so a paused video keeps its big play button.
            setControllerVisibilityListener(PlayerView.ControllerVisibilityListener {
                mControllerViewVisibility = it
                if (it == View.VISIBLE) {
                    binding.moviePlayOrPause.visible()
                    if (mPlayer.isPlaying) {
                        binding.moviePlayOrPause.show(R.mipmap.movie_icon_pause, R.string.fm_pause)
                    } else {
                        binding.moviePlayOrPause.show(R.mipmap.movie_icon_play, R.string.fm_play)
                    }
                } else {
                    if (mPlayer.isPlaying) binding.moviePlayOrPause.gone()
                }
            })
        }

        mPlayPauseIv?.onceClick { onPlayOrPauseClick(true) }
        binding.moviePlayOrPause.onceClick { onPlayOrPauseClick(false) }

        // Toggles the flag first, because fullOrMimiPlay reads isFullScreen to choose the layout.
        mFullScreenIv?.onceClick {
            setFullScreen(!isFullScreen)
            fullOrMimiPlay()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        vm.apply {
            // Observers are registered before the fetches below, so the first results of both
            // calls reach updateList.
            mBBCMovieList.observe(this@CinemaActivity) {
                updateList()
            }
            mActivityMovieList.observe(this@CinemaActivity) {
                // The second category is offered only when its list is non-empty. This submission
                // resets the selection to the first entry.
                if (!it.isNullOrEmpty()) {
                    mCategoryAdapter.submitList(
                        listOf(
                            CinemaCategory(ReceiveType.BBC, "BBC英文短片").apply {
                                isSelect = true
                            },
                            CinemaCategory(ReceiveType.PLAN, "活动赠送").apply {
                                isSelect = false
                            }
                        )
                    )
                }
                updateList()
            }
        }

        // Initial state with a single category, which matches mSelectCategoryType set just below.
        mCategoryAdapter.submitList(
            listOf(
                CinemaCategory(ReceiveType.BBC, "BBC英文短片").apply {
                    isSelect = true
                }
            )
        )

        vm.apply {
            mSelectCategoryType = ReceiveType.BBC
            getMovieList()
            getActivityMovieList()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so the prepared media can resume. The player is released only
        // in onDestroy.
        mPlayer.playWhenReady = false
    }

    override fun onBackPressed() {
        backPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPlayer.release()
    }

    /**
     * Clears the previously selected item, then plays, selects and marks as watched the item at
     * position. Each change is followed by notifyItemChanged so both rows are redrawn. A position
     * with no item leaves nothing selected.
     */
    fun onItemClick(position: Int) {
        var selectedIndex = -1
        for ((index, bean) in mAdapter.currentList.withIndex()) {
            if (bean.selected) {
                selectedIndex = index
                break
            }
        }
        if (selectedIndex != -1) {
            mAdapter.getItemByPosition(selectedIndex)?.let {
                it.selected = false
                mAdapter.notifyItemChanged(selectedIndex)
            }
        }
        mAdapter.getItemByPosition(position)?.let {
            playVideo(it)
            it.selected = true
            if (!it.isIs_watch) {
                it.isIs_watch = true
            }
            mAdapter.notifyItemChanged(position)
        }
    }

    fun onCategoryClick(position: Int) {
        val category = mCategoryAdapter.getItemByPosition(position) ?: return
        // A tap on the tab that is already selected does nothing, so the scroll state is not
        // overwritten and no report is sent.
        if (category.type == vm.mSelectCategoryType) return
        // Saves the scroll position under the outgoing type before mSelectCategoryType changes.
        mRecycleMap[vm.mSelectCategoryType] = mMovieLayoutManager.onSaveInstanceState()
        vm.reportTabClick() // 点击tab
        mCategoryAdapter.currentList.forEachIndexed { index, child ->
            val isSelect = index == position
            child.isSelect = isSelect
            if (isSelect) {
                vm.mSelectCategoryType = child.type
                // updateList is called while mSelectCategoryType already holds the new type, so
                // vm.mList and the restored scroll state belong to the tapped tab.
                updateList(true)
            }
        }
        mCategoryAdapter.notifyDataSetChanged()
    }

    /**
     * isClick is true only when called from a tab switch. Data-driven calls use false and may
     * auto-play.
     */
    private fun updateList(isClick: Boolean = false) {
        val mList = vm.mList
        // After a tab switch, if the playing movie is not in the new list, every selection flag in
        // that list is cleared so no row shows as playing.
        if (isClick && null != mPlayingMovie && !mList.isNullOrEmpty() && !mList.contains(mPlayingMovie)) {
            mList.forEach { it?.selected = false }
        }
        // The commit callback runs after the diff is applied, so the scroll state is restored onto
        // the new items rather than the old ones.
        mAdapter.submitList(mList) {
            mRecycleMap[vm.mSelectCategoryType]?.let {
                mMovieLayoutManager.onRestoreInstanceState(it)
            }
            // Auto-play of item 0 happens only on a data update, only before any video has been
            // chosen, and only on the ReceiveType.BBC tab. Its cover and the overlay button are
            // shown until the player reports READY.
            if (!isClick && mPlayingMovie == null && vm.mSelectCategoryType == ReceiveType.BBC) {
                onItemClick(0)
                mAdapter.getItemByPosition(0)?.let {
                    binding.movieCover.load(
                        it.cover,
                        R.mipmap.cinema_load
                    )
                    binding.moviePlayOrPause.visible()
                }
            }
        }
    }

    /**
     * Updates only the flag, the icon and a report. The caller must then call fullOrMimiPlay to
     * change the layout. The report uses the selected movie's name, or "未知" if none is selected.
     */
    private fun setFullScreen(value: Boolean) {
        this.isFullScreen = value
        mFullScreenIv?.setImageResource(
            if (value) R.mipmap.icon_shrink
            else R.mipmap.icon_fullscreen
        )
        val selectBean = mAdapter.currentList.firstOrNull {
            it.selected
        }
        val name = selectBean?.name ?: "未知"
        vm.reportVideoClick(name, if (value) "全屏" else "缩小")
    }

    private fun playVideo(movieBean: MovieSeriesBean) {
        mPlayingMovie = movieBean
        // The buttons switch to the pause icon at once, before any URL is known, since playback is
        // expected to start.
        resetPlayController()
        when (movieBean.type) {
            ReceiveType.BBC -> onBBCVideoClick(movieBean)
            else -> onGiftVideoClick(movieBean)
        }
    }

    private fun onBBCVideoClick(movieBean: MovieSeriesBean) {
        // A watchable movie with source 1 plays its stored video_url directly after
        // vm.addRecordIn21Days. Any other source fetches the URL through vm.getMovieInfo, whose
        // callback passes either a URL or the message for the empty view.
        if (movieBean.isIs_can_watch) {
            if (movieBean.source == 1) {
                vm.addRecordIn21Days(movieBean.id)
                playWithUrl(movieBean.video_url)
            } else {
                vm.getMovieInfo(movieBean.id) { videoUrl, emptyMsg ->
                    playWithUrl(videoUrl, emptyMsg)
                }
            }
            vm.reportVideoClick(movieBean.name, "播放") // 点击解锁 || 播放
        } else {
            // A locked movie with source 1 shows the 21-day dialog and returns before the unlock
            // click is reported. Other locked movies report the alert and choose the dialog by
            // whether the user is a guest.
            if (movieBean.source == 1) {
                show21DayDialog() // 未解锁弹窗
                return
            } else {
                vm.report("cinemaChildAlert")
                val user = DataManager.getUserInfo()
                if (user?.isGuestLogin == true) {
                    showGuestVipDialog()
                } else {
                    showVipDialog()
                }
            }
            vm.reportVideoClick(movieBean.name, "解锁") // 点击解锁 || 播放
        }
    }

    private fun onGiftVideoClick(movieBean: MovieSeriesBean) {
        // A save type that matches neither branch starts no playback, yet the play report below is
        // still sent.
        when (movieBean.resource_save_type) {
            ResourceSaveType.JIAOYANYUN.type -> {
                vm.getMovieInfo(movieBean.id) { videoUrl, emptyMsg ->
                    playWithUrl(videoUrl, emptyMsg)
                }
            }

            ResourceSaveType.ALIYUN.type -> {
                vm.getVideoPlayUrl(movieBean.id) {
                    // A null result or an empty playUrls list only shows a toast. The player view
                    // keeps whatever it showed before.
                    if (it?.playUrls.isNullOrEmpty()) {
                        ToastUtil.shortShow(this, "播放视频失败")
                    } else {
                        playWithUrl(vm.getCorrectPlayUrl(it))
                    }
                }
            }
        }
        vm.reportVideoPlayState(movieBean.id)
        vm.reportVideoClick(movieBean.name, "播放") // 点击解锁 || 播放
    }

    private fun show21DayDialog() {
        DialogV6.Builder().apply {
            setContentConfig(DialogV6.ContentConfig().apply {
                setContent("啊哦，您还没有解锁电影院参与21天阅读可以解锁哦！")
            })
            setButtons(
                listOf(
                    DialogV6.ButtonConfig().apply {
                        setText("参与打卡")
                        setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal)
                        setClickCallback {
                            RouteDelegate.jump("/punch21/home")
                        }
                    }
                )
            )
        }.build(this).show()
    }

    private fun showVipDialog() {
        DialogV6.Builder().apply {
            setContentConfig(DialogV6.ContentConfig().apply {
                setContent("开通VIP，享会员权益\n更多绘本,视频等你来解锁哦~\n")
            })
            setButtons(
                listOf(
                    DialogV6.ButtonConfig().apply {
                        setText("开通VIP")
                        setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal)
                        setClickCallback {
                            // The fromType value travels with the payment route unchanged.
                            RouteDelegate.payment().withInt("fromType", 14).jump()
                            vm.reportVipClick("开通VIP", "已登录")
                        }
                    }
                )
            )
        }.build(this).show()

        vm.reportVipShow("已登录弹窗")
    }

    /**
     * Guests get both a login button and a purchase button; the two buttons send different labels
     * to vm.reportVipClick.
     */
    private fun showGuestVipDialog() {
        DialogV6.Builder().apply {
            setContentConfig(DialogV6.ContentConfig().apply {
                setContent("开通VIP，享会员权益\n更多绘本,视频等你来解锁哦~\n" +
                        "若有已付费账号，建议您先去登录哦\n")
            })
            setButtons(
                listOf(
                    DialogV6.ButtonConfig().apply {
                        setText("去登录")
                        setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal)
                        setClickCallback {
                            RouteDelegate.login().withString("mode", "common").jump()
                            vm.reportVipClick("去登录", "未登录")
                        }
                    },
                    DialogV6.ButtonConfig().apply {
                        setText("开通VIP")
                        setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_yellow)
                        setClickCallback {
                            RouteDelegate.payment().withInt("fromType", 14).jump()
                            vm.reportVipClick("开通VIP", "未登录")
                        }
                    }
                )
            )
        }.build(this).show()

        vm.reportVipShow("未登录弹窗")
    }

    /**
     * A null or empty URL stops playback and replaces the player with the empty layout, which
     * shows emptyMsg; its tap handler in initView retries the selected movie. Callers without a
     * message of their own get the default text.
     */
    private fun playWithUrl(url: String?, emptyMsg: String? = "网络连接失败，刷新试试吧~") {
        if (url.isNullOrEmpty()) {
            mPlayer.playWhenReady = false
            binding.playerView.gone()
            binding.emptyLayout.visible()
            binding.emptyText.text = emptyMsg
            binding.moviePlayOrPause.gone()
            binding.movieCover.gone()

            return
        }

        binding.playerView.visible()
        binding.emptyLayout.gone()

        val mediaItem = MediaItem.fromUri(url)

        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)))

        // Container choice is based only on the URL text. "x/a.mp4?t=1" plays as a progressive
        // file, and anything without ".mp4", such as "x/index.m3u8", is treated as HLS.
        val source = if (url.contains(".mp4")) {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        } else {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }

        // The header is set on the factory, from which data sources are created when the player
        // loads.
        dataSourceFactory.setDefaultRequestProperties(mapOf(Pair(REFERER_KEY, REFERER_VALUE)))

        mPlayer.setMediaSource(source)
        // setMediaSource replaces any current item, so a new choice stops the previous video.
        mPlayer.prepare()
        mPlayer.playWhenReady = true

        // If the overlay is showing while the controller is hidden, it is hidden after 3000 ms to
        // clear the video.
        if (binding.moviePlayOrPause.visibility == View.VISIBLE &&
            mControllerViewVisibility != View.VISIBLE
        ) {
            mHandler.postDelayed(pauseRunnable, 3000)
        }
    }

    /**
     * Rebuilds movie_layout's four edge constraints from a clone of the current set. Full screen
     * pins them to the parent with no margin and no corner radius. Otherwise they attach to
     * movie_bg with a 5 dp inset and a 16 dp corner radius. applyTo must run last for the new
     * constraints to take effect.
     */
    private fun fullOrMimiPlay() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.movieRoot)

        constraintSet.clear(R.id.movie_layout, ConstraintSet.START)
        constraintSet.clear(R.id.movie_layout, ConstraintSet.END)
        constraintSet.clear(R.id.movie_layout, ConstraintSet.TOP)
        constraintSet.clear(R.id.movie_layout, ConstraintSet.BOTTOM)

        val layoutParams = binding.movieLayout.layoutParams as ConstraintLayout.LayoutParams
        if (isFullScreen) {
            layoutParams.setMargins(0, 0, 0, 0)
            constraintSet.connect(
                R.id.movie_layout,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.connect(
                R.id.movie_layout,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(
                R.id.movie_layout,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.movie_layout,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )

            binding.movieLayout.radius = 0f
        } else {
            val space = DensityUtils.dp2px(this, 5f)
            constraintSet.connect(
                R.id.movie_layout,
                ConstraintSet.START,
                R.id.movie_bg,
                ConstraintSet.START,
                space
            )
            constraintSet.connect(
                R.id.movie_layout,
                ConstraintSet.END,
                R.id.movie_bg,
                ConstraintSet.END,
                space
            )
            constraintSet.connect(
                R.id.movie_layout,
                ConstraintSet.TOP,
                R.id.movie_bg,
                ConstraintSet.TOP,
                space
            )
            constraintSet.connect(
                R.id.movie_layout,
                ConstraintSet.BOTTOM,
                R.id.movie_bg,
                ConstraintSet.BOTTOM,
                space
            )

            binding.movieLayout.radius = DensityUtils.dp2px(this, 16f).toFloat()
        }

        constraintSet.applyTo(binding.movieRoot)
    }

    /**
     * Shared by the back button and the system back key: the first press leaves full screen, and
     * only a press outside full screen finishes the activity.
     */
    private fun backPress() {
        if (isFullScreen) {
            setFullScreen(false)
            fullOrMimiPlay()
        } else finish()
    }

    /**
     * Three cases in order. If playback has ended it restarts from 0. If it is playing it pauses
     * and cancels any pending hide. Otherwise it resumes. isControllerClick tells whether the tap
     * came from the controller's button or from the overlay.
     */
    private fun onPlayOrPauseClick(isControllerClick: Boolean) {
        val selectBean = mAdapter.currentList.firstOrNull {
            it.selected
        }
        if (mPlayer.playbackState == Player.STATE_ENDED) { // 播放完成
            mPlayer.seekTo(0)
            mPlayer.playWhenReady = true
            binding.moviePlayOrPause.show(R.mipmap.movie_icon_pause, R.string.fm_pause)
            mPlayPauseIv?.setImageResource(R.mipmap.icon_pause)
            val name = selectBean?.name ?: "未知"
            vm.reportVideoClick(name, "播放") // 点击播放 || 暂停
        } else if (mPlayer.isPlaying) {
            mPlayer.playWhenReady = false
            mHandler.removeCallbacks(pauseRunnable)
            binding.moviePlayOrPause.removeCallbacks(pauseRunnable)
            playControllerToStart()
            val name = selectBean?.name ?: "未知"
            vm.reportVideoClick(name, "暂停") // 点击播放 || 暂停
        } else {
            mPlayer.playWhenReady = true
            resetPlayController()
            // Only an overlay tap with the controller gone schedules the overlay to hide after
            // 3000 ms. With the controller showing, its visibility listener hides the overlay
            // instead.
            if (!isControllerClick && mControllerViewVisibility == View.GONE) {
                binding.moviePlayOrPause.postDelayed(pauseRunnable, 3000)
            }
            val name = selectBean?.name ?: "未知"
            vm.reportVideoClick(name, "播放") // 点击播放 || 暂停
        }
    }

    /**
     * Sets both the overlay and the controller button to the pause state; playControllerToStart
     * below is its counterpart for the play state.
     */
    private fun resetPlayController() {
        binding.moviePlayOrPause.show(R.mipmap.movie_icon_pause, R.string.fm_pause)
        mPlayPauseIv?.setImageResource(R.mipmap.icon_pause)
    }

    fun playControllerToStart() {
        binding.moviePlayOrPause.show(R.mipmap.movie_icon_play, R.string.fm_play)
        mPlayPauseIv?.setImageResource(R.mipmap.icon_play)
    }
}
