/*
 * Attaches a debug panel to an activity's content view for previewing ActiveDialogV2 with random
 * test media. showTestFun inflates the panel and returns early if a view tagged active_debug_view
 * is already a child. Otherwise it attaches the panel and binds the lateinit controls. The panel's
 * refresh button builds a PopTaskList.Task from the checkbox and radio state and hands it to
 * ActiveDialogV2.createDialog. currentDialog holds the last dialog so that each refresh dismisses
 * it before showing the next.
 */
package com.sylanix.businesslib.dialog.activedialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.ActiveBean
import com.sylanix.businesslib.data.PopTaskList

class ActiveDialogDebug {

    /**
     * Holds the last dialog opened by refresh, so the next refresh can dismiss it first and at
     * most one test dialog stays on screen.
     */
    private var currentDialog: Dialog? = null

    /**
     * These are bound in showTestFun only after the duplicate check passes, and they are read only
     * inside the click listeners set up there.
     */
    private lateinit var refreshBtn: View
    private lateinit var showCloseBtn: CheckBox
    private lateinit var showGoBtn: CheckBox
    private lateinit var radioBtnPng: RadioButton
    private lateinit var radioBtnSVGA: RadioButton
    private lateinit var exitBtn: View

    /**
     * Picks one entry at random on each call; because the links are in a set, each distinct link
     * has an equal chance.
     */
    private fun getTestImgLink(): String {
        val list = hashSetOf<String>(
            "https://cdn.example/ara/c86e1719cb7b58e9f7f6153780759378.png",
            "https://cdn.example/ara/ad5a96c0f094e9c5a84a5e9930dcac63.jpg",
            "https://cdn.example/ara/827f7534072454b595938cfefb9058be.png",
            "https://cdn.example/ara/81b14b843c8fbd3cb71c4aac2df0d06a.jpg",
            "https://pic1.zhimg.com/v2-09ebcbca2ac15592bb3581d4b6c7a774_b.webp",
            "https://img.zcool.cn/community/018d4d56e10ebc32f875520f5e890e.gif"
        )
        return list.random()
    }

    private fun getTestSvgaLink(): String {
        return hashSetOf<String>(
            "https://cdn.example/ara/59c3d0204cd7449d5e4de271ede284f5.svga",
            "https://cdn.example/ara/ad5a96c0f094e9c5a84a5e9930dcac63.sdf",
        ).random()
    }

    private fun audioLink(): String {
        return hashSetOf<String>(
            "https://cdn.example/ara/264f2f4d80eef51c1c3cf02a2c63afea.mp3",
            "https://cdn.example/ara/f56d276152c6ab7536e5d792be960e06.mp3",
            "https://cdn.example/ara/dd18d9f1d9b90e4a1e05e1ac0328dc94.mp3",
            "https://cdn.example/ara/264f2f4d80eef51c1c3cf02a2c63afea.mp3",
            "https://cdn.example/ara/80f59aa5e1ca5555ff409b8591dfc662.mp3"
        ).random()
    }

    fun showTestFun(actv: AppCompatActivity) {
        val decorView = actv.findViewById<ViewGroup>(android.R.id.content)
        val inflate = LayoutInflater.from(actv)
        val defaultView = inflate.inflate(R.layout.business_active_debug_lay, null, false)
        defaultView.tag = "active_debug_view"
        // skip if the debug panel is already attached
        for (child in decorView.children) {
            if (child.tag == "active_debug_view") {
                return
            }
        }
        decorView.addView(defaultView)
        refreshBtn = defaultView.findViewById<View>(R.id.dialog_debug_refresh_btn)
        showCloseBtn = defaultView.findViewById<CheckBox>(R.id.dialog_debug_config_exit_btn)
        showGoBtn = defaultView.findViewById<CheckBox>(R.id.dialog_debug_config_bottom_btn)
        radioBtnPng = defaultView.findViewById<RadioButton>(R.id.dialog_debug_radio_png)
        radioBtnSVGA = defaultView.findViewById<RadioButton>(R.id.dialog_debug_radio_svga)

        exitBtn = defaultView.findViewById<View>(R.id.dialog_debg_exit_btn)
        // Hides rather than removes the panel, so a later showTestFun call still finds the tagged
        // child and returns without showing it again.
        exitBtn.setOnClickListener {
            defaultView.visibility = View.GONE
        }

        refreshBtn.setOnClickListener {
            currentDialog?.dismiss()
            val testbean = PopTaskList.Task().apply {
                // Checkbox state becomes the 1 or 0 flags that ActiveDialogV2 reads through
                // showClickButton and showExitButton.
                click_button = if (showGoBtn.isChecked) 1 else 0
                close_button = if (showCloseBtn.isChecked) 1 else 0
                target_title = "测试dsf"
                link = ActiveBean()
                link.audio_path = audioLink()
                // With the PNG option selected, svga_path is empty, so ActiveDialogV2 shows
                // pic_path as a static image instead of an animation.
                link?.svga_path = if (radioBtnSVGA.isChecked) getTestSvgaLink() else ""
                link?.pic_path = getTestImgLink()
            }
            currentDialog = ActiveDialogV2.createDialog(actv, testbean)
            currentDialog?.show()
        }
    }
}
