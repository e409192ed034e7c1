/*
 * Shows a full-screen congratulation popup that states the child's certification result and routes
 * every button to a ChallengeSuccessDialogListener. onCreate builds one styled sentence from the
 * LevelCertificationInfo fields and sets it on the content view. It then passes that same builder
 * as the payload to both share callbacks. Retry, home and next-level dismiss the popup and call
 * the listener only after dismissal, while the two share buttons leave it open. The companion's
 * showChallengeDialog configures the popup without animation, shadow or system bars.
 */
package com.garrora.studyflow.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.LevelCertificationInfo

class ChallengeSuccessDialog(
    context: Context,
    private val certificationInfo: LevelCertificationInfo,
    private val listener: ChallengeSuccessDialogListener,
) : FullScreenPopupView(context) {
    private val retryView: View by lazy { findViewById(R.id.iv_retry) }
    private val homeView: View by lazy { findViewById(R.id.iv_home) }
    private val sharedWechatView: View by lazy { findViewById(R.id.tv_shared_to_wechat) }
    private val sharedMomentView: View by lazy { findViewById(R.id.tv_shared_to_moment) }
    private val nextView: View by lazy { findViewById(R.id.tv_next_level) }
    private val contentTextView: TextView by lazy { findViewById(R.id.tv_content) }

    override fun getImplLayoutId(): Int {
        return R.layout.flow_dialog_challenge_successed
    }

    override fun onCreate() {
        super.onCreate()

        // Fixed text pieces alternate with red data pieces. SPAN_EXCLUSIVE_EXCLUSIVE keeps each
        // red span from spreading into text appended after it, so only the data values are
        // coloured.
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("太厉害啦！")
        spannableStringBuilder.append(
            certificationInfo.nick_name,
            ForegroundColorSpan(Color.RED),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append("小朋友成功通过")
        // The level is prefixed with "RAZ ", so a level value of 3 renders as "RAZ 3" in red.
        spannableStringBuilder.append(
            "RAZ ${certificationInfo.level}",
            ForegroundColorSpan(Color.RED),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(" 级别测试，熟练掌握")
        // The word count, book count and defeat figure each get a suffix inside the red span. For
        // example, words_num 120 gives "120个" and defeat_num 85 gives "85%".
        spannableStringBuilder.append(
            "${certificationInfo.words_num}个",
            ForegroundColorSpan(Color.RED),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append("单词，")
        spannableStringBuilder.append("阅读了")
        spannableStringBuilder.append(
            "${certificationInfo.book_num}个",
            ForegroundColorSpan(Color.RED),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append("绘本。超过")
        spannableStringBuilder.append(
            "${certificationInfo.defeat_num}%",
            ForegroundColorSpan(Color.RED),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append("同龄人！")

        // This is the same builder object that the share callbacks receive below.
        contentTextView.text = spannableStringBuilder

        // Retry, home and next-level wait for the dismissal to finish before notifying the
        // listener.
        retryView.onceClick {
            dismissWith {
                listener.onRetryClick()
            }
        }

        homeView.onceClick {
            dismissWith {
                listener.onHomeClick()
            }
        }

        // Sharing does not dismiss, so both share buttons stay usable; the listener gets the exact
        // builder that is shown in the text view.
        sharedWechatView.onceClick {
            listener.onFriendsSharedClick(spannableStringBuilder)
        }

        sharedMomentView.onceClick {
            listener.onMomentsClick(spannableStringBuilder)
        }

        nextView.onceClick {
            dismissWith {
                listener.onEnterNextLevel()
            }
        }
    }

    /**
     * Consuming the back key leaves the buttons as the only way out of the popup.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {
        fun showChallengeDialog(
            context: Context,
            certificationInfo: LevelCertificationInfo,
            listener: ChallengeSuccessDialogListener,
        ) {
            // Destroy-on-dismiss means each call creates a new dialog bound to the given info and
            // listener.
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(
                    ChallengeSuccessDialog(
                        context = context,
                        certificationInfo = certificationInfo,
                        listener = listener
                    )
                )
                .show()
        }
    }
}
