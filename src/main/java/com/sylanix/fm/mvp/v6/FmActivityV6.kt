/*
 * Plays audio through a media3 session service and mirrors the playback state in this screen's
 * views. Button clicks and view-model LiveData become custom session commands (play item, next,
 * previous, play/pause, playing index, stop), and a Player.Listener sends state back to the play
 * icon, the cover rotation and the lyric LiveData. One main-looper Handler runs several timers: a
 * one-minute shutdown countdown, five-second study-time and offline checks, and a five-second
 * delayed switch to the second ViewPager page. The controller exists only once its future
 * completes after onStart, so earlier commands are dropped or retried once. Teardown runs both on
 * back press and in onDestroy.
 */
package com.sylanix.fm.mvp.v6

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import androidx.media3.session.SessionToken
import androidx.viewpager2.widget.ViewPager2
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.dialog.UserLoginOffLineManager
import com.sylanix.fm.R
import com.sylanix.fm.databinding.FmMainActivityV6Binding
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.fm.mvp.v6.cache.FmCacheV6
import com.sylanix.fm.mvp.v6.data.FmLyric
import com.sylanix.fm.mvp.v6.data.PlayItem
import com.sylanix.fm.mvp.v6.data.RepeatMode
import com.sylanix.fm.mvp.v6.pop.FmChangeTimePop
import com.sylanix.fm.mvp.v6.pop.FmMorePopFragment
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.show
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.common.util.concurrent.ListenableFuture
import com.garrora.audio.mediasession.AudioMediaPlaybackService
import com.garrora.audio.mediasession.CustomAction
import com.garrora.audio.mediasession.MediaCache
import com.garrora.audio.mediasession.MediaConstant
import java.util.concurrent.atomic.AtomicBoolean
import me.jessyan.autosize.internal.CustomAdapt

class FmActivityV6 : UIBaseVBActivity<FmMainActivityV6Binding, FmViewModelV6>(), CustomAdapt {

    /**
     * Guards the one-time ViewPager setup in the currentLevelLiveData observer; getAndSet lets
     * only the first emission attach the adapter and register the page callback.
     */
    private val isInitPageAdapter = AtomicBoolean(false)
    /**
     * Once true, no further automatic switch to page 1 is scheduled, whether the switch came from
     * the timer or from the user swiping.
     */
    private var mShowedTextAndImage: Boolean = false

    private var mPopChangeTime: FmChangeTimePop? = null
    private var mPopMoreFragment: FmMorePopFragment? = null

    private var mediaController: MediaController? = null

    //防止锁屏情况下播放音频停止
    private val weakLock: PowerManager.WakeLock by lazy {
        // A partial wake lock keeps the CPU running with the screen off; it is acquired in
        // initData with a timeout and released on back press or in onDestroy.
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "evdania:fm")
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.fm_main_activity_v6)

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        super.onBaseCreate(savedInstanceState)
        vm.init()
        // Keeps the display from dimming while this window is visible.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        MediaCache.reset()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Back cancels the pending page switch before leaving so it cannot fire during teardown.
        binding.fmBack.onceClick {
            mHandler.removeCallbacks(mTextAndImageRunnable)
            onBackPressed()
        }
        // Does nothing until the controller has connected; the session decides between play and
        // pause, and the icon is updated later by playCallback.
        binding.fmPlayPause.onceClick {
            mediaController?.apply {
                vm.pauseAudio()
                sendCustomCommand(
                    SessionCommand(CustomAction.PLAY_OR_PAUSE.action, Bundle.EMPTY),
                    Bundle.EMPTY
                )
            }
            checkAndResetTextAndImageMessage()
        }
        binding.fmMore.onceClick {
            openMorePop()
            checkAndResetTextAndImageMessage()
        }
        binding.fmRepeat.onceClick {
            vm.onRepeatModeClick()
            checkAndResetTextAndImageMessage()
        }
        binding.fmClock.onceClick {
            openChangeTimePop()
            checkAndResetTextAndImageMessage()
        }
        binding.fmNext.onceClick {
            clickNext()
            checkAndResetTextAndImageMessage()
        }
        binding.fmPrevious.onceClick {
            clickPrevious()
            checkAndResetTextAndImageMessage()
        }
        // Unlike the other buttons, favorite does not restart the page-switch timer; the result
        // arrives through addOrRemoveFmLiveData.
        binding.fmFavorite.onceClick {
           vm.addOrRemoveFm()
        }

        val svgaMusicPlayer = binding.svgaMusic
        // Each SVGA player is loaded from an asset by the view model; both bubble players share
        // one asset, and all five are stopped and cleared in onDestroy.
        vm.parseSvgaFromAssets("fm_music_bg.svga", svgaMusicPlayer)

        val svgaBgPlayer = binding.fmBgSvga
        vm.parseSvgaFromAssets("fm_bg.svga", svgaBgPlayer)

        val svgaLeftPoPoPlayer = binding.fmLeftPopo
        vm.parseSvgaFromAssets("fm_popo.svga", svgaLeftPoPoPlayer)

        val svgaRightPoPoPlayer = binding.fmRightPopo
        vm.parseSvgaFromAssets("fm_popo.svga", svgaRightPoPoPlayer)

        val svgaCoverBg = binding.fmCoverSvgaBg
        vm.parseSvgaFromAssets("fm_cd_play.svga", svgaCoverBg)

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // 1000 * 60 * 60 ms is one hour, so the lock lapses on its own if neither release path
        // runs.
        weakLock.acquire(1000 * 60 * 60L)

        vm.currentLevelLiveData.observe(this) {
            if(!isInitPageAdapter.getAndSet(true)) {
                // The indicator gets one dot per adapter page and starts on the first page.
                binding.fmIndicator.setIndicationCount(adapter.itemCount)
                binding.fmIndicator.setIndicationSelected(0)
                binding.fmViewpager.adapter = adapter
                binding.fmViewpager.registerOnPageChangeCallback(pageChangeCallback)
            }
        }

        //更多设置(倍速)
        vm.speedLiveData.observe(this) {
            DataManager.setLastFmPlaySpeed(it)
            mediaController?.setPlaybackSpeed(it)
            vm.report("FMmoresetting", "更多设置", mutableMapOf("multiple" to "$it"))
        }

        //更多设置(重复次数)
        vm.repeatBookTimesLiveData.observe(this) {
            // Stored in both MediaCache and DataManager, so the current session and later launches
            // see the same count.
            MediaCache.repeatBookTime = it
            DataManager.setFmRepeatBookTime(it)
            vm.report("FMmoresetting", "更多设置", mutableMapOf("Repetitions" to "$it"))
        }

        //更多设置(重复模式)
        vm.repeatModeLiveData.observe(this) {
            MediaCache.repeatMode = it
            updateRepeatModeUI()
            vm.report("FMcirculateMode", "选择循环模式", mutableMapOf("mode_name" to it.repeatName))
        }

        MediaCache.vipLiveData.observe(this) {
            showVipByShowBean(it)
        }

        // These three observers are registered without a lifecycle owner, so they keep firing
        // while the activity is stopped until removeVmObservers drops them.
        vm.selectShutDownLiveData.observeForever(mRemainTimeObserver)
        vm.updateBookIdLiveData.observeForever(mUpdateIndexObserver)
        vm.loginLiveData.observeForever(mLoginObserver)

        vm.tabsLiveData.observe(this) {
            // A tab change restarts the five-second wait before the automatic switch to the
            // text-and-image page.
            checkAndResetTextAndImageMessage()
        }

        vm.addOrRemoveFmLiveData.observe(this) {
            // The flag is toggled locally instead of being reloaded: inFm 1 becomes 0 and the icon
            // shows unfavorited, while any other value, null included, becomes 1, the icon shows
            // favorited and the success event is reported.
            if (it.code == 200) {
                val inFm = vm.playingBookDetail.value?.inFm
                vm.playingBookDetail.value?.inFm = if(inFm == 1) {
                     0
                }else {
                    1
                }
                updateFavorite(inFm != 1)
                ToastUtil.shortShow(this@FmActivityV6, it.msg ?: "操作成功")

                // 收藏成功
                if(inFm != 1) {
                    vm.report("AddtomyFMdone", "添加至我的听单成功")
                }
            } else {
                ToastUtil.shortShow(this@FmActivityV6, it.msg ?: "操作失败")
            }
        }

        // Forever observers for the playing item and book; removeVmObservers drops all six forever
        // observers on back press and on destroy.
        vm.playingIndexLiveData.observeForever(mPlayingIndexObserver)
        vm.playingFmShowBean.observeForever(mPlayingShowBeanObserver)
        vm.playingBookDetail.observeForever(mPlayingBookDetailObserver)

        vm.removeLiveData.observe(this@FmActivityV6) {
            // Only when the playing book is the one removed does the icon need refreshing from the
            // current detail.
            if(it.isPlayingDeleted){
                updateFavorite(vm.playingBookDetail.value?.inFm == 1)
            }
        }

        // The index goes to the session in the args bundle; it is lost if the controller is not
        // connected yet.
        vm.playingIndex.observe(this) {
            // 发送播放角标
            mediaController?.sendCustomCommand(
                SessionCommand(CustomAction.UPDATE_PLAYINT_INDEX.action, Bundle.EMPTY),
                Bundle().apply {
                    putInt(MediaConstant.KEY_PLAY_INDEX, it)
                }
            )
        }

        // Both start self-repeating five-second loops on mHandler.
        recordStudyTime()
        detectUserOff()
    }

    override fun onStart() {
        super.onStart()
        // The first access builds the controller asynchronously; the listener runs on the main
        // executor after completion, so get() returns without blocking, and the remove-then-add
        // keeps playCallback registered once across repeated onStart calls.
        controllerFuture.addListener({
            mediaController = controllerFuture.get()
            mediaController?.let {
                it.removeListener(playCallback)
                it.addListener(playCallback)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    override fun onResume() {
        super.onResume()
        // Resumes the cover spin only if the session is actually playing when the page returns.
        mediaController?.let {
            if (it.isPlaying) {
                rotateCover(true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the view-model audio and the cover animation stop here; the controller is left
        // connected.
        vm.stopAudio()
        rotateCover(false)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        try {
            if (weakLock.isHeld) weakLock.release()
        } catch (e: Exception) {

        }
        vm.destroyAudio()
        removeVmObservers()

        // Pause, stop and release on the controller, after the listener is removed so the teardown
        // does not drive the icons.
        mediaController?.let {
            it.removeListener(playCallback)
            it.pause()
            it.stop()
            it.release()
        }
        // The four runnables are cancelled separately here; onDestroy clears every remaining
        // message as well.
        mHandler.removeCallbacks(shutDownTimeRunnable)
        mHandler.removeCallbacks(mTextAndImageRunnable)
        mHandler.removeCallbacks(mStudyTimeRunnable)
        mHandler.removeCallbacks(mUserOffDetect)

        MediaController.releaseFuture(controllerFuture)
        FmCacheV6.clearCache()
    }

    // Leaving by back and being destroyed both drop the page's observers; removing twice is harmless.
    private fun removeVmObservers() {
        vm.selectShutDownLiveData.removeObserver(mRemainTimeObserver)
        vm.updateBookIdLiveData.removeObserver(mUpdateIndexObserver)
        vm.playingFmShowBean.removeObserver(mPlayingShowBeanObserver)
        vm.playingBookDetail.removeObserver(mPlayingBookDetailObserver)
        vm.loginLiveData.removeObserver(mLoginObserver)
        vm.playingIndexLiveData.removeObserver(mPlayingIndexObserver)
    }

    override fun onDestroy() {
        // Records that playback has stopped and saves the playing book id, 0 when there is none,
        // for later launches.
        DataManagerV5.setFmPlaying(false)
        DataManager.setLastFmPlayBookId(vm.playingFmShowBean.value?.book_id ?: 0)
        mCoverRotation.cancel()
        removeVmObservers()
        // A null token removes every pending runnable and message on this handler, the countdown
        // and both five-second loops included.
        mHandler.removeCallbacksAndMessages(null)
        if (weakLock.isHeld) weakLock.release()
        MediaController.releaseFuture(controllerFuture)
        super.onDestroy()
        binding.fmViewpager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.fmBgSvga.apply {
            stopAnimation()
            clear()
        }
        binding.fmCover.clearAnimation()
        binding.fmLeftPopo.apply {
            stopAnimation()
            clear()
        }
        binding.fmRightPopo.apply {
            stopAnimation()
            clear()
        }
        binding.svgaMusic.apply {
            stopAnimation()
            clear()
        }
        binding.fmCoverSvgaBg.apply {
            stopAnimation()
            clear()
        }
    }

    private fun sendPlayItemCommand(it: PlayItem) {
        mediaController?.apply {
            sendCustomCommand(
                SessionCommand(CustomAction.PLAY_ITEM.action, Bundle.EMPTY),
                Bundle().apply {
                    // The item travels as a Parcelable, with the current tab, or 0 when no tab is
                    // set yet.
                    putParcelable(MediaConstant.KEY_PLAY_ITEM, it)
                    putInt(MediaConstant.KEY_MEDIA_TAB, vm.tabsLiveData.value ?: 0)
                }
            )
        }
    }

    private fun loadCover(bookCover : String?) {
        // Loaded with the application context and cropped to a circle, so the spinning cover stays
        // round.
        Glide.with(applicationContext).load(bookCover).
        apply(RequestOptions.circleCropTransform()).
        into(binding.fmCover)
    }

    //更新听单信息
    private fun updateLevel(level : String) {
        // A null level arrives here as "aa" from the show-bean observer, giving "level aa".
        binding.fmLevel.text = "level $level"
        binding.fmLevel.visibility = View.VISIBLE
    }

    private fun updateWordCount(wordCount : Int) {
        val str = "words $wordCount"
        val spannableString = SpannableString(str)
        // Only the number turns white: for 120 the text "words 120" has length 9, and the span
        // covers 9 - 3 = 6 up to 9.
        spannableString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            str.length - wordCount.toString().length,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.fmWordsCount.text = spannableString
    }

    private fun updateFavorite(isFm : Boolean) {
        if (isFm) {
            binding.fmFavorite.show(R.mipmap.fm_v6_favorited, R.string.fm_favorited)
        } else {
            binding.fmFavorite.show(R.mipmap.fm_v6_unfavorite, R.string.fm_favorite)
        }
    }

    //播放下一个音频
    private fun clickNext() {
        mediaController?.apply {
            sendCustomCommand(SessionCommand(CustomAction.PLAY_NEXT.action, Bundle.EMPTY), Bundle.EMPTY)
        }
    }

    //播放上一个音频
    private fun clickPrevious() {
        mediaController?.apply {
            sendCustomCommand(SessionCommand(CustomAction.PLAY_PREVIOUS.action, Bundle.EMPTY), Bundle.EMPTY)
        }
    }

    /**
     * For the autosize adapter the layout scales by screen width, against a design width of 812dp.
     */
    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float = 812f

    private val adapter: FmFragmentAdapterV6 by lazy {
        FmFragmentAdapterV6(this@FmActivityV6)
    }

    private val mHandler by lazy {
        // All timers in the page post to this main-thread handler, so they can touch views
        // directly.
        Handler(Looper.getMainLooper())
    }

    private val mCoverRotation by lazy {
        // One full turn every 10 s, repeated forever; the linear interpolator keeps the speed
        // steady, and pause/resume keep the angle where it stopped.
        ObjectAnimator.ofFloat(binding.fmCover, "rotation", 0f, 360f).apply {
            duration = 10000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    private val mRemainTimeObserver = Observer<Int> {
        // 0 ends the countdown and hides the label; any other value restarts it. When
        // updateClockTime reaches 0 it posts 0 back here, which only hides the label and does not
        // start another countdown.
        if (it == 0) {
            mHandler.removeCallbacks(shutDownTimeRunnable)
            binding.clockTime.gone()
        } else
            updateClockTime(it)
    }

    private val mPlayingShowBeanObserver = Observer<FmItemShowBean?> {
        it?.apply {
            // A VIP-only item shows the dialog and returns early, so its name, level, words and
            // cover are not shown.
            if (needVip) {
                showVipDialog()
                return@Observer
            }
            //暂停播放
            vm.stopAudio()

            updateLevel(lowerLevelDesc ?: "aa")
            updateWordCount(wordCount)
            binding.fmName.text = book_name
            binding.fmName.isSelected = true
            loadCover(bookCover)
        }
    }

    private val mPlayingIndexObserver = Observer<PlayItem> {
        // If the controller has not connected, sending is retried once after 1 s; should it still
        // be null then, sendPlayItemCommand does nothing and the item is dropped.
        if(mediaController == null) {
            // Avoid the case that the service is not ready yet
            mHandler.postDelayed({
                sendPlayItemCommand(it)
            }, 1000)
        } else {
            sendPlayItemCommand(it)
        }
    }

    private val mPlayingBookDetailObserver = Observer<BookDetails?> {
        it?.let {
            val cache = vm.playingFmShowBean.value
            // The detail only fills fields the show bean lacks: the cover when it is empty and the
            // word count when it is 0; both are written back into the cached bean.
            if (cache?.bookCover.isNullOrEmpty()) {
                cache?.bookCover = it.pictureBookCover
                loadCover(it.pictureBookCover)
            }

            if (cache != null && cache.wordCount == 0) {
                cache.wordCount = it.wordNum
                updateWordCount(it.wordNum)
            }
            updateFavorite(it.inFm == 1)
            // 延时切换到图文页
            if (!mShowedTextAndImage) {
                // Schedules the automatic switch to the text-and-image page 5 s after the book
                // details arrive.
                mHandler.postDelayed(mTextAndImageRunnable, 5000)
            }
        }
    }

    //点播听单
    private val mUpdateIndexObserver = Observer<Pair<Int, Int>> {
        // replayByPosition acts only on one exact pair; every other pair is ignored here.
        replayByPosition(it)
    }

    private val mLoginObserver = Observer<Int> {
        // Any login emission stops the session; the emitted value is not read.
        mediaController?.stop()
    }

    private val mTextAndImageRunnable = Runnable {
        mShowedTextAndImage = true
        binding.fmViewpager.setCurrentItem(1, true)
        // A new Any each time, so observers treat every switch as a fresh event.
        vm.vpChangeLiveData.postValue(Any())
    }

    private val mStudyTimeRunnable = Runnable {
        recordStudyTime()
    }

    //下线检测--检测到下线弹窗时暂停播放，否则5s后再检测一次
    private val mUserOffDetect = Runnable {
        detectUserOff()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.fmIndicator.setIndicationSelected(position)

            // 已切到图文页，不再自动切换
            if (position == 1) {
                mShowedTextAndImage = true
                mHandler.removeCallbacks(mTextAndImageRunnable)
            }
        }
    }

    private val shutDownTimeRunnable = Runnable {
        // Each tick lowers the minutes by one, and updateClockTime schedules the next tick: 3
        // shows "3分", then 2 and 1 a minute apart, and 0 pauses playback.
        updateClockTime(vm.remainShutDownTime - 1)
    }

    private val playCallback = object: Player.Listener {

        //音频状态：缓存，初始化，播放完毕，空闲
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when(playbackState) {
                // READY is also reported while paused, so the icon there follows playWhenReady.
                // onIsPlayingChanged sets the same icon as well, so the icon reflects whichever of
                // the two callbacks fired last.
                Player.STATE_IDLE, Player.STATE_ENDED -> {
                    binding.fmPlayPause.show(R.mipmap.fm_v6_play, R.string.fm_play)
                }
                Player.STATE_READY, Player.STATE_BUFFERING -> {
                    // READY or BUFFERING with playWhenReady false means paused, so the play icon
                    // is shown.
                    if (mediaController?.playWhenReady == true) {
                        binding.fmPlayPause.show(R.mipmap.fm_v6_pause, R.string.fm_pause)
                    } else {
                        binding.fmPlayPause.show(R.mipmap.fm_v6_play, R.string.fm_play)
                    }
                }
            }
        }

        //是否正在播放
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            if (isPlaying) {
                binding.fmPlayPause.show(R.mipmap.fm_v6_pause, R.string.fm_pause)
            } else {
                binding.fmPlayPause.show(R.mipmap.fm_v6_play, R.string.fm_play)
            }
            // The cover spin follows actual playback, so it stops during buffering and when
            // paused.
            rotateCover(isPlaying)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            // Tells the lyric view which item was left and which was entered; either id is null
            // when its position has no media item.
            vm.playingFmLyric.postValue(
                FmLyric(oldPosition.mediaItem?.mediaId, newPosition.mediaItem?.mediaId)
            )
        }

        //播放出错
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
        }
    }

    private fun updateRepeatModeUI() {
        // A null or unlisted mode leaves the icon as it is; REPEAT_MODE_SUFFIX is shown with the
        // random icon.
        when(vm.repeatModeLiveData.value) {
            RepeatMode.REPEAT_MODE_ONE -> {
                binding.fmRepeat.show(R.mipmap.fm_v6_repeat_one, R.string.fm_repeat_one)
            }
            RepeatMode.REPEAT_MODE_ALL -> {
                binding.fmRepeat.show(R.mipmap.fm_v6_repeat_all, R.string.fm_repeat_all)
            }
            RepeatMode.REPEAT_MODE_SUFFIX -> {
                binding.fmRepeat.show(R.mipmap.fm_v6_repeat_random, R.string.fm_repeat_random)
            }
            else -> {}
        }
    }

    // 更多设置弹框
    private fun openMorePop() {
        // The popup is created once and reused; each click toggles it between shown and dismissed.
        if(mPopMoreFragment == null) {
            mPopMoreFragment = FmMorePopFragment(this, vm)
        }

        mPopMoreFragment?.apply {
            if (popupWindow?.isShowing == true) {
                dismiss()
            } else {
                // The popup is placed in screen coordinates from the button: x is its left edge
                // minus dp2px(182), and y is its top minus dp2px(230) plus three button heights.
                val w = IntArray(2)
                binding.fmMore.getLocationOnScreen(w)
                showAtLocation(binding.fmMore, Gravity.NO_GRAVITY,
                    w[0] - DensityUtils.dp2px(applicationContext, 182f),
                    w[1] - DensityUtils.dp2px(applicationContext, 230f) +  binding.fmMore.height * 3)
            }
        }
    }

    // 定课时
    private fun openChangeTimePop() {
        // Built once and toggled like the more popup, but anchored to the clock button's right
        // edge (x = left + width).
        if(mPopChangeTime == null) {
            mPopChangeTime = FmChangeTimePop(this, vm)
        }

        mPopChangeTime?.apply {
            if (popupWindow?.isShowing == true) {
                dismiss()
            } else {
                val w = IntArray(2)
                binding.fmClock.getLocationOnScreen(w)
                showAtLocation(binding.fmClock,Gravity.NO_GRAVITY,
                    w[0] + binding.fmClock.width,
                    w[1] - DensityUtils.dp2px(applicationContext, 204f) +  binding.fmClock.height * 3)
            }
        }
    }

    /**
     * 更新定时器
     */
    private fun updateClockTime(time : Int) {
        // Cancelling the pending tick first keeps a single countdown running, even when a new time
        // arrives mid-minute.
        mHandler.removeCallbacks(shutDownTimeRunnable)
        vm.remainShutDownTime = time

        if (time <= 0) {
            // Tells mRemainTimeObserver and any other observer that the timer has ended.
            vm.selectShutDownLiveData.postValue(0)

            // 停止播放
            mediaController?.pause()

            binding.clockTime.gone()
            // 取消旋转
            rotateCover(false)
        } else {
            binding.clockTime.visible()
            binding.clockTime.text = "${time}分"
            // 每分钟执行一次
            mHandler.postDelayed(shutDownTimeRunnable, 60 * 1000L)
        }
    }

    // 从第0课开始播放
    private fun replayByPosition(bookIds: Pair<Int, Int>) {
        // Only this exact pair restarts the playlist: first item, position 0, with playback turned
        // on.
        if (bookIds.first == -100 && bookIds.second == -100) {
            mediaController?.apply {
                seekTo(0, 0L)
                playWhenReady = true
            }
        }
    }

    private fun checkAndResetTextAndImageMessage() {
        if (!mShowedTextAndImage) {
            // isPlaying != false is also true when the controller is null, so the timer restarts
            // unless a connected player is paused.
            if (mediaController?.isPlaying != false) {
                // 防止已开始用户可能多次点击的情况，前一个runnable被清除
                mHandler.removeCallbacks(mTextAndImageRunnable)
                mHandler.postDelayed(mTextAndImageRunnable, 5000)
            }
        }
    }

    // 付费显示
    private fun showVipDialog() {
        // Session playback is paused so the VIP tip sound, played through the view model, is heard
        // on its own.
        mediaController?.let { if(it.isPlaying) it.pause() }
        vm.playAudio(applicationContext, R.raw.fm_v6_vip_tips)
        DialogV6.Builder().apply {
            setBackgroundResId(R.mipmap.fm_vip_bg)
            setShowClose(true)
            // The dialog cannot be dismissed by tapping outside; it closes with its buttons or
            // close icon.
            setCancelOutside(false)
            setTitleConfig(DialogV6.TitleConfig().apply {
                setText("此绘本为VIP专属")
                setBackgroundResId(R.drawable.fm_vip_title_bg)
            })
            setContentConfig(DialogV6.ContentConfig().apply {
                this.setContent("需要开通VIP才可以继续听哦~")
                setContentTextColor(Color.parseColor("#564CA2"))
            })
            setButtons(listOf(
                DialogV6.ButtonConfig().apply {
                    setText("取消")
                    setBackgroundResId(R.mipmap.dialogv6_blue_short)
                    setClickCallback {
                        vm.report("buyVIPclikck", "购买VIP弹窗触达", mutableMapOf("button_name" to "取消"))
                    }
                },
                DialogV6.ButtonConfig().apply {
                    setText("开通VIP")
                    setBackgroundResId(R.mipmap.dialogv6_yellow)
                    setClickCallback {
                        // 开通VIP页跳转
                        ARouter.getInstance()
                            .build("/payment/main")
                            .withInt("fromType", 7)
                            .withInt("request", 6555)
                            .navigation(this@FmActivityV6, 6556)
                        vm.report("buyVIPclikck", "购买VIP弹窗触达", mutableMapOf("button_name" to "开通VIP"))
                    }
                }
            ))
        }
            .build(this)
            .show()
        // 展示后触达埋点
        vm.report("buyVIPview", "购买VIP弹窗触达")
    }

    private fun rotateCover(rotate: Boolean) {
        if(rotate) {
            // The first call starts the animator; later calls resume it, which does nothing unless
            // it is paused.
            if(!mCoverRotation.isStarted) {
                mCoverRotation.start()
            } else {
                mCoverRotation.resume()
            }
        } else {
            // Pausing before any start is skipped, so no animator is created just to pause it.
            if(!mCoverRotation.isStarted) return
            mCoverRotation.pause()
        }
    }

    //每5s记录一次是否正在播放
    private fun recordStudyTime() {
        // Writes the current playing flag, false while no controller exists, then schedules the
        // next write in 5 s.
        DataManagerV5.setFmPlaying(mediaController?.isPlaying ?: false)
        mHandler.removeCallbacks(mStudyTimeRunnable)
        mHandler.postDelayed(mStudyTimeRunnable, 5_000)
    }

    //下线检测
    private fun detectUserOff() {
        mHandler.removeCallbacks(mUserOffDetect)
        // With the offline dialog showing, playback is paused and the service is told to stop, and
        // polling ends because nothing is reposted.
        if(UserLoginOffLineManager.isViewShowing()) {
            // 1、暂停音频
            vm.pauseAudio()
            // 2、停止Service
            mediaController?.sendCustomCommand(SessionCommand(CustomAction.STOP.action, Bundle.EMPTY), Bundle.EMPTY)
        } else {
            mHandler.postDelayed(mUserOffDetect, 5_000)
        }
    }

    private val sessionToken by lazy {
        // Points the controller at AudioMediaPlaybackService, the session that receives every
        // custom command sent here.
        SessionToken(this, ComponentName(this, AudioMediaPlaybackService::class.java))
    }

    private val controllerFuture by lazy {
        // Callbacks run on the main looper, so playCallback can update views directly.
        MediaController.Builder(this, sessionToken)
            .setListener(mMediaControlImpl)
            .setApplicationLooper(Looper.getMainLooper())
            .buildAsync()
    }

    private val mMediaControlImpl = object: MediaController.Listener {
        override fun onCustomCommand(
            controller: MediaController,
            command: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            return super.onCustomCommand(controller, command, args)
        }
    }

    private fun showVipByShowBean(item : FmItemShowBean) {
        // Triggered by MediaCache.vipLiveData; an item that needs VIP gets the same
        // pause-and-dialog flow as the show-bean observer.
        if (item.needVip) {
            showVipDialog()
        }
    }


}
