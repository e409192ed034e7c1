/*
 * Fills a 4-column grid with the words the view model publishes and shows an empty picture and
 * text when the list is empty. The first load runs with the view model's default arguments; the
 * keyboard's search action queries again with the trimmed text. The number of words found is shown
 * as it comes from a separate LiveData. Tapping a word opens the word details route with its id.
 */
package com.sylanix.library.new_version

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityLibraryVocabularyBinding
import com.sylanix.library.new_version.entity.WordScreen
import com.sylanix.library.new_version.viewmodel.VocabularyViewModel

/**
 * The word bank (/library/Vocabulary_new_version), written from its route, its binding and its view
 * model: the user's words from the server, a search by text, the count of words found; a word
 * opens its details page.
 */
class LibraryVocabularyActivity : UIBaseVBActivity<ActivityLibraryVocabularyBinding, VocabularyViewModel>() {

    /**
     * The list the adapter draws from; each emission replaces its contents in place rather than
     * replacing the list.
     */
    private val words = mutableListOf<WordScreen>()

    private val adapter by lazy {
        object : CommonAdapter<WordScreen>(this, R.layout.library_item_vocabulary_word, words) {
            override fun convert(holder: ViewHolder, t: WordScreen, position: Int) {
                holder.setText(R.id.tv_vocabulary_word, t.word)
                // Set on each bind, so a reused row always opens the word it currently shows.
                holder.itemView.onceClick {
                    RouteDelegate.build("/library/WordDetails_new_version").withInt("word_id", t.wordId).jump()
                }
            }
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_library_vocabulary)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.btnGoBack.onceClick { onBackPressed() }
        binding.rvFrontWord.layoutManager = GridLayoutManager(this, 4)
        binding.rvFrontWord.adapter = adapter
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                vm.queryWords(fromFilter = false, key = v.text.toString().trim())
            }
            false
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The adapter holds this same list, so clearing and refilling it and then notifying
        // redraws the grid.
        vm.wordScreenList.observe(this) {
            words.clear()
            words.addAll(it)
            adapter.notifyDataSetChanged()
            val empty = words.isEmpty()
            binding.ivEmpty.visibility = if (empty) View.VISIBLE else View.GONE
            binding.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        }
        vm.wordScreenNumber.observe(this) {
            binding.tvResult.text = "$it"
        }
        // Starts the first load once the observers are in place.
        vm.queryWords()
    }
}
