/*
 * Shows a word's phonetic syllables as a horizontal row of bracketed text views, and plays the
 * word's audio and each syllable's audio through SlowTeachSoundPool. setTextId loads a
 * SlowTeachWordBean by id, and repaintChildViews builds one TextView per syllable and stores it on
 * that syllable so playback can recolour it. autoPlay steps through the syllables recursively from
 * index 0: it plays the whole word, then each syllable with its highlight, then the whole word
 * again, and reports progress through start and end callbacks carrying spans of the word text.
 * stop reports an interrupted chain through the saved end callback and resets the colours, and
 * detaching from the window stops and releases this word's audio.
 */
package com.sylanix.businesslib.slowteach

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.sylanix.businesslib.R

class SlowTeachView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attributeSet, defStyle) {

    // region view props
    var wordId: Int? = null
        // Only setTextId assigns this. The load callbacks compare against it to drop results for
        // an id that has since been replaced.
        private set

    private var data: SlowTeachWordBean? = null
    // End callback of the running autoPlay chain, kept so stop() can report the interruption; it
    // is cleared when a chain finishes normally or is stopped.
    private var autoEndFunc: ((Syllable?, SpannableString, Boolean, Boolean) -> Unit)? = null
    // Fallback text. It is shown in brackets when there is no data or no syllables, and
    // getSpanString returns it when the word is empty.
    private var defaultValue: String = ""
    // Becomes true only when data for the current wordId arrives through suc or apiLoaded. Each
    // setTextId call resets it to false.
    var isReady: Boolean = false
        private set

    // endregion

    fun setData(data: SlowTeachWordBean) {
        this.data = data
    }

    // The old word's audio is released and its data cleared before the lookup. Until a callback
    // arrives, the old child views stay on screen while isReady is false.
    fun setTextId(id: Int, defaultValue: String = "", fail: () -> Unit = {}) {
        this.wordId = id
        this.defaultValue = defaultValue
        this.isReady = false
        data?.apply { SlowTeachSoundPool.release(this.id) }
        data = null
        SlowTeachSoundPool.getWordById(
            id,
            suc = {
                if (it.id == id && wordId == id) {
                    // Both checks matter: the result must be for this id, and the view must not
                    // have been given another id in the meantime.
                    setData(it)
                    repaintChildViews()
                    isReady = true
                } else {
                    // A result for another id does not become the data, but the view still
                    // repaints from whatever data is current.
                    repaintChildViews()
                }
            },
            fail = {
                if (wordId == id) {
                    // Only a failure for the current id clears the view, while the caller's fail
                    // callback runs in every case.
                    data = null
                    repaintChildViews()
                }
                fail()
            },
            apiLoaded = {
                if (it.id == id && wordId == id) {
                    // apiLoaded applies the same two id checks as suc before taking the data.
                    setData(it)
                    repaintChildViews()
                    isReady = true
                }
            }
        )
    }

    fun setTextId(id: Int, defaultValue: String = "") {
        setTextId(id, defaultValue) {}
    }

    // region 播放功能
    private fun playSyllable(syllable: Syllable, func: () -> Unit = {}) {
        // 播放音频 音节颜色变化
        syllable.view?.setTextColor(Color.parseColor("#FF9914"))
        // The syllable stays orange while it plays and turns grey in the completion callback,
        // before func continues the chain. With null data the pool receives null data and speed 1.
        SlowTeachSoundPool.playSyllable(data, syllable, data?.speed ?: 1f) {
            syllable.view?.setTextColor(Color.parseColor("#9E9E9E"))
            func()
        }
    }

    private fun playNormal(speed: Float = 1f, func: () -> Unit = {}) {
        // With no data nothing plays and func is never called, so a waiting autoPlay chain does
        // not continue.
        data?.let {
            SlowTeachSoundPool.playWord(it, speed) { func() }
        }
    }
    // endregion

    // region 生命周期

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
        // Falls back to id 0 when no data is loaded.
        SlowTeachSoundPool.release(data?.id ?: 0)
    }

    // endregion

    // region 渲染
    private fun repaintChildViews() {
        // 横向排列
        this.orientation = HORIZONTAL
        this.removeAllViews()
        // Null data and an empty syllable list render the same single placeholder view.
        if (data == null || (data?.syllables?.isEmpty() == true)) {
            // 空数据渲染
            val syllableTextView = TextView(context)
            syllableTextView.text = if (defaultValue.isNotEmpty()) "[$defaultValue]" else ""
            addView(syllableTextView)
            return
        }
        val leftBracketView = TextView(context)
        leftBracketView.text = "["
        leftBracketView.paint.isAntiAlias = true
        this.addView(leftBracketView)
        // The font lookup tries the asset file first, then the bundled font resource. If both
        // throw, the syllables use the default typeface.
        val typeface: Typeface? = try {
            Typeface.createFromAsset(context.assets, "fonts/my_custom_font.ttf")
        } catch (e: Exception) {
            try {
                ResourcesCompat.getFont(context, R.font.my_custom_font)
            } catch (e: Exception) {
                null
            }
        }
        data?.syllables?.forEach {
            val syllableTextView = TextView(context)
            syllableTextView.text = it.phonetic_symbol
            typeface?.let {
                syllableTextView.typeface = it
            }
            // Keeping the view on the syllable lets playSyllable and stop recolour it later. Each
            // repaint overwrites this reference with the new view.
            it.view = syllableTextView
            syllableTextView.paint.isAntiAlias = true
            this.addView(syllableTextView)
        }
        val rightBracketView = TextView(context)
        rightBracketView.text = "]"
        rightBracketView.paint.isAntiAlias = true
        this.addView(rightBracketView)
    }
    // endregion

    // region 自动播放

    private fun getWholeSpanString(focusWhole: Boolean): SpannableString {
        // Colours the whole word orange when focusWhole is true and light grey otherwise. With no
        // data, the span covers an empty string.
        val spannable = SpannableString(data?.word ?: "")
        val color = ForegroundColorSpan(Color.parseColor(if (focusWhole) "#FF9914" else "#C8C8C8"))
        spannable.setSpan(color, 0, this.data?.word?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    // Greys the whole word, and for any focusIndex other than -1 colours that syllable orange,
    // finding its start by summing the lengths of the earlier syllables. For "water" with
    // syllables "wa" and "ter", focusIndex 1 gives fromIndex 2 and len 3, so characters 2 to 5 are
    // highlighted.
    private fun getSpanString(focusIndex: Number): SpannableString {
        val spannable = SpannableString(data?.word ?: "")
        if (spannable.isEmpty()) {
            return SpannableString(defaultValue)
        }
        val color = ForegroundColorSpan(Color.parseColor("#C8C8C8"))
        spannable.setSpan(color, 0, this.data?.word?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (focusIndex != -1) {
            var fromIndex = 0
            var len = 0
            data?.syllables?.let { syllables ->
                for ((index, syllable) in syllables.withIndex()) {
                    if (index == focusIndex.toInt()) {
                        len = syllable.syllable.length
                        break
                    }
                    fromIndex += syllable.syllable.length
                }
            }
            // Skips the highlight when the index is out of range or when the syllable text would
            // run past the end of the word.
            if (len != 0 && spannable.length >= len + fromIndex) {
                val focusColorSpan = ForegroundColorSpan(Color.parseColor("#FF9914"))
                spannable.setSpan(focusColorSpan, fromIndex, fromIndex + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    fun stop() {
        // Uses id 0 when no data is loaded.
        SlowTeachSoundPool.stop(data?.id ?: 0)
        // The interrupted chain's end callback receives the flags true, true, the same as a normal
        // finish, together with the greyed word.
        autoEndFunc?.invoke(null, getWholeSpanString(false), true, true)
        autoEndFunc = null
        data?.syllables?.forEachIndexed { index, it ->
            it.view?.setTextColor(Color.parseColor("#9E9E9E"))
        }
    }

    // Stops this view's chain and then all audio in the pool.
    fun stopAll() {
        stop()
        SlowTeachSoundPool.stopAll()
    }

    // 只有一个音节或者无内容
    fun isSingleOrEmptySyllable(): Boolean {
        if (data == null) return true
        if ((data?.syllables?.size == 0)) return true
        if ((data?.syllables?.size == 1)) return true
        return false
    }

    // Callers start with index 0, which first stops any previous chain. Each syllable's completion
    // calls autoPlay with the next index, and once the index reaches the syllable count the word
    // plays again and the chain ends. end's first flag is true only when the chain is over, and
    // its second flag is false only after the first syllable.
    fun autoPlay(
        index: Number,
        start: (Syllable?, SpannableString) -> Unit = { _, _ -> },
        end: (Syllable?, SpannableString, Boolean, Boolean) -> Unit = { _, _, _, _ -> }
    ) {
        if (index == 0) {
            stop()
        }
        data?.let {
            autoEndFunc = end
            // With zero or one syllable the index is ignored, and the word plays once at half
            // speed.
            if (it.syllables.isEmpty() || it.syllables.size == 1) {
                // 兜底处理，如果syllabes只有0 或 1个，这执行0.5倍速全词自动播放
                start.invoke(null, getWholeSpanString(true))
                playNormal(0.5f) {
                    end.invoke(null, getWholeSpanString(false), true, true)
                    autoEndFunc = null
                }
                return
            }
            // Index -1 plays only the whole word, at half speed.
            if (index.toInt() == -1) {
                start.invoke(null, getWholeSpanString(true))
                playNormal(0.5f) {
                    end.invoke(null, getWholeSpanString(false), true, true)
                    autoEndFunc = null
                }
            } else if (index.toInt() < it.syllables.size) {
                if (index == 0) {
                    // 先播放完整单词
                    playNormal {
                        start.invoke(it.syllables[index.toInt()], getSpanString(index))
                        playSyllable(it.syllables[index.toInt()]) {
                            end.invoke(it.syllables[index.toInt()], getSpanString(-1), false, false)
                            autoPlay(index.toInt().plus(1), start, end)
                        }
                    }
                } else {
                    // A syllable without a rendered view calls neither start nor end, and the
                    // chain stops there.
                    it.syllables[index.toInt()].view?.let { view ->
                        start.invoke(it.syllables[index.toInt()], getSpanString(index))
                        playSyllable(it.syllables[index.toInt()]) {
                            end.invoke(it.syllables[index.toInt()], getSpanString(-1), false, true)
                            autoPlay(index.toInt().plus(1), start, end)
                        }
                    }
                }
            } else {
                // Past the last syllable, the whole word plays once more at normal speed and the
                // chain finishes.
                playNormal {
                    end.invoke(null, getSpanString(-1), true, true)
                    autoEndFunc = null
                }
            }
        }
    }
    // endregion
}
