/*
 * Shows a re-login explanation by adding an inflated view straight onto the activity's decor root
 * instead of using a Dialog. show inflates the layout and fills its text from three string
 * resources, with the middle one colored. It then adds the view full-size over the activity with a
 * dim background. A tap on the overlay or the close button removes it again.
 */
package com.sylanix.usercenter.new_version.dialog

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.getColorFromResource
import com.sylanix.ktx.extension.getStringFromResource
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.helper.SpannableTextHelper
import com.sylanix.usercenter.databinding.DialogOneKeyReloginIntroBinding

/**
 * 重新登陆 - 过程讲解
 */

class UserCenterReLoginIntroDialog {

    private var activity: Activity? = null
    private var binding: DialogOneKeyReloginIntroBinding? = null
    private var rootView: View? = null


    fun show(act: Activity) {
        activity = act
        // The decor root must be a FrameLayout, or this cast throws.
        val decorView = act.window.decorView.rootView as FrameLayout
        val inflater = act.layoutInflater
        val view: View = onCreateView(inflater, decorView)
        rootView = view
        // Content is filled in before addView, so the overlay never appears empty.
        onViewCreated()
        decorView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.setBackgroundColor(getColorFromResource(R.color.clr_cc000000))
        view.setOnClickListener {
            dismiss()
        }
    }

    private fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DataBindingUtil.inflate(inflater, com.sylanix.usercenter.R.layout.dialog_one_key_relogin_intro, container, false)
        return binding!!.root
    }

    private fun dismiss() {
        // Makes dismiss a no-op when show has not run yet.
        if (rootView == null) return
        val decorView = activity?.window?.decorView?.rootView as FrameLayout
        decorView.removeView(rootView)
    }

    private fun onViewCreated() {
        binding?.let {
            val resId = R.color.transparent
            // A transparent highlight stops tapped spans from flashing a highlight color.
            it.tvContent.highlightColor = getColorFromResource(resId)
            it.tvContent.text = SpannableTextHelper()
                .append(getStringFromResource(com.sylanix.usercenter.R.string.uc_close_re_login_intro_tip1))
                .appendColor(getStringFromResource(com.sylanix.usercenter.R.string.uc_close_re_login_intro_tip2), it.tvContent.resources.getColor(com.sylanix.usercenter.R.color.color_53aae4))
                .append(getStringFromResource(com.sylanix.usercenter.R.string.uc_close_re_login_intro_tip3))
                .build()
            // Lets any clickable spans in the built text respond to taps.
            it.tvContent.movementMethod = LinkMovementMethod.getInstance()
            it.btnClose.onceClick {
                dismiss()
            }
        }
    }

}
