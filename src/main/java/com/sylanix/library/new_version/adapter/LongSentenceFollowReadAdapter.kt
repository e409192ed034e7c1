package com.sylanix.library.new_version.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.lib.widget.bean.TabScoreData
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.customview.tag.AiCorrectionViewUtil
import com.sylanix.library.mvp.bookstudy.bean.AICorrectionResultBean
import com.sylanix.library.new_version.entity.SentenceDataBean
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The sentences of the long-sentence read-along dialog: each row shows its sentence (its words coloured by the
 * AI correction once that has come back) and the star of its best score; the current sentence is shown in full.
 */
class LongSentenceFollowReadAdapter(
    context: Context,
    data: List<SentenceDataBean>,
    cacheKey: String,
    private val aiYdCorrectionData: MutableMap<Int, AICorrectionResultBean>,
    val pointInfo: Map<String, Any>?
) : CommonAdapter<SentenceDataBean>(context, R.layout.library_item_long_sentence_follow_read, data) {

    private val aiCorrectionViewUtil = AiCorrectionViewUtil(cacheKey)
    private var positionChangedListener: ((Int, Int) -> Unit)? = null

    /** The sentence being read; setting it refreshes the old and the new row and tells the listener (old, new). */
    var currentPosition = 0
        set(value) {
            val old = field
            field = value
            notifyItemChanged(old)
            notifyItemChanged(value)
            positionChangedListener?.invoke(old, value)
        }

    fun setCurrentPositionChangedListener(listener: (Int, Int) -> Unit) {
        positionChangedListener = listener
    }

    /** Keeps the word results of the AI correction of a sentence (none clears them) and redraws its row. */
    fun setWordsAiCorrection(position: Int, resultBean: AICorrectionResultBean?) {
        val stored = aiYdCorrectionData[position]
        if (stored != null) {
            stored.wordResultList = resultBean?.wordResultList
        } else if (resultBean?.wordResultList != null) {
            aiYdCorrectionData[position] = resultBean
        }
        notifyItemChanged(position)
    }

    override fun convert(holder: ViewHolder, t: SentenceDataBean, position: Int) {
        holder.getView<TextView>(R.id.tv_sentence).text = sentenceText(t.sentence, aiYdCorrectionData[position])
        holder.getView<ImageView>(R.id.iv_star).apply {
            val medal = TabScoreData.getMedalByScore(t.topScore?.score ?: -1)
            visibility = if (medal.imageRes > 0) View.VISIBLE else View.INVISIBLE
            if (medal.imageRes > 0) setImageResource(medal.imageRes)
        }
        holder.itemView.alpha = if (position == currentPosition) 1f else 0.5f
    }

    private fun sentenceText(sentence: String, resultBean: AICorrectionResultBean?): CharSequence {
        val wordResults = resultBean?.wordResultList ?: return sentence
        aiCorrectionViewUtil.clearViewWords()
        val words = sentence.split(" ")
        words.forEachIndexed { index, word -> aiCorrectionViewUtil.addViewWord(index, word) }
        val text = SpannableStringBuilder()
        val colored = aiCorrectionViewUtil.findCorrectionWord(wordResults.toMutableList())
        words.forEachIndexed { index, word ->
            if (index > 0) text.append(" ")
            val item = colored.getOrNull(index)
            val start = text.length
            text.append(item?.spannableString ?: word)
            item?.scoreColor?.takeIf { it != -1 }?.let {
                text.setSpan(ForegroundColorSpan(it), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }

    /** Plays a star animation of the assets in a row's view; the view hides again when it has played. */
    fun playAnimation(view: SVGAImageView, svgFile: String) {
        SVGAParser.shareParser().decodeFromAssets(svgFile, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.setVideoItem(videoItem)
                view.startAnimation()
                view.visibility = View.VISIBLE
            }

            override fun onError() {
                view.visibility = View.GONE
            }
        })
        view.callback = object : SVGACallback {
            override fun onFinished() {
                view.visibility = View.GONE
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }
}
