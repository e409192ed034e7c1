/*
 * Keeps the AI word screen's state: a list of up to six chosen words, the vocabulary list fetched
 * from the server, and the number of stories left. queryWords fetches words through the inherited
 * repository and passes the result to transformWords. transformWords marks words that are already
 * chosen and inserts a bottom-shelf entry after every four words and after the last one, then
 * posts the list. addSelectWord and removeSelectWord rebuild the chosen list from a copy and post
 * it. resetWordSelectStatusFromAllWords copies a selection change onto the posted vocabulary items
 * so an adapter can refresh one position.
 */
package com.garrora.flashcard.ai

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.extension.dismissToToLoadingDialog
import com.sylanix.ktx.extension.showToToLoadingDialog
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.lib.widget.util.ToastUtil
import com.garrora.flashcard.R
import com.garrora.flashcard.ai.data.AiWordBean
import com.garrora.flashcard.ai.data.AiWordReq
import com.garrora.flashcard.ai.data.AiWordsResp

class AiWordsViewModel : BaseAiViewModel() {

    /**
     * Upper bound checked in addSelectWord; a seventh distinct word is refused with a toast.
     */
    private val MAX_SELECT_WORDS = 6


    val mValidNum = OnceLiveData<Int>()

    private val _selectWords = OnceLiveData<List<String>>()
    /**
     * Same instance as the private field, so observers see every post from addSelectWord and
     * removeSelectWord.
     */
    val selectWords = _selectWords

    private val _vocabularyData = OnceLiveData<AiWordsResp>()
    val vocabularyData = _vocabularyData

    // 原始数据集合
    private var originWords: AiWordsResp? = null

    /**
     * Returns true only when the word was appended. Null or empty words, duplicates and a full
     * list all return false, and the last two also show a toast.
     */
    fun addSelectWord(word: String?, context: Context): Boolean {
        if (word == null || TextUtils.isEmpty(word)) {
            return false
        }
        // Builds a fresh list instead of mutating the current value, so each post hands observers
        // a new list object.
        val temp: MutableList<String> = mutableListOf()
        _selectWords.value?.let {
            if (it.isNotEmpty())
                temp.addAll(it)
        }
        if (temp.contains(word)) {
            ToastUtil.shortShow(context, context.getString(R.string.ai_added_already, word))
            return false
        }
        if (temp.size >= MAX_SELECT_WORDS) {
            ToastUtil.shortShow(context, context.getString(R.string.ai_add_max_words))
            return false
        }
        temp.add(word)
        _selectWords.postValue(temp)
        return true
    }

    fun removeSelectWord(word: String?) {
        if (TextUtils.isEmpty(word)) {
            return
        }
        val temp: MutableList<String> = mutableListOf()
        _selectWords.value?.let {
            if (it.isNotEmpty())
                temp.addAll(it)
        }

        // A word not in the list leaves the copy unchanged, but the copy is still posted.
        temp.remove(word)
        _selectWords.postValue(temp)
    }

    /**
     * Only the first item whose word matches is changed, and it is changed in place. The callback
     * receives that item's index in the posted list, which counts bottom-shelf entries, so it
     * matches an adapter position.
     */
    fun resetWordSelectStatusFromAllWords(
        word: String,
        isSelected: Boolean,
        callback: (position: Int) -> Unit
    ) {
        if (!TextUtils.isEmpty(word)) {
            _vocabularyData.value?.wordScreenList.also { list ->
                if (!list.isNullOrEmpty()) {
                    for ((index, item) in list.withIndex()) {
                        if (TextUtils.equals(item.word, word)) {
                            item.isSelected = isSelected
                            callback.invoke(index)
                            break
                        }
                    }
                }
            }

        }
    }

    /**
     * The loading dialog is shown on start and dismissed on completion. The activity must be a
     * FragmentActivity because both helpers cast it.
     */
    fun queryWords(word: String, alpha: Float, activity: Activity) {
        dispatchLaunch(onStart = {
            showLoading(alpha, activity)
        }, onCompletion = {
            dismissLoading(alpha, activity)
        }, block = {
            mRepository.queryWords(
                AiWordReq(
                    uid = DataManagerV5.memberId,
                    status = 0,
                    sort = 0,
                    word = word
                )
            ).await(error = { ex, code, msg ->
                transformWords(null)
            }).also {
                // A null result or an empty word list makes transformWords post null to
                // vocabularyData.
                transformWords(it)

            }
        })
    }

    fun getValidStoryNum() {
        dispatchLaunch(onStart = null, block = {
            mRepository.getStoryNum().await(error = { ex, code, msg ->
                mValidNum.postValue(0)
            }).also {
                // A missing response or a missing num both count as zero stories left.
                mValidNum.postValue(it?.num ?: 0)
            }
        })
    }

    /**
     * Reads zero until getValidStoryNum has posted a value.
     */
    val validNum get() = mValidNum.value ?: 0

    /**
     * Current chosen words, or null before anything has been posted.
     */
    val selectWords_2: List<String>? get() = _selectWords.value

    fun toPaymentPage() {
        RouteDelegate.payment().jump()
    }

    internal fun transformWords(aiWordsResp: AiWordsResp?) {
        originWords = aiWordsResp
        aiWordsResp?.let {
            if (!it.wordScreenList.isNullOrEmpty()) {
                val list: MutableList<AiWordBean> = mutableListOf()
                // Example with five words w0..w4: indexes 0 to 3 are added as they come. Index 4
                // is both last and divisible by four, so a shelf, then w4, then another shelf are
                // added, giving w0 w1 w2 w3 shelf w4 shelf. A single word gives w0 shelf.
                for ((index, item) in it.wordScreenList.withIndex()) {
                    val isSelected = if (_selectWords.value.isNullOrEmpty()) {
                        false
                    } else {
                        _selectWords.value!!.contains(item.word)
                    }
                    if (isSelected) {
                        // Items are only ever switched on here, never cleared, so a flag that is
                        // already set on a server item stays set.
                        item.isSelected = true
                    }
                    val isLast = index == it.wordScreenList.size - 1
                    val temp = index % 4
                    if ((index != 0 && temp == 0) || isLast) {
                        if (temp == 0 && index != 0) {
                            // 在添加一个空的下一次
                            list.add(AiWordBean(isSelected = false, isBottomShelf = true))
                        }
                        if (isLast) {
                            // 如果是最后一个,先添加当前,再添加一次
                            list.add(item)
                            list.add(AiWordBean(isSelected = false, isBottomShelf = true))
                        }
                    }
                    // The last item was already added inside the branch above, so adding it here
                    // would duplicate it.
                    if (!isLast) {
                        list.add(item)
                    }
                }
                _vocabularyData.postValue(AiWordsResp(list.size, list))
                return
            }
        }
        _vocabularyData.postValue(null)
    }

    private fun showLoading(alpha: Float, activity: Activity) {
        showToToLoadingDialog(activity as FragmentActivity, alpha)
    }

    private fun dismissLoading(alpha: Float, activity: Activity) {
        (activity as FragmentActivity).dismissToToLoadingDialog(alpha)
    }
}
