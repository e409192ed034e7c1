/*
 * Shows a ranking-award popup. showAnimView stores the award data, attaches the inflated layout
 * and fills in texts and images, then starts a chain of animations. First an SVGA animation plays;
 * when it finishes, the avatar, border-rotation and name-fade animations run, and once the avatar
 * block reaches full alpha the rank badge scales and the share button slides in. Tapping share
 * fades in two share options, and each option builds a WeChat share bean, routes to a socialize
 * screen and then runs the caller's toShare callback. The animators are lazy fields reused across
 * runs, so every start clears their old update listeners first.
 */
package com.sylanix.library.new_version.sharev2.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.IcLayoutRankAnimationsOnTheListBinding
import com.sylanix.library.new_version.sharev2.callback.AnimSVGACallback
import com.sylanix.library.new_version.sharev2.data.resp.RankGiveBookAwardResp
import com.sylanix.library.new_version.sharev2.data.resp.ShareToWeChatData
import com.sylanix.library.new_version.sharev2.util.ShareV2PointHelper
import com.alibaba.android.arouter.launcher.ARouter

class BookRankLastWeeksAnimOnTheListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with attachToRoot false and is only added in showAnimView, so nothing
     * shows before the first call; being lazy, the same binding serves every later show.
     */
    private val binding: IcLayoutRankAnimationsOnTheListBinding by lazy {
        IcLayoutRankAnimationsOnTheListBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.ic_layout_rank_animations_on_the_list, this, false)
        )
    }

    /**
     * Called with true when the share-options fade reaches full alpha; nothing here calls it with
     * false.
     */
    var onShareBtnVisible : (Boolean) -> Unit = {}
    /**
     * The close button only calls this, so the owner must hide or remove the view.
     */
    var onCloseView : () -> Unit = {}

    private var rankGiveData: RankGiveBookAwardResp?=null
    /**
     * The toShare callback from showAnimView; it runs after each doShare navigation.
     */
    private var complete: () -> Unit = {}

    init {
        // Stays hidden until showAnimView makes it visible.
        gone()

        binding.ivClose.onceClick {
            onCloseView()
        }
    }

    /**
     * Alpha of the top block, from 0.5 to 1 over 500 ms; reaching 1 starts the rank-area stage.
     */
    private val avatarAnimation: ValueAnimator by lazy {
        ValueAnimator.ofFloat(.5f, 1.0f)
    }

    /**
     * Border rotation in degrees: it swings from 45 to 0, then overshoots and settles at 5.
     */
    private val revolveAvatarAnimation: ValueAnimator by lazy {
        ValueAnimator.ofFloat(45f, 0f, 5f)
    }

    private val fadeOutAnimation: ValueAnimator by lazy {
        ValueAnimator.ofFloat(.0f, 1.0f)
    }

    /**
     * Scale keyframes: the badge starts enlarged at 1.5, then pulses to 1.1 twice and ends at 1,
     * over 2000 ms (about 400 ms per segment).
     */
    private val rankAreaAnimation: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1.5f, 1f, 1.1f, 1f, 1.1f, 1f)
    }

    /**
     * Multiplied by the button height to give translationY: it starts 1.5 heights above its place
     * and then bounces. No duration is set, so ValueAnimator's default applies.
     */
    private val shareBtnAnimation: ValueAnimator by lazy {
        ValueAnimator.ofFloat(-1.5f, 0f, 0.2f, 0f, -0.1f, 0f)
    }

    private val shareBtnAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f)
    }



    /**
     * Copies of the award fields, defaulting to empty or 0 when the data or the field is null.
     */
    private var area: String = ""
    private var rankNum: Int = 0
    private var bookName:String = ""

    /**
     * With null shareData the rank is 0, which takes the top-ten styling because 0 is not above
     * 10. removeAllViews runs before addView so that a repeated call re-adds the same root without
     * it already having a parent.
     */
    fun showAnimView(shareData: RankGiveBookAwardResp?=null,toShare: () -> Unit = {}) {
        ShareV2PointHelper.addPoint(ShareV2PointHelper.event_bookRankinglistrewardPopView,"绘本馆奖励弹窗曝光")
        removeAllViews()
        addView(binding.root)

        rankGiveData = shareData
        area = shareData?.area_name?:""
        rankNum = shareData?.ranking?:0
        bookName = shareData?.book_name?:""

        complete = toShare
        visible()
        initData()
    }

    private fun initData(){
        binding.llAnimContainer.visible()
        // Uses a fixed fallback name when the baby name is null or empty.
        binding.tvUserName.text = if (DataManager.getUserInfo()?.baby_name.isNullOrEmpty()) "宝贝" else DataManager.getUserInfo()?.baby_name
        binding.ivAvatar.load(DataManager.getUserInfo()?.head_img, R.mipmap.default_avater, isCircle = true)
        binding.tvBookName.text = "《${bookName}》"

        // True only for ranks above 10: rank 10 gets the yellow shape and the 1-to-10 image, while
        // rank 11 gets the white shape and the 10-to-100 image.
        val firstTenBefore = rankNum>10

        // The area name is followed directly by the rank text, with no separator.
        binding.tvRankAreaNum.text = "$area" + "第${rankNum}名"
        binding.flRankAreaNumContainer.setBackgroundResource(if (firstTenBefore) R.drawable.shape_bg_ffffff_24 else R.drawable.shape_bg_faff6a_24)
        binding.ivRankAreaNum.setImageResource(if (firstTenBefore) R.mipmap.ic_rank_anim_list_in_10_to_100 else R.mipmap.ic_rank_anim_list_in_1_to_10)

        // Listeners are set again on every show; this one hides the button and fades the options
        // in from 0 over 500 ms, clearing old update listeners so repeated runs don't stack.
        binding.btnShare.onceClick {
            binding.btnShare.gone()
            binding.llShareContainer.visible()
            binding.llShareContainer.alpha = 0f
            shareBtnAnim.duration = 500
            shareBtnAnim.removeAllUpdateListeners()
            ShareV2PointHelper.addPoint(ShareV2PointHelper.event_bookRankinglistrewardPopClick,"绘本馆奖励弹窗点击","立即分享")
            shareBtnAnim.addUpdateListener {
                binding.llShareContainer.alpha = it.animatedValue as Float
                // The exact comparison holds because the last frame sets animatedValue to the end
                // value 1f.
                if (binding.llShareContainer.alpha == 1f){
                    onShareBtnVisible(true)
                }
            }
            shareBtnAnim.start()
        }

        binding.flShareToFriends.onceClick {
            ShareV2PointHelper.addPoint(ShareV2PointHelper.event_bookRankinglistrewardPopClickshare,"绘本馆奖励弹窗点击","微信分享")
            // The values come from the stored response; if it is null, every field of the share
            // bean ends up null.
            doShare(rankGiveData?.ranking,rankGiveData?.opus_id,rankGiveData?.share_data,WeChatShareBean.SCENE_SESSION)
        }
        binding.flShareToCircleOfFriends.onceClick {
            ShareV2PointHelper.addPoint(ShareV2PointHelper.event_bookRankinglistrewardPopClickshare,"绘本馆奖励弹窗点击","朋友圈")
            doShare(rankGiveData?.ranking,rankGiveData?.opus_id,rankGiveData?.share_data,WeChatShareBean.SCENE_TIMELINE)
        }

        startAnim()
    }

    private fun startAnim() {

        // Later stages start only in onFinished, so if the SVGA animation never finishes, the
        // avatar and rank stages never run.
        binding.svgaRankYokojo.let {
            it.callback = object : AnimSVGACallback() {
                override fun onFinished() {
                    LogUtil.i("StudyResultV2Activity === > binding.svgaRankYokojo onFinished")
                    binding.svgaRankCorrugation.let {
                        it.visible()
                    }
                    startAvatarAnimation{
                        startRankAreaAnim()
                    }
                }
            }
            it.startAnimation()
        }

    }

    private fun startRankAreaAnim(){
        binding.flRankAreaNumContainer.visible()

        rankAreaAnimation.removeAllUpdateListeners()
        rankAreaAnimation.duration = 2000
        rankAreaAnimation.addUpdateListener {
            binding.flRankAreaNumContainer.scaleX = it.animatedValue as Float
            binding.flRankAreaNumContainer.scaleY = it.animatedValue as Float
        }
        // Opacity rises by 0.1 per frame rather than with the animation fraction, so the button is
        // fully opaque after ten frames whatever the duration; the value is clamped at 1.
        var alpha = 0f
        shareBtnAnimation.removeAllUpdateListeners()
        shareBtnAnimation.addUpdateListener {
            alpha += 0.1f
            if (alpha >1f) alpha = 1f
            binding.btnShare.alpha = alpha
            // Before layout the height is 0, so the translation stays 0.
            binding.btnShare.translationY = (binding.btnShare.height.toFloat()) * (it.animatedValue as Float)
        }

        rankAreaAnimation.start()
        shareBtnAnimation.start()
    }

    /**
     * All three run in parallel. The rotation starts after 150 ms; the fade starts after 200 ms
     * and lasts 600 ms, so the names are still fading when complete fires at about 500 ms.
     */
    private fun startAvatarAnimation(complete: () -> Unit) {
        binding.llAnimTopContaner.visible()
        avatarAnimation.removeAllUpdateListeners()
        avatarAnimation.duration = 500
        avatarAnimation.addUpdateListener {
            binding.llAnimTopContaner.alpha = it.animatedValue as Float
            if (binding.llAnimTopContaner.alpha == 1f){
                complete()
            }
        }

        revolveAvatarAnimation.removeAllUpdateListeners()
        revolveAvatarAnimation.duration = 320
        revolveAvatarAnimation.addUpdateListener {
            binding.ivAvatarBorders.rotation = it.animatedValue as Float
        }
        revolveAvatarAnimation.startDelay = 150

        fadeOutAnimation.removeAllUpdateListeners()
        fadeOutAnimation.duration = 600
        fadeOutAnimation.startDelay = 200
        fadeOutAnimation.addUpdateListener {
            binding.tvBookName.alpha = it.animatedValue as Float
            binding.tvUserName.alpha = it.animatedValue as Float
        }

        avatarAnimation.start()
        revolveAvatarAnimation.start()
        fadeOutAnimation.start()
    }

    /**
     * Removing the update listeners keeps any frames still running from touching the views after
     * detach.
     */
    override fun onDetachedFromWindow() {

        avatarAnimation.removeAllUpdateListeners()
        revolveAvatarAnimation.removeAllUpdateListeners()
        fadeOutAnimation.removeAllUpdateListeners()
        rankAreaAnimation.removeAllUpdateListeners()
        shareBtnAnimation.removeAllUpdateListeners()
        shareBtnAnim.removeAllUpdateListeners()

        avatarAnimation.cancel()
        revolveAvatarAnimation.cancel()
        fadeOutAnimation.cancel()
        rankAreaAnimation.cancel()
        shareBtnAnim.cancel()

        binding.unbind()
        super.onDetachedFromWindow()
    }

    /**
     * Placeholders are filled in the passed object itself: a title "No.{ranking}" with ranking 3
     * becomes "No.3", or the placeholder becomes empty if ranking is null. A null opusId puts the
     * text "null" into the URL.
     */
    private fun doShare(ranking : Int? = null,opusId : Long? = null,shareBean: ShareToWeChatData? = null,scene:Int){
        shareBean?.title = shareBean?.title?.replace("{ranking}",ranking?.toString()?:"")
        shareBean?.url = shareBean?.url?.replace("{opus_id}",opusId.toString())
        LogUtil.i("doShare 2 shareBean = ${GsonUtil.GsonString(shareBean)}")

        val bean = WeChatShareBean()
        bean.apply {
            webUrl = shareBean?.url
            title = shareBean?.title
            description= shareBean?.content
            imageUrl = shareBean?.cover
            this.scene = scene
        }
        LogUtil.i("doShare last dialog ${context}  ${GsonUtil.GsonString(bean)}")

        // The receiving screen reads the route path, the int type key and the parcelable bean;
        // navigation uses this view's context.
        ARouter.getInstance()
            .build("/socialize/main")
            .withInt("SOCIALIZE_TYPE_KEY",-3205)
            .withParcelable("WECHAT_KEY_CONTENT",bean)
            .navigation(context)
        // Runs as soon as navigation is requested, not when sharing completes.
        complete()
    }


}
