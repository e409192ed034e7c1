/*
 * Shows a full-screen exit popup that offers two books and reports each tap to a
 * StudyFlowExitDialogListener. The companion helper builds the popup with no shadow, animation or
 * system bars, shows it, and has it destroyed on dismiss. onCreate reads the entity's book list:
 * only when it holds exactly two items does the first become lowBook and the second highBook,
 * which fill the level labels and covers. The changeLevel flag then chooses a level-switch layout,
 * with level labels, the panda image and book descriptions, or a content-switch layout, with the
 * other image and book names. Each click handler dismisses the popup before calling its listener
 * method.
 */
package com.garrora.studyflow.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.BookItem
import com.garrora.studyflow.entity.ExitDialogEntity

class StudyFlowExitDialog(
    context: Context,
    val data: ExitDialogEntity,
    val listener: StudyFlowExitDialogListener?
) : FullScreenPopupView(context) {

    companion object {
        /**
         * Builds a new dialog on every call and returns the shown popup view, so the caller keeps
         * a handle to it.
         */
        fun showStudyFlowExitDialog(
            context: Context,
            data: ExitDialogEntity,
            listener: StudyFlowExitDialogListener?
        ): BasePopupView {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isViewMode(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(StudyFlowExitDialog(context, data, listener)).show()
        }
    }

    /**
     * Lookups are lazy, so they resolve only after the layout from getImplLayoutId exists, which
     * is why they are first touched in onCreate.
     */
    private val backImageView: ImageView by lazy {
        findViewById(R.id.iv_back)
    }
    private val leftBookImageView: ImageView by lazy {
        findViewById(R.id.iv_book_left)
    }
    private val rightBookImageView: ImageView by lazy {
        findViewById(R.id.iv_book_right)
    }
    private val lowLevelView: TextView by lazy {
        findViewById(R.id.tv_low_level)
    }
    private val highLevelView: TextView by lazy {
        findViewById(R.id.tv_high_level)
    }
    private val titleTextView: TextView by lazy {
        findViewById(R.id.tv_title)
    }
    private val leftButtonView: View by lazy {
        findViewById(R.id.tv_left)
    }
    private val rightButtonView: TextView by lazy {
        findViewById(R.id.tv_right)
    }
    private val totoImageView: ImageView by lazy {
        findViewById(R.id.iv_toto)
    }
    private val pandaImageView: ImageView by lazy {
        findViewById(R.id.iv_panda)
    }
    private val liftBookName: TextView by lazy {
        findViewById(R.id.tv_left_book_name)
    }
    private val rightBookName: TextView by lazy {
        findViewById(R.id.tv_right_book_name)
    }

    /**
     * Both stay null unless the book list has exactly two entries, and the book click handlers
     * then pass null to the listener.
     */
    private var lowBook: BookItem? = null
    private var highBook: BookItem? = null

    override fun getImplLayoutId(): Int {
        return R.layout.flow_dialog_study_flow_exit
    }

    override fun onCreate() {
        super.onCreate()
        // Any other size, such as one or three books, leaves covers, level labels and both books
        // unset.
        if (data?.bookList != null && data.bookList!!.size == 2) {
            lowBook = data.bookList!![0]
            highBook = data.bookList!![1]
            lowLevelView.text =
                "level ${lowBook?.levelName}"
            highLevelView.text =
                "level ${highBook?.levelName}"
            leftBookImageView.load(lowBook?.pictureBookCover)
            rightBookImageView.load(highBook?.pictureBookCover)
        }
        // A null changeLevel takes the else branch, the same as false.
        if (data?.changeLevel == true) {
            lowLevelView.visibility = View.VISIBLE
            highLevelView.visibility = View.VISIBLE
            pandaImageView.visibility = View.VISIBLE
            totoImageView.visibility = View.GONE
            titleTextView.text = "难度不合适？切换级别试试吧 ！"
            rightButtonView.text = "切换等级"
            // This mode labels books with desc, while the other mode uses pictureBookName.
            lowBook?.let {
                liftBookName.text = it.desc
            }
            highBook?.let {
                rightBookName.text = it.desc
            }
        } else {
            lowBook?.let {
                liftBookName.text = it.pictureBookName
            }
            highBook?.let {
                rightBookName.text = it.pictureBookName
            }
            lowLevelView.visibility = View.GONE
            highLevelView.visibility = View.GONE
            pandaImageView.visibility = View.GONE
            totoImageView.visibility = View.VISIBLE
            titleTextView.text = "内容不喜欢？切换绘本试试吧！"
            rightButtonView.text = "继续学习"
        }

        // Each handler dismisses first and then notifies, so the listener runs once the popup has
        // begun closing.
        backImageView.onceClick {
            dismiss()
            listener?.closeButtonClick()
        }
        rightBookImageView.onceClick {
            dismiss()
            listener?.rightBookClick(highBook)
        }
        leftBookImageView.onceClick {
            dismiss()
            listener?.leftBookClick(lowBook)
        }
        leftButtonView.onceClick {
            dismiss()
            listener?.onLeftButtonClick()
        }
        rightButtonView.onceClick {
            dismiss()
            // Passes the mode flag so the listener can tell which layout's right button was
            // tapped; null counts as false.
            listener?.onRightButtonClick(data?.changeLevel ?: false)
        }
    }

    /**
     * A back press notifies closeButtonClick, as the back image does, then leaves dismissal to the
     * base popup's default handling.
     */
    override fun onBackPressed(): Boolean {
        listener?.closeButtonClick()
        return super.onBackPressed()
    }
}
