/*
 * Shows the member's collected words with the shared vocabulary list layout and a favorites
 * header. Data is requested with collect = 1 on setup, and again whenever the detail screen
 * returns. The back button closes the screen.
 */
package com.garrora.flashcard.words

import android.content.Intent
import android.os.Bundle

import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.showToToLoadingDialog
import com.garrora.flashcard.R

class FavoriteWordsActivity : BaseVocabularyWordsActivity<BaseWordsViewModel>() {
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.btnGoBack.onceClick {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after any return from the detail screen, whatever the result code, so changes
        // made there show up in the list.
        if (requestCode == DETAIL_REQUEST_CODE) {
            loadData()
        }
    }

    private fun loadData() {
        // Skips both the loading dialog and the request when canLoadData returns false.
        if (!canLoadData()) return
        showToToLoadingDialog(this)
        vm.queryWords(this, collect = 1)
    }

    override fun getHeaderLayout(): Int {
        return R.layout.flashcard_favorite_header_layout
    }
}
