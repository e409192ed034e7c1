/*
 * Shows a full-screen dimmed overlay by inflating a data-bound layout and adding it straight into
 * the activity's decor view instead of opening a separate dialog window. show stores the activity,
 * inflates the layout, runs the empty onViewCreated hook, then attaches the view at match-parent
 * size. Tapping anywhere on the overlay removes it. dismiss looks up the decor view through the
 * stored activity, so it does nothing useful before show has run.
 */
package com.sylanix.fm.mvp.v6.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sylanix.fm.R
import com.sylanix.fm.databinding.FmDialogTimeCloseChoiceBinding
import com.sylanix.ktx.extension.getColorFromResource

class FmTimeCloseChoiceDialog {

    private var activity: Activity? = null
    private var rootView: View? = null

    private var binding: FmDialogTimeCloseChoiceBinding? = null

    fun show(act: Activity) {
        activity = act

        // The cast assumes the decor view's root is a FrameLayout; any other root type throws
        // ClassCastException.
        val layout = act.window.decorView.rootView as FrameLayout
        val inflater = act.layoutInflater
        rootView = onCreateView(inflater, layout)

        onViewCreated()

        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.addView(rootView, layoutParams)

        rootView?.setBackgroundColor(getColorFromResource(R.color.clr_cc000000))
        rootView?.setOnClickListener {
            dismiss()
        }
    }

    private fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        // attachToRoot is false, so this only inflates; the later addView attaches the view with
        // its own match-parent params.
        binding = DataBindingUtil.inflate(inflater, R.layout.fm_dialog_time_close_choice, container, false)

        return binding?.root
    }

    private fun onViewCreated() {
    }

    private fun dismiss() {
        rootView?.apply {
            val layout = activity?.window?.decorView?.rootView as FrameLayout
            layout.removeView(this)
        }
    }
}
