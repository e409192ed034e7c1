/*
 * A search screen that reuses the vocabulary word list base activity, hides its tab row and
 * reloads the word list from a search field. loadData runs in four cases: once when the screen
 * starts, when the search key is pressed with non-empty text, when the field's clean callback
 * fires, and when a screen started with DETAIL_REQUEST_CODE returns. Each load passes the field's
 * current text to the view model's queryWords.
 */
package com.garrora.flashcard.words

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.sylanix.ktx.extension.showToToLoadingDialog
import com.sylanix.ktx.utils.gone
import com.sylanix.lib.widget.CleanEditText
import com.garrora.flashcard.R

/**
 * 单词搜索页面
 */
class WordSearchActivity : BaseVocabularyWordsActivity<BaseWordsViewModel>() {

    private var mSearchEv: CleanEditText? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.apply {
            // The tab row is hidden on this screen.
            wordTabLayout.gone()
        }
        mSearchEv = findViewById<CleanEditText>(R.id.word_search)?.apply {
            // The clear callback and search-key listener are registered here when the view is
            // initialised, so they take effect immediately.
            setCleanCallback {
                loadData()
            }
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // If the field is empty, the search key falls through to return false, so no
                    // query runs and the event is not consumed.
                    if (!TextUtils.isEmpty(text.toString())) {
                        loadData()
                        return@setOnEditorActionListener true
                    }
                }
                return@setOnEditorActionListener false
            }
        }
    }

    /**
     * Left empty, so nothing updates the hidden tab row.
     */
    override fun updateTabLayout() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadData()
    }

    override fun getHeaderLayout(): Int {
        return R.layout.flashcard_word_search_header
    }


    override fun getViewModelClass(): Class<BaseWordsViewModel> {
        return BaseWordsViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the detail screen trigger a reload; other request codes are ignored.
        if (requestCode == DETAIL_REQUEST_CODE) {
            loadData()
        }
    }

    private fun loadData() {
        // canLoadData gates both steps, so when it refuses, no loading dialog is shown either.
        if (!canLoadData()) return
        showToToLoadingDialog(this)
        vm.queryWords(this, word = mSearchEv?.text.toString())
    }
}
