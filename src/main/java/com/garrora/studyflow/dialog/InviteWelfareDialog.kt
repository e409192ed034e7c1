/*
 * Full-screen invite-reward dialog that shows a remote content image and, once that image has
 * loaded, a badge for the number of reward days left. The day count and the image URL come in
 * through the constructor. The view is built in onCreate, which runs on the first show, so the
 * binding is null before that. Taps on the content image and the get button only forward to the
 * listener and leave the dialog open, while the close button dismisses the dialog before notifying
 * the listener.
 */
package com.garrora.studyflow.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.imageloader.GlideApp
import com.sylanix.lib_common.utils.displayFullScreen
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowDialogInviteWelfareBinding

/**
 * 邀请福利弹框
 */
internal class InviteWelfareDialog(
    context: Context, private var welfareLeftDays: Int, private var welfareContentImg: String,
) : AppCompatDialog(context, R.style.common_dialog) {
    /**
     * Nullable because it is created only in onCreate; the safe calls below do nothing while it is
     * absent.
     */
    private var binding: FlowDialogInviteWelfareBinding? = null

    private var clickListener: OnInviteWelfareDialogClickListener? = null

    /**
     * Maps 1 to 3 days left to their badge images; getLeftDayImg falls back to the day-3 badge for
     * any other value.
     */
    private val leftDayMap = hashMapOf(
        1 to R.mipmap.flow_invite_welfare_day1,
        2 to R.mipmap.flow_invite_welfare_day2,
        3 to R.mipmap.flow_invite_welfare_day3
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.displayFullScreen()
        // Height fills the screen and the content is centred; the width is the screen width in
        // pixels, and the cleared decor padding lets the content reach the edges.
        val attr = window!!.attributes
        attr.height = WindowManager.LayoutParams.MATCH_PARENT
        attr.gravity = Gravity.CENTER
        attr.width = context.resources.displayMetrics.widthPixels
        window!!.attributes = attr
        setCanceledOnTouchOutside(false)

        // setClickListener and refreshView must run after this line, because both read the
        // binding.
        binding = FlowDialogInviteWelfareBinding.inflate(layoutInflater)
        binding?.run { setContentView(root) }
        setClickListener()
        refreshView()
    }

    private fun refreshView() {
        binding?.welfareContentImg?.let {
            // Both callbacks return false, so Glide still delivers the drawable or the error to
            // the target itself.
            GlideApp.with(context).load(welfareContentImg).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean,
                ): Boolean {
                    // The badge is set only after the content image succeeds; if the load fails,
                    // no days badge is set.
                    binding?.inviteWelfareLeftDaysImg?.setImageResource(getLeftDayImg())
                    return false
                }
            }).into(it)
        }
    }

    private fun getLeftDayImg(): Int {
        // Example: welfareLeftDays 2 gives the day-2 badge, while 0 or 5 both give the day-3
        // badge.
        return leftDayMap[welfareLeftDays] ?: R.mipmap.flow_invite_welfare_day3
    }

    /**
     * 设置点击事件
     */
    fun setOnInviteWelfareDialogClickListener(clickListener: OnInviteWelfareDialogClickListener) {
        this.clickListener = clickListener
    }

    private fun setClickListener() {
        // 内容图片点击
        binding?.welfareContentImg?.onceClick {
            clickListener?.onContentClick()
        }
        // 按钮点击
        binding?.imgGet?.onceClick {
            clickListener?.onBtnClick()
        }
        // 关闭按钮点击
        binding?.imgClose?.onceClick {
            // This is the only button that dismisses; closing after the other two taps is left to
            // the listener.
            dismiss()
            clickListener?.onExitClick()
        }
    }

    /**
     * 点击事件
     */
    interface OnInviteWelfareDialogClickListener {
        fun onContentClick()
        fun onBtnClick()
        fun onExitClick()
    }

}
