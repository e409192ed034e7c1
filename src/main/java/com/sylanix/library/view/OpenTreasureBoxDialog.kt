/*
 * Runs a full-screen treasure-box popup through its stages: the box appears, shakes until it is
 * opened, opens to show a reward grid, then on collect the rewards fly to the user's avatar and
 * the popup closes. The box enters one of two ways: the show SVGA plays at once, or, when
 * transConfig is given, a static image slides from a configured spot to the centre first. Opening
 * needs both a tap on the box and the caller setting openable, in either order. The file path last
 * played into boxSvgaView is kept in its tag, and the SVGA callback uses it to tell which stage
 * just finished. All sound goes through one PlayWorker, which is released on dismissal.
 */
package com.sylanix.library.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.library.R
import com.sylanix.businesslib.UserDataManager
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.SpaceItemDecoration
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.isVisible
import com.sylanix.ktx.utils.load
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A supplied adapter replaces the default grid adapter; successCallback runs only after the
 * dismiss animation completes.
 */
class OpenTreasureBoxDialog<T : BoxEntity>(
    private val adapter: CommonAdapter<T>? = null,
    context: Context,
    private val treasureBox: TreasureBoxType,//宝箱类型
    private val rewards: List<T>,
    private val successCallback: () -> Unit,
    private val transConfig: TranslationAnimationConfig? = null,//动画效果配置
    private val onBoxClicked: (() -> Unit)? = null,//点击宝箱时的回调
) : FullScreenPopupView(context) {
    private val musicBoxShake = R.raw.library_treasure_box_shake
    private val musicBoxOpen = R.raw.library_treasure_box_open
    /**
     * One shared parser is used for every decode; it is given the context so it can read from
     * assets.
     */
    private val svgaParser = SVGAParser.shareParser().apply {
        init(context)
    }
    /**
     * Stays empty until showRewards copies rewards in, so the grid starts blank.
     */
    private val dataList = mutableListOf<T>()
    private val boxSvgaView by lazy {
        findViewById<SVGAImageView>(R.id.svga_box)
    }
    private val collectView by lazy {
        findViewById<View>(R.id.btn_collection)
    }
    private val staticBoxView by lazy {
        findViewById<ImageView>(R.id.iv_static_box)
    }
    /**
     * For 1 to 5 rewards the grid is sized to fit one row: 3 rewards gives 300dp by 100dp. With
     * none or more than 5 it keeps its layout size.
     */
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_award).apply {
            if (rewards.size in 1..5) {
                val dp2px = DensityUtils.dp2px(context, 100f)
                val width = rewards.size * DensityUtils.dp2px(context, 100f)
                val params = layoutParams
                params.height = dp2px
                params.width = width
                this.layoutParams = params
            }
        }
    }
    /**
     * A supplied adapter is used as it is, but showRewards still fills dataList and notifies
     * whichever adapter is active.
     */
    private val dataAdapter by lazy {
        adapter ?: ResultAwardAdapter(context, dataList)
    }

    private val coverAwardGroup by lazy {
        findViewById<ViewGroup>(R.id.cover_award_group)
    }
    private val mainContainer by lazy {
        findViewById<ViewGroup>(R.id.main_container)
    }
    /**
     * Lazy, so the avatar loads on first use; with no user an empty path is passed to the loader.
     */
    private val lUser by lazy {
        findViewById<ImageView>(R.id.iv_user_photo).apply {
            ImageLoaderManager.getInstance().loadImage(
                if (UserDataManager.getInstance().user != null) UserDataManager.getInstance().user?.head_img ?: "" else "",
                this
            )
        }
    }
    /**
     * Set once in openBox, so the open animation cannot be started twice.
     */
    private var isBoxOpened = false
    /**
     * Whichever of the click and openable arrives second starts opening; writing the same value
     * again does nothing.
     */
    private var isBoxClicked = false
        set(value) {
            if (value == field) return
            field = value
            if (openable && value && !isBoxOpened) {
                openBox()
            }
        }
    /**
     * Set by the caller; onFinished clears it once the open animation ends, so later finishes do
     * not match that branch.
     */
    var openable = false
        set(value) {
            field = value
            if (isBoxClicked && openable && !isBoxOpened) {
                openBox()
            }
        }

    override fun getImplLayoutId(): Int {
        return R.layout.library_dialog_open_treasure_box
    }

    override fun onCreate() {
        super.onCreate()
        // Taps count only while the SVGA view is visible, so taps during the slide-in or after
        // opening are ignored; onBoxClicked fires only before the box opens.
        findViewById<View>(R.id.main_container).onceClick {
            if (boxSvgaView.isVisible) {
                isBoxClicked = true
                if (!isBoxOpened) {
                    onBoxClicked?.invoke()
                }
            }
        }
        recyclerView.apply {
            layoutManager =
                GridLayoutManager(context, if (rewards.isEmpty()) 1 else rewards.size.coerceAtMost(5))
            addItemDecoration(
                SpaceItemDecoration(
                    top = 8f.dpToPx,
                    left = 8f.dpToPx
                )
            )
            adapter = dataAdapter
        }
        collectView.onceClick {//解决重复点击
            showAnimationGroup()
        }
        boxSvgaView.setCallback(object : SVGACallback {
            override fun onPause() {
            }

            // Branches on the tag, which holds the path of the animation that just ended.
            override fun onFinished() {
                val url = boxSvgaView.tag as? String
                // After opening, a tap on the container starts collecting, and the rewards appear
                // 100ms after the box is hidden.
                if (openable && TextUtils.equals(url, treasureBox.openSvga)) {
                    openable = false
                    mainContainer.onceClick {
                        showAnimationGroup()
                    }
                    boxSvgaView.visibility = View.GONE
                    boxSvgaView.postDelayed({
                        showRewards()
                    }, 100L)
                } else if (TextUtils.equals(url, treasureBox.showSvga) && !isBoxOpened) {
                    boxSvgaView.loops = 0
                    playSvga(treasureBox.shakeSvga, boxSvgaView) {
                        playAudio(musicBoxShake)
                    }
                }
            }

            // The shake sound is replayed on every loop of the shake animation.
            override fun onRepeat() {
                val url = boxSvgaView.tag as String
                if (TextUtils.equals(url, treasureBox.shakeSvga)) {
                    playAudio(musicBoxShake)
                }
            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        })
        // Width and height are converted from dp, but locationX and locationY are used as raw
        // pixels. The SVGA view stays hidden until the slide ends.
        transConfig?.let {
            val params = staticBoxView.layoutParams as ViewGroup.MarginLayoutParams
            val width = it.imageWidth.dpToPx
            val height = it.imageHeight.dpToPx
            params.width = width
            params.height = height
            params.marginStart = it.locationX
            params.topMargin = it.locationY
            staticBoxView.setImageResource(treasureBox.boxImage)
            boxSvgaView.visibility = View.GONE
        }

        // Posted so that mainContainer has been measured before the translation reads its size.
        boxSvgaView.post {
            if (transConfig == null) {
                boxSvgaView.loops = 1
                playSvga(treasureBox.showSvga, boxSvgaView)
            } else {
                playTranslationAnimation()
            }
        }
    }

    /**
     * Marks the box as opened before the asynchronous decode, so a second click or openable change
     * cannot start it again.
     */
    private fun openBox(){
        isBoxOpened = true
        boxSvgaView.loops = 1
        playSvga(treasureBox.openSvga, boxSvgaView) {
            playAudio(musicBoxOpen)
        }
    }


    /**
     * 播放静态图的平移动画
     */
    private fun playTranslationAnimation() {
        // Moves the image's top-left corner to the container centre: a width of 1080 and a
        // locationX of 100 give a shift of 440.
        val rightTargetX = mainContainer.width / 2f
        val targetX = rightTargetX - transConfig!!.locationX
        val rightTargetY = mainContainer.height / 2f
        val targetY = rightTargetY - transConfig.locationY
        val translationX = ValueAnimator.ofFloat(0f, targetX).apply {
            duration = 1000L
            addUpdateListener {
                val x = it.animatedValue as Float
                staticBoxView.translationX = x
            }
            repeatCount = 0
        }

        val translationY = ValueAnimator.ofFloat(0f, targetY).apply {
            duration = 1000L
            addUpdateListener {
                val y = it.animatedValue as Float
                staticBoxView.translationY = y
            }
            repeatCount = 0
        }
        AnimatorSet().apply {
            play(translationX).with(translationY)
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Hands over to the SVGA view, which plays the show animation in the centre.
                override fun onAnimationEnd(animation: Animator) {
                    boxSvgaView.visibility = View.VISIBLE
                    boxSvgaView.loops = 1
                    staticBoxView.visibility = View.GONE
                    playSvga(treasureBox.showSvga, boxSvgaView)

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    /**
     * Reveals the avatar, cover group, grid and collect button, then fills the grid.
     */
    fun showRewards() {
        lUser.visibility = View.VISIBLE
        coverAwardGroup.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        collectView.visibility = View.VISIBLE
        dataList.addAll(rewards)
        dataAdapter.notifyDataSetChanged()
    }

    /**
     * Non-null after the first start, so the collect button and the container tap together start
     * the fade only once.
     */
    private var mAnimator: ValueAnimator? = null
    private fun showAnimationGroup() {
        if (mAnimator != null) {
            return
        }
        // Alpha and scale fall together from 1 to 0 over 400ms; at 200ms the grid is half size and
        // half transparent.
        mAnimator = ValueAnimator.ofFloat(1F, 0F)
        mAnimator?.apply {
            interpolator = LinearInterpolator()
            duration = 400
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                recyclerView.alpha = value
                recyclerView.scaleX = value
                recyclerView.scaleY = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    buildAwardsInCenterGroup()
                }
            })
            start()
        }
    }

    /**
     * Rebuilds one cover view per reward; kinds 0 and 1 show a coin label with the count, kinds 2
     * and 3 show the title, and others show the bare count.
     */
    private fun buildAwardsInCenterGroup() {
        coverAwardGroup.removeAllViews()
        dataList.forEach { item ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.flow_item_collect_award1, coverAwardGroup, false)
            val titleStr = when (item.boxKind) {
                0, 1 -> "金币x${item.boxCount}"
                2, 3 -> "${item.boxTitle}"

                else -> {
                    item.boxCount.toString()
                }
            }

            view.findViewById<AppCompatTextView>(R.id.tvWord).text = titleStr
            ImageLoaderManager.getInstance().loadImage(
                item.boxPicUrl,
                view.findViewById(R.id.ivPic)
            )
            coverAwardGroup.addView(view)
        }
        playAudio(R.raw.flow_reward_coin_new)
        startGroupAnimations()
    }

    /**
     * The timeline is 200ms, then 60ms per loop step, padding up to ten steps, 200ms more, then
     * dismissal. With 4 children the loop runs 5 steps (300ms), padding adds 360ms, and the popup
     * closes after about 1060ms.
     */
    private fun startGroupAnimations() {
        MainScope().launch {
            delay(200)
            // The loop runs up to childCount inclusive; getChildAt returns null there and the null
            // check skips it.
            val lastIndex = coverAwardGroup.childCount
            for (index in 0..lastIndex) {
                val child = coverAwardGroup.getChildAt(index)
                delay(60L)
                child?.let {
                    addAction(it, null)
                }
            }
            if (lastIndex < 10) {
                delay((10 - lastIndex) * 60L)
            }
            delay(200)
            dismissDialog()
        }
    }

    /**
     * Audio is released before the dismiss animation, and successCallback waits for it to finish.
     */
    private fun dismissDialog() {
        mPlayWorker.release()
        dismissWith {
            successCallback.invoke()
        }
    }

    /**
     * Also releases audio when the popup is closed by other means.
     */
    override fun dismiss() {
        super.dismiss()
        mPlayWorker.release()
    }

    /**
     * Default grid cell: the reward count as text and its picture.
     */
    inner class ResultAwardAdapter(context: Context, datas: MutableList<T>?) :
        CommonAdapter<T>(context, R.layout.flow_item_collect_award, datas) {
        override fun convert(holder: ViewHolder?, item: T, position: Int) {
            holder?.setText(R.id.tvWord, item.boxCount.toString())
            holder?.getView<ImageView>(R.id.ivPic)?.let {
                it.load(item.boxPicUrl)
            }
        }
    }

    /**
     * Created on first use by playAudio or dismissal.
     */
    private val mPlayWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    /**
     * Stops any current sound first so sounds never overlap; in silent mode it only stops. The raw
     * resource id is turned into an android.resource URI.
     */
    private fun playAudio(audioPath: Int) {
        mPlayWorker.stop()
        if (!DataManager.isSilent()) {
            val uri = Uri.parse("android.resource://${context.packageName}/$audioPath")
            mPlayWorker.play(uri.toString())
        }
    }

    /**
     * Decodes from assets asynchronously. On success it starts playback, runs the callback, then
     * records the path in the tag for onFinished. On error it only logs, so that stage does not
     * advance.
     */
    fun playSvga(filePath: String, view: SVGAImageView, startSVGACallback: (() -> Unit)? = null) {
        svgaParser.decodeFromAssets(
            filePath,
            object : SVGAParser.ParseCompletion {
                override fun onError() {
                    LogUtil.e("decode svga:$filePath failed")
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    view.setImageDrawable(drawable)
                    view.startAnimation()
                    startSVGACallback?.invoke()
                    view.tag = filePath
                }

            })
    }

    /**
     * A shared buffer that every flight animation writes its current point into.
     */
    private val mCurrentPosition = FloatArray(2)

    /**
     * Flies one cover view along a curve to the avatar over 200ms, then hides it.
     */
    private fun addAction(iv: View, finishBlock: (() -> Unit)? = null) {
        //起始坐标
        val startLoc = IntArray(2)
        iv.getLocationInWindow(startLoc)

        val endLoc = IntArray(2)
        iv.getLocationInWindow(endLoc)

        val userLoc = IntArray(2)
        lUser.getLocationInWindow(userLoc)


        // Both locations come from the same view, so the start offset is zero and the curve begins
        // where the view sits.
        val startRawX = (endLoc[0] - startLoc[0]).toFloat()
        val startRawY = (endLoc[1] - startLoc[1]).toFloat()

        // The target is the avatar's position relative to the view, shifted 20px right and down.
        val endRawX = (userLoc[0] - startLoc[0] + 20).toFloat()
        val endRawY = (userLoc[1] - startLoc[1] + 20).toFloat()

        val path = Path()
        path.moveTo(startRawX, startRawY)
        // The control point sits halfway across at the start height, so the path leaves
        // horizontally and bends toward the avatar.
        path.quadTo((startRawX + endRawX) / 2, startRawY, endRawX, endRawY)

        val pathMeasure = PathMeasure(path, false)

        // Animates the distance along the path, and each frame looks up the matching point.
        val valueAnimator = ValueAnimator.ofFloat(0f, pathMeasure.length)
        valueAnimator.duration = 200
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            pathMeasure.getPosTan(
                value,
                mCurrentPosition,
                null
            )//mCurrentPosition此时就是当前的xy坐标
            iv.translationX = mCurrentPosition[0]
            iv.translationY = mCurrentPosition[1]
        }
        valueAnimator.start()
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Hidden at the end so it does not stay over the avatar before dismissal.
            override fun onAnimationEnd(animation: Animator) {
                iv.visibility = View.GONE
                finishBlock?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }
}
