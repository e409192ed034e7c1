/*
 * Shows the playing book's content list in a vertical RecyclerView and highlights the entry whose
 * audio matches the current lyric. All data comes from an activity-scoped FmViewModelV6:
 * playingBookDetail feeds the adapter's list, showImageLiveData switches image display and is
 * saved through DataManager, and playingFmLyric drives selection. The lyric observer is attached
 * in refresh() on every start and removed in onStop, so highlighting follows playback only while
 * the fragment is started. Selection sets isSelect on the view model's Content objects and then
 * notifies the adapter.
 */
package com.sylanix.fm.mvp.v6

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.data.DataManager
import com.sylanix.fm.R
import com.sylanix.fm.databinding.FmWordsAndImagesLayoutBinding
import com.sylanix.fm.mvp.v6.data.FmLyric
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.library.mvp.corewords.data.Content
import androidx.lifecycle.ViewModelProvider

class FmWordsAndImagesFragment : BaseVBFragment<FmWordsAndImagesLayoutBinding>() {
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance; the
     * cast throws if the host is not an AppCompatActivity.
     */
    private val viewModelV6 by lazy {
        ViewModelProvider(activity as AppCompatActivity).get(
            FmViewModelV6::class.java
        )
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fm_words_and_images_layout
    }

    private val mItemClickListener: BaseListAdapter.OnListItemClickListener = object : BaseListAdapter.OnListItemClickListener {
        override fun onListItemClick(position: Int) {

        }

    }

    /**
     * Built on first access; image mode defaults to shown when showImageLiveData has no value yet.
     */
    private val mAdapter by lazy {
        FmTextsAndImagesAdapter(mItemClickListener).apply {
            showImage(viewModelV6.showImageLiveData.value ?: true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.contents.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.contents.adapter = mAdapter
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        viewModelV6.playingBookDetail.observe(this) { detail ->
            mAdapter.submitList(detail?.contentList)
        }
        viewModelV6.showImageLiveData.observe(this) { isShowImage ->
            mAdapter.showImage(isShowImage == true)
            // Every row's layout depends on the image flag while the list itself is unchanged, so
            // a full rebind is needed.
            mAdapter.notifyDataSetChanged()

            DataManager.setFmShowImage(isShowImage)
        }
    }
    
    override fun onStart() {
        super.onStart()
        refresh()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the observe call in refresh(); without this, each onStart would add another
        // lyric observer.
        viewModelV6.playingFmLyric.removeObservers(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun refresh() {
        mAdapter.submitList(viewModelV6.playingBookDetail.value?.contentList)

        viewModelV6.playingFmLyric.observe(this) {
            markSelectedIfNeed(it)
        }
    }

    /**
     * Clears the previous lyric's highlight, then highlights the current one. If preContent is not
     * found, every flag is cleared; if content is empty or not found, item 0 is selected. Example:
     * list [a, b, c] with preContent a and content b unselects a at index 0, then selects b at
     * index 1 and scrolls to it.
     */
    private fun markSelectedIfNeed(lyric: FmLyric) {
        val detail = viewModelV6.playingBookDetail.value ?: return
        if (detail.contentList.isEmpty()) {
            return
        }

        val preContent = lyric.preContent
        val content = lyric.content
        if (!preContent.isNullOrEmpty()) {
            var preContentObj: Content? = null
            for (c in detail.contentList) {
                if (TextUtils.equals(c.pageContentAudio, preContent)) {
                    preContentObj = c
                    break
                }
            }
            if (preContentObj == null) {
                detail.contentList.forEach {
                    it.isSelect = false
                }
                mAdapter.notifyDataSetChanged()
            } else {
                preContentObj.isSelect = false
                mAdapter.notifyItemChanged(detail.contentList.indexOf(preContentObj))
            }
        }

        if (!content.isNullOrEmpty()) {
            var contentObj: Content? = null
            for (c in detail.contentList) {
                if (TextUtils.equals(c.pageContentAudio, content)) {
                    contentObj = c
                    break
                }
            }
            if (contentObj == null) {
                selectItem(0)
            } else {
                selectItem(detail.contentList.indexOf(contentObj))
            }
        } else {
            selectItem(0)
        }
    }

    private fun selectItem(position: Int) {
        val detail = viewModelV6.playingBookDetail.value ?: return
        if (detail.contentList.isEmpty()) {
            return
        }
        
        // getOrNull quietly ignores positions outside the list.
        detail.contentList.getOrNull(position)?.apply {
            isSelect = true

            mAdapter.notifyItemChanged(position)

            moveToSelectPosition(position)
        }
    }

    private fun moveToSelectPosition(position: Int) {
        // With images hidden, an offset of half the list height places the selected row's top at
        // the middle of the view; with images shown it sits at the top.
        val offset = if (viewModelV6.showImageLiveData.value ?: true) {
            0
        } else {
            binding.contents.height / 2
        }
        (binding.contents.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
    }
}
