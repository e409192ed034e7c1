/*
 * A screen that shows one phonics book's detail from PhonicsDetailViewModel, opened by the route
 * /library/book_phonics/detail. initView wires the back, audio and favourite buttons. initData
 * observes the view model's LiveData, then asks it to load the book whose id came in the
 * PARAM_BOOK_ID extra. Each bookDetail emission rebuilds the whole row of steps. onActivityResult
 * hands the results of the download and step screens back to the view model. CustomAdapt sizes the
 * screen on an 812 dp design width.
 */
package com.sylanix.library.mvp.phonics.new_version.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.databinding.PhonicsDetailLayoutBinding
import com.sylanix.library.mvp.phonics.PHONICS_RESULT_PARAM
import com.sylanix.library.mvp.phonics.new_version.detail.view.PhonicsDetailItemView
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailViewModel
import com.bumptech.glide.Glide
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Phonics book detail (Library: written from its route and callers). Shows the book opened from the phonics
 * list or the library, its steps (word preview, read, read-along, quiz) as the view model lists them, the guide audio
 * and the favourite mark; a step that comes back finished opens the next one.
 */
@Route(path = "/library/book_phonics/detail")
class PhonicsDetailsActivity : UIBaseVBActivity<PhonicsDetailLayoutBinding, PhonicsDetailViewModel>(), CustomAdapt {

    companion object {
        const val PARAM_BOOK_ID = "book_id"
        const val PARAM_LEVEL_DESC = "level_desc"
    }

    /**
     * Read from the intent on first use. A missing extra gives 0, which is still passed to
     * getBookDetail.
     */
    private val mBookId: Int by lazy { intent.getIntExtra(PARAM_BOOK_ID, 0) }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.phonics_detail_layout)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.phonicsBack.onceClick { finish() }
        binding.levelDesc.text = intent.getStringExtra(PARAM_LEVEL_DESC) ?: ""
        binding.audioPlay.onceClick { vm.playOrPauseAudio() }
        binding.favorite.onceClick {
            // Sends the book id and its current favourite state. Nothing happens while bookDetail
            // holds no value.
            vm.bookDetail.value?.let { vm.collect(it.id, it.isFavorite()) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.bookDetail.observe(this) { book ->
            binding.bookName.text = book?.pictureBookName ?: ""
            book?.pictureBookCover?.let { Glide.with(this).load(it).into(binding.bookCover) }
            binding.favorite.isSelected = book?.isFavorite() == true
            binding.audioPlay.visibility = if (vm.isAudioEnable(book)) View.VISIBLE else View.GONE
            // Old step views are removed first, because every emission adds a fresh set.
            binding.operations.removeAllViews()
            val operations = vm.getDetailOperations(book)
            operations.forEachIndexed { index, operation ->
                val item = PhonicsDetailItemView(this)
                vm.getResIdByOperation(operation)?.let { item.setIconResId(it) }
                // Labels come from phonics_detail_steps at operation.type - 1, so types are taken
                // as 1-based. A type of 0, or one past the array's end, throws
                // ArrayIndexOutOfBoundsException.
                item.setLabel(resources.getStringArray(R.array.phonics_detail_steps)[operation.type - 1])
                // Only the last step hides its next marker. For example, with 4 steps, indexes 0
                // to 2 show it and index 3 does not.
                item.setNextVisibility(if (index < operations.size - 1) View.VISIBLE else View.GONE)
                item.tag = operation
                item.onceClick { vm.toPageByOperation(this, operation) }
                binding.operations.addView(item)
            }
            vm.reportPV()
        }
        vm.favoriteResult.observe(this) {
            // Flips the cached book's mark locally, without reloading the book: favourite becomes
            // 0 and not favourite becomes 1, on each favoriteResult emission.
            vm.bookDetail.value?.let { book ->
                book.setFavorite(if (book.isFavorite()) 0 else 1)
                binding.favorite.isSelected = book.isFavorite()
            }
        }
        vm.isAudioPlaying.observe(this) { binding.audioPlay.isSelected = it == true }
        vm.getBookDetail(mBookId, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            PhonicsDetailViewModel.DOWNLOAD_BOOK_REQUEST_CODE -> vm.actionAfterDownload(vm.bookDetail.value, this)
            PhonicsDetailViewModel.DETAIL_TO_OTHER_REQUEST_CODE ->
                vm.dispatchResultDataFromPreviousPage(this, data?.getIntExtra(PHONICS_RESULT_PARAM, 0) ?: 0)
        }
    }

    override fun onStop() {
        super.onStop()
        vm.onStop()
    }

    override fun getSizeInDp() = 812f
    override fun isBaseOnWidth() = true
}
