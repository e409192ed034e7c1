/*
 * Full-screen exit popup offering home, a level change, closing, or one of up to two suggested
 * books. onCreate plays a prompt sound through the given PlayWorker unless the app is silent, and
 * fills the two book slots from exitData.bookList. It also wires each control to dismiss the popup
 * and then report an ExitType, paired with the chosen book for book taps. dismiss stops the
 * worker, so the prompt sound ends with the popup.
 */
package com.garrora.studyflow3.fragment

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.BookItem
import com.garrora.studyflow.entity.ExitDialogEntity

class NewUserExitDialog constructor(
    context: Context,
    private val exitData: ExitDialogEntity,
    private val curLeveL: String,
    val playWorker: PlayWorker? = null,
    val callback: ((Pair<ExitType, BookItem?>) -> Unit)? = null,
) : FullScreenPopupView(context) {

    /**
     * The input is lowercased first, so "AA" and "aa" both match; the result only picks the left
     * slot's badge background.
     */
    private val isAALevel by lazy {
        TextUtils.equals(curLeveL.lowercase(), "aa")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.flow_exit_new_layout
    }

    override fun onCreate() {

        super.onCreate()

        // stop() ends whatever the worker was already playing before the prompt starts.
        playWorker?.apply {
            stop()
            if (!DataManager.isSilent()) {
                play(R.raw.flow_exit_change_level)
            }
        }

        // Dismissing before the callback means the prompt sound has already stopped when the
        // caller acts.
        findViewById<ImageView>(R.id.close)?.onceClick {
            dismiss()
            callback?.invoke(ExitType.CLOSE to null)
        }

        findViewById<TextView>(R.id.left_btn)?.onceClick {
            dismiss()
            callback?.invoke(ExitType.HOME to null)
        }

        findViewById<TextView>(R.id.right_btn)?.onceClick {
            dismiss()
            callback?.invoke(ExitType.CHANGE_LEVEL to null)
        }

        // left book
        exitData.bookList?.getOrNull(0)?.let { leftBook ->

            findViewById<AppCompatTextView>(R.id.left_level)?.let { leftLevel ->
                leftLevel.setBackgroundResource(if (isAALevel) R.mipmap.flow_exit_new_story else R.mipmap.flow_exit_easy)
                // A non-empty levelName of "3" gives "Level 3"; a null or empty one falls back to
                // the book name.
                leftLevel.text = if (!leftBook.levelName.isNullOrEmpty()) {
                    "Level ${leftBook.levelName}"
                } else {
                    leftBook.pictureBookName
                }
            }

            findViewById<ImageView>(R.id.left_book_cover).load(
                leftBook.pictureBookCover,
                R.mipmap.bg_image_default,
                roundRadius = DensityUtils.dp2px(context, 16f),
            )
        }

        // right book
        exitData.bookList?.getOrNull(1)?.let { rightBook ->

            findViewById<AppCompatTextView>(R.id.right_level).text =
                if (!rightBook.levelName.isNullOrEmpty()) {
                    "Level ${rightBook.levelName}"
                } else {
                    // Same level-or-name rule as the left slot, but this label keeps its layout
                    // background.
                    rightBook.pictureBookName
                }

            findViewById<ImageView>(R.id.right_book_cover).load(
                rightBook.pictureBookCover,
                R.mipmap.bg_image_default,
                roundRadius = DensityUtils.dp2px(context, 16f),
            )
        }

        // Book taps are wired even when the list is shorter, so the callback can receive a null
        // BookItem.
        findViewById<ImageView>(R.id.left_book_bg)?.onceClick {
            dismiss()
            callback?.invoke(ExitType.LEFT_BOOK to exitData.bookList?.getOrNull(0))
        }

        findViewById<ImageView>(R.id.right_book_bg)?.onceClick {
            dismiss()
            callback?.invoke(ExitType.RIGHT_BOOK to exitData.bookList?.getOrNull(1))
        }
    }

    override fun dismiss() {
        super.dismiss()
        playWorker?.stop()
    }

    /**
     * The int codes are not read in this popup; callbacks receive the enum itself.
     */
    enum class ExitType(val type: Int) {
        HOME(1),
        CHANGE_LEVEL(2),
        CLOSE(3),
        LEFT_BOOK(4),
        RIGHT_BOOK(5),
    }
}
