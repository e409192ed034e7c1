/*
 * Test variant of BaseShareDialog, typed to WechatShareImpl, that supplies its own layout. After
 * the base onCreate has run, it paints the test_view LinearLayout red.
 */
package com.sylanix.businesslib.dialog.share

import android.graphics.Color
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.businesslib.R

class TestShareDialog(val context: AppCompatActivity) : BaseShareDialog<WechatShareImpl>(context) {

    override fun getShareLayoutId(): Int {
        return R.layout.layout_share_dialog_test
    }

    override fun onCreate() {
        super.onCreate()
        // innerShareContentView is nullable, so the lookup and the colour change are both skipped
        // when it or test_view is null.
        val testView = innerShareContentView?.findViewById<LinearLayout>(R.id.test_view)
        testView?.setBackgroundColor(Color.RED)
    }

    fun setData(data: String) {

    }

}
