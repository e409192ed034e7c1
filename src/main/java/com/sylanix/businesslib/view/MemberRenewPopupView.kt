/*
 * A member-renewal banner that slides sideways between an open position and a collapsed one, where
 * only a strip minWidth wide stays on screen. The open flag is read from
 * MemberRenewDataUtils.cacheParams under cacheKey while the view is built. It is applied with
 * slide and arrow animations after the first layout pass following a VISIBLE call. Each arrow tap
 * flips the flag and writes it back under the same key. The renew button calls toRenewClick,
 * routes to the payment page and logs an event, while setMemberViewData fills the icon and texts.
 */
package com.sylanix.businesslib.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.MemberRenewData
import com.sylanix.businesslib.databinding.MemberRenewPopupViewBinding
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.LogUtil
import com.bumptech.glide.Glide

class MemberRenewPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mBindView: MemberRenewPopupViewBinding
    /**
     * Set to true in init, then replaced by the cached value in applyAttributes; later flipped on
     * each arrow tap.
     */
    private var isOpenView: Boolean //view展开或者折叠标识
    /**
     * Views sharing this key share one stored state; the cacheStateKey attribute replaces it only
     * when the value is non-empty.
     */
    private var cacheKey = "member_renew_state_flag" //记录开关的缓存key
    private var isSaveState = true  //是否需要缓存view开关状态
    /**
     * Recomputed on every collapse from the measured width, so it follows the current layout.
     */
    private var moveLength = 0f  //view折叠时候需要移动的距离
    var pointTag = "首页"  //埋点页面标识
    /**
     * Declared above the init block, so it already holds its value when initView and the
     * animations run.
     */
    var minWidth = resources.getDimensionPixelOffset(R.dimen.dp_64).toFloat()  //view折叠时候宽度
    var toRenewClick: ((View) -> Unit)? = null //续费点击回调
    var viewChangeListener: ((Boolean) -> Unit)? = null  //view折叠/展开时候监听


    init {
        isOpenView = true
        applyAttributes(attrs)
        initView()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MemberRenewPopupView)
        isSaveState = typedArray.getBoolean(R.styleable.MemberRenewPopupView_isSaveState, true)
        val cacheKeyStr = typedArray.getString(R.styleable.MemberRenewPopupView_cacheStateKey)
        typedArray.recycle()
        cacheKeyStr?.let {
            if (it.isNotEmpty()) {
                cacheKey = it
            }
        }
        // A missing or non-Boolean cache entry falls back to open.
        isOpenView = MemberRenewDataUtils.cacheParams[cacheKey] as? Boolean ?: true
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Waits for the next layout so measuredWidth is known to slideClose; the listener
            // removes itself and runs once per VISIBLE call.
            mBindView.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    mBindView.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (isOpenView) {
                        slideOpen(mBindView.root)
                    } else {
                        slideClose(mBindView.root)
                    }
                    arrowRotaAnimation(isOpenView)
                    StatisticsHelper.getHelper().customEventTrack(
                        "vipRenewBannerView",
                        "会员临期续费弹窗显示",
                        mutableMapOf("display_position" to pointTag)
                    )
                }
            })
        }
    }


    private fun initView() {
        mBindView = MemberRenewPopupViewBinding.inflate(LayoutInflater.from(context), this, true)
        var root = mBindView.root
        // A tap on the banner body only writes a log line.
        root.onceClick {
            LogUtil.e("memberRenewView is click")
        }
        mBindView.tvMemberRenewBtn.setOnClickListener {
            toRenewClick?.invoke(this@MemberRenewPopupView)
            RouteDelegate.build("/payment/main").withInt("fromType", 1).jump()
            StatisticsHelper.getHelper().customEventTrack(
                "vipRenewBannerClick",
                "会员临期续费弹窗点击",
                mutableMapOf(
                    "button_name" to "去续费",
                    "display_position" to pointTag
                )
            )
        }

        mBindView.clickMemberRenewArrow.onceClick {
            // Forwards to the arrow's handler so both targets share one toggle path.
            mBindView.ivMemberRenewArrow.performClick()
        }

        mBindView.ivMemberRenewArrow.onceClick {
            // Flipped before the animations start because their listeners read isOpenView.
            isOpenView = !isOpenView
            if (isOpenView) {
                slideOpen(mBindView.root)
            } else {
                slideClose(mBindView.root)
            }
            arrowRotaAnimation(isOpenView)
            viewChangeListener?.invoke(isOpenView)
            // Stored so the next view built with this key restores the same state.
            MemberRenewDataUtils.cacheParams.put(cacheKey, isOpenView)
            StatisticsHelper.getHelper().customEventTrack(
                "vipRenewBannerClick",
                "会员临期续费弹窗点击",
                mutableMapOf(
                    "button_name" to ("${if (isOpenView) "展开" else "收起"}"),
                    "display_position" to pointTag
                )
            )
        }
    }


    //设置会员弹窗数据
    fun setMemberViewData(data: MemberRenewData) {
        Glide.with(mBindView.ivMemberTotoIcon.context).load(data.toto_pic).into(mBindView.ivMemberTotoIcon)
        mBindView.tvMemberRemainderDesc.text = data.content
        mBindView.tvMemberRenewBtn.text = data.button
        //续费倒计时
        mBindView.tvMemberRemainderDays.text = data.vip_left_days.toString()
    }

    //控制展开和隐藏几个view的布局
    private fun controlStateView(isOpen: Boolean) {
        mBindView.groupCloseView.visibility = if (isOpen) View.VISIBLE else View.GONE
        mBindView.tvMemberRemainderDaysAlert.text = if (isOpen) "会员仅剩" else "剩"
    }

    //箭头 旋转动画
    private fun arrowRotaAnimation(isOpen: Boolean) {
        // The description names the action the next tap will perform, which is folding when open.
        mBindView.clickMemberRenewArrow.contentDescription = context.getString(if (isOpen) R.string.businesslib_ui_fold else R.string.businesslib_ui_unfold)
        // Opening turns the arrow from 180 to 0 degrees, and closing turns it from 0 to 180.
        val rotateAnimator = ObjectAnimator.ofFloat(
            mBindView.ivMemberRenewArrow,
            "rotation",
            if (isOpen) 180f else 0f,
            if (isOpen) 0f else 180f
        )
        rotateAnimator.duration = 500
        rotateAnimator.start()
    }

    //容器 滑动展开动画
    private fun slideOpen(view: View) {
        // Starts from the current offset so a slide reversed mid-way continues from where it is.
        val translationX = view.translationX
        val objectAnimator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            translationX,
            translationX,
            0f
        )
        objectAnimator.duration = 500
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // The expanded content is shown at the start so it is visible while the banner
                // slides in.
                controlStateView(isOpenView)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        objectAnimator.start()
    }

    //容器 滑动折叠动画
    private fun slideClose(view: View) {
        // For example, a 300px-wide root with minWidth 128px gives moveLength 172, so translationX
        // ends at -172 and 128px stay on screen.
        moveLength = view.measuredWidth - minWidth
        val translationX = view.translationX
        val objectAnimator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            translationX,
            translationX,
            -moveLength
        )
        objectAnimator.duration = 500
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // The content is hidden only after the slide ends, so it stays visible during the
                // collapse; the flag is read at that moment, so a tap made mid-slide applies the
                // newer state.
                controlStateView(isOpenView)
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        objectAnimator.start()
    }
}
