/*
 * Full-screen popup that shows a test notice from a UserTestInfo and forwards its three buttons to
 * an optional TestDeclareDialogListener. showTestDeclareDialog builds it through XPopup with no
 * animation, shadow, status bar or navigation bar, and destroys it on dismiss. onCreate fills the
 * text, hides the report button when there is no report, and formats the remaining attempts into
 * the test button label. Every button dismisses the popup before calling the listener.
 */
package com.sylanix.learningplan.level

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.new_version.entity.UserTestInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import java.util.Locale

/**
 *
 * 测测试提示弹窗
 *
 */
class LevelTestDeclareDialog(
    context: Context,
    private val userTestInfo: UserTestInfo,
    private val listener: TestDeclareDialogListener? = null
) :
    FullScreenPopupView(context) {

    companion object {
        fun showTestDeclareDialog(
            context: Context,
            userTestInfo: UserTestInfo,
            listener: TestDeclareDialogListener? = null
        ): BasePopupView {
            val popupView = XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(
                    LevelTestDeclareDialog(
                        context, userTestInfo, listener
                    )
                )
                .show()
            return popupView
        }
    }


    /** 文案*/
    private val contentTextView by lazy {
        findViewById<TextView>(R.id.tv_dialog_content)
    }

    /** 查看报告*/
    private val reportTextView by lazy {
        // The click handler is attached inside the lazy initializer, so it exists only after this
        // property is first read.
        findViewById<TextView>(R.id.tv_test_report).apply {
            onceClick {
                dismiss()
                listener?.onReportClick()
            }
        }
    }

    /** 测试*/
    private val testTextView by lazy {
        findViewById<TextView>(R.id.tv_goto_test).apply {
            onceClick {
                dismiss()
                listener?.onTestClick()
            }
        }
    }

    /** 关闭*/
    private val closeView by lazy {
        findViewById<View>(R.id.view_close).apply {
            onceClick {
                dismiss()
                listener?.onCloseClick()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        contentTextView.text = userTestInfo.content
        // Reading reportTextView here also attaches its click handler, even when the button is
        // hidden.
        reportTextView.visibility =
            if (userTestInfo.hasReport()) View.VISIBLE else View.GONE
        val testBtnFormat = context.getString(R.string.level_join_right_now)
        // Locale.ROOT keeps the label formatting independent of the device locale.
        val testBtnText = String.format(
            Locale.ROOT, testBtnFormat,
            userTestInfo.left_times
        )
        testTextView.text = testBtnText
        // Read only to run its lazy initializer, which attaches the close handler; without it the
        // close view would not respond.
        closeView
    }

    override fun getImplLayoutId(): Int {
        return R.layout.level_dialog_begainner_test_declare
    }


}
