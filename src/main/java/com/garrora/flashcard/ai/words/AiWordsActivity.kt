/*
 * Lets the user pick words from a searchable grid, or add them by scanning a card, and then opens
 * the AI story page with the chosen words. All selection state lives in AiWordsViewModel. The
 * activity sends taps, search and scan results to it, observes its LiveData to redraw the word
 * grid, the chosen-words grid and the generate button, and redraws single grid rows through
 * position callbacks. On first display a one-time guard either plays an entrance audio clip or
 * shows an agreement dialog. Closing that dialog ends the page.
 */
package com.garrora.flashcard.ai.words

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.businesslib.data.CardInfo
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.ScanEntrance
import com.sylanix.businesslib.iprovider.IScanService
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.flashcard.R
import com.garrora.flashcard.ai.AiWordsViewModel
import com.garrora.flashcard.ai.words.adapter.AiSelectWordAdapter
import com.garrora.flashcard.ai.words.adapter.AiWordAdapter
import com.garrora.flashcard.ai.words.adapter.AiWordsDecoration
import com.garrora.flashcard.databinding.FlashcardActivityAiHomeBinding

import me.jessyan.autosize.internal.CustomAdapt

class AiWordsActivity : UIBaseVBActivity<FlashcardActivityAiHomeBinding, AiWordsViewModel>(), CustomAdapt {

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flashcard_activity_ai_home)
    }

    private var mSearchWord: String = ""
    /**
     * Lazy, so mWordClickImpl, which is declared below, is already set when the adapter is first
     * built; an eager initializer would run before that field exists.
     */
    internal val mWordsAdapter: AiWordAdapter by lazy {
        AiWordAdapter().apply {
            setOnItemClickListener(mWordClickImpl)
        }
    }
    /**
     * Toggles an item's selection flag before asking the view model. If addSelectWord refuses, the
     * flag is put back with no redraw, because the row never showed the change. Deselecting always
     * removes the word and redraws the row.
     */
    private val mWordClickImpl = object : BaseListAdapter.OnListItemClickListener {
        override fun onListItemClick(position: Int) {
            val item = mWordsAdapter.getItemByPosition(position)
            if (item != null) {
                item.isSelected = !item.isSelected
                if (item.isSelected) {
                    if (vm.addSelectWord(item.word, this@AiWordsActivity)) {
                        mWordsAdapter.notifyItemChanged(position)
                    } else {
                        item.isSelected = false
                    }
                } else {
                    vm.removeSelectWord(item.word)
                    mWordsAdapter.notifyItemChanged(position)
                }
            }
        }
    }
    /**
     * Lazy for the same reason as mWordsAdapter: its listener field is declared after it.
     */
    private val mSelectWordsAdapter: AiSelectWordAdapter by lazy {
        AiSelectWordAdapter().apply {
            setWordClickListener(mRemoveWordClickImpl)
        }
    }

    /**
     * Taps on a chosen word remove it from the selection and clear its flag in the full list. The
     * view model reports the row position so that only that row is redrawn. Empty words are
     * ignored.
     */
    private val mRemoveWordClickImpl = object : AiSelectWordAdapter.OnWordClickListener {
        override fun onWordClick(word: String) {
            if (!TextUtils.isEmpty(word)) {
                vm.removeSelectWord(word)
                vm.resetWordSelectStatusFromAllWords(word, false) { position ->
                    mWordsAdapter.notifyItemChanged(position)
                }
            }
        }
    }
    /**
     * Makes the tips or entrance audio happen once per page instance, not on every vocabulary
     * update such as search results. It is saved across recreation so that a rotation does not
     * replay it.
     */
    private var isFirstEnter: Boolean = true

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFirstEnter", isFirstEnter)
    }

    override fun onRestoreInstanceState(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?
    ) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        // A null bundle gives false here, so a restored page does not show the tips again.
        isFirstEnter = savedInstanceState?.getBoolean("isFirstEnter") ?: false
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Restored here, before the vocabulary observer first runs at start; the retained view
        // model hands its last list to the new observer then, ahead of onRestoreInstanceState.
        savedInstanceState?.let { isFirstEnter = it.getBoolean("isFirstEnter", isFirstEnter) }
        vm.report("aiStoryWordsPageView", "AI讲故事单词页显示")

        mSearchWord = intent.getStringExtra("ai_search_word") ?: ""
        // A null result or an empty wordScreenList shows the empty-state views instead of the
        // grid. Only a non-empty list can trigger the first-time tips.
        vm.vocabularyData.observe(this) {
            if (it != null && !it.wordScreenList.isNullOrEmpty()) {
                binding.ivEmpty.gone()
                binding.tvEmpty.gone()
                binding.aiWordsRv.visible()
                mWordsAdapter.submitList(it.wordScreenList)

                showUseTipsIfNeed()
            } else {
                binding.ivEmpty.visible()
                binding.tvEmpty.visible()
                binding.aiWordsRv.gone()
            }
        }
        // Redraws the chosen-words grid and the button background. updateGenerateBtnStatus reads
        // selectWords_2, not the observed value.
        vm.selectWords.observe(this) {
            mSelectWordsAdapter.submitList(it)
            updateGenerateBtnStatus()
        }
        // Formats the view model's valid story count into the generate button label.
        vm.mValidNum.observe(this) {
            binding.generateAiStory.text = getString(R.string.ai_generate_story, it)
        }

        // Sets the button background once before any selection LiveData has emitted.
        updateGenerateBtnStatus()
        // Runs the first query with the word passed in the intent, or an empty string when the
        // extra is missing.
        vm.queryWords(mSearchWord, 0f, this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.btnGoBack.onceClick {
            vm.report("aiStoryWordsPageBackClick", "AI讲故事单词页返回按钮点击")
            finish()
        }
        // Opens the scan page through the router service. Its result comes back through
        // onActivityResult.
        binding.aiScan.onceClick(1200) {
            vm.report("aiStoryWordsScanClick", "AI讲故事单词页扫一扫按钮点击")
            val scanService = ARouter.getInstance().build("/usercenter/scan")
                .navigation() as IScanService
            scanService.scan(this, true, ScanEntrance.AI_STORY)
        }

        binding.functionTips.onceClick {
            showFunctionTipsDialog(false)
        }

        initGenerateBtn()
        initSearch()
        initUpArrow()
        initWordRecyclerView()
        initSelectWordRecyclerView()

        // Loads the SVGA animation for the selection screen and starts it once the drawable is
        // parsed.
        vm.parseSVGA(this, "svga/flashcard_ai_select_words.svga") { drawable ->
            binding.listenAnimView.setImageDrawable(drawable)
            binding.listenAnimView.startAnimation()
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the remaining story count each time the page becomes visible, for example
        // after returning from the story page.
        vm.getValidStoryNum()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            // result of the scan page
            if (4097 == requestCode) {
                if (data != null) {
                    // Only a card with a non-empty word is used. The return below skips the toast
                    // even when addSelectWord refuses the word, so the toast appears only when
                    // there is no data, no card or no word.
                    val cardInfo = data.getParcelableExtra<CardInfo>("scan_card_info")
                    if (cardInfo != null && !TextUtils.isEmpty(cardInfo.word)) {
                        val word = cardInfo.word
                        if (vm.addSelectWord(word, this)) {
                            // Marks the scanned word in the full list, then redraws and scrolls to
                            // its row.
                            vm.resetWordSelectStatusFromAllWords(word, true) { position ->
                                mWordsAdapter.notifyItemChanged(position)
                                binding.aiWordsRv.scrollToPosition(position)
                            }
                        }
                        return
                    }
                }

                ToastUtil.shortShow(this, getString(R.string.ai_scan_not_found_word))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        vm.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.onDestroy()
    }

    private fun updateGenerateBtnStatus() {
        // The filled background marks a non-empty selection, and the other resource marks an empty
        // one.
        if (!vm.selectWords_2.isNullOrEmpty()) {
            binding.generateAiStory.setBackgroundResource(R.mipmap.dialog_btn_v5_4)
        } else {
            binding.generateAiStory.setBackgroundResource(R.mipmap.dialog_btn_v5_2)
        }
    }

    private fun showVipDialog() {
        // Skips showing a dialog on a window that is closing or already gone.
        if (isFinishing || isDestroyed) {
            return
        }

        // The dialog cannot be dismissed by tapping outside, so the user must use close or buy.
        // Both report the clicked button name.
        DialogV6.Builder()
            .setCancelOutside(false)
            .setCloseCallback {
                vm.report("aiStoryLimitAlertClick", "AI讲故事（非VIP）超额弹窗点击",
                    mutableMapOf("button_name" to "关闭"))
            }
            .setHeaderConfig(DialogV6.HeaderConfig().apply {
                topRes = R.mipmap.dialogv6_top_vip
            })
            .setTitleConfig(DialogV6.TitleConfig().apply {
                text = getString(R.string.business_buy_vip)
            })
            .setContentConfig(DialogV6.ContentConfig().apply {
                content = getString(R.string.ai_buy_vip_tips)
            })
            .setButtons(listOf(DialogV6.ButtonConfig().apply {
                text = getString(R.string.business_buy_vip)
                backgroundResId = R.mipmap.dialogv6_yellow
                clickCallback = {
                    vm.toPaymentPage()
                    vm.report("aiStoryLimitAlertClick", "AI讲故事（非VIP）超额弹窗点击",
                        mutableMapOf("button_name" to "开通VIP"))
                }
            }))
            .build(this)
            .show()
    }

    private fun showUseTipsIfNeed() {
        if (isFirstEnter) {
            // Cleared before the branch so that any later list update cannot enter again.
            isFirstEnter = false

            // Users who already accepted the tips hear the entrance audio. Everyone else gets the
            // agreement dialog with a confirm button.
            if (DataManager.hasShowAITips()) {
                vm.playAudio(this, R.raw.flashcard_ai_entrance_audio)
            } else {
                showFunctionTipsDialog(true)
            }
        }
    }

    /**
     * When playAudio is true, the first-time agreement mode runs: a confirm button is shown,
     * confirming stores the flag and plays audio, and closing ends the activity. When it is false,
     * the dialog opens from the tips icon and closing only dismisses it. Confirming stores the
     * flag in both modes.
     */
    private fun showFunctionTipsDialog(playAudio: Boolean) {
        if (playAudio) {
            vm.report("aiStoryAgreementAlertView", "AI讲故事家长授权弹窗显示")
        }

        AiWordsDialogV5.build(this) {
            showConfirmBtn = playAudio
            mOnDialogClickListener = object : AiWordsDialogV5.OnDialogClickListener {
                override fun onConfirmClick() {
                    DataManager.setShowUseAiTips(true)

                    if (playAudio) {
                        vm.report("aiStoryAgreementAlertClick", "AI讲故事家长授权弹窗点击")
                        vm.playAudio(this@AiWordsActivity, R.raw.flashcard_ai_entrance_audio)
                    }
                }

                override fun onCloseClick() {
                    if (playAudio) {
                        finish()
                    }
                }
            }
        }.show()
    }

    private fun initWordRecyclerView() {
        binding.aiWordsRv.apply {
            adapter = mWordsAdapter
            // Shelf rows return the full span count, so they take a whole row, and words take one
            // cell each.
            val manager = GridLayoutManager(this@AiWordsActivity, AiWordAdapter.WORD_SPAN_COUNT)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // TYPE_SHELF takes a whole row
                    return if (mWordsAdapter.getItemViewType(position) == AiWordAdapter.TYPE_SHELF) AiWordAdapter.WORD_SPAN_COUNT else 1
                }
            }

            layoutManager = manager
            addItemDecoration(AiWordsDecoration())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The up arrow shows only once scrolling stops away from the top. It is hidden
                    // while the list moves and whenever the list is at the top.
                    if (RecyclerView.SCROLL_STATE_IDLE == newState && recyclerView.canScrollVertically(-1)) {
                        binding.aiUp.visible()
                    } else {
                        binding.aiUp.gone()
                    }
                }
            })
        }
    }

    private fun initSelectWordRecyclerView() {
        binding.selectWordsRv.apply {
            adapter = mSelectWordsAdapter
            // Chosen words are laid out two per row.
            layoutManager = GridLayoutManager(this@AiWordsActivity, 2)
            addItemDecoration(AiSelectWordItemDecoration())
        }
    }

    private fun initSearch() {
        binding.aiSearch.apply {
            // The clean callback queries again with whatever text the field holds after clearing.
            setCleanCallback {
                vm.queryWords(binding.aiSearch.text.toString(), 0.6f, this@AiWordsActivity)
                vm.report("aiStoryWordsSearchClick", "AI讲故事单词页搜索按钮点击")
            }
        }.setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                val text = binding.aiSearch.text.toString()
                if (TextUtils.isEmpty(text)) {
                    return@setOnEditorActionListener false
                }
                vm.queryWords(text, 0.6f, this@AiWordsActivity)
                vm.report("aiStoryWordsSearchClick", "AI讲故事单词页搜索按钮点击")
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }

    private fun initGenerateBtn() {
        binding.generateAiStory.onceClick {
            if (vm.selectWords_2.isNullOrEmpty()) {
                vm.playAudio(this@AiWordsActivity, R.raw.flashcard_ai_no_select_words)
            } else {
                // The words are copied into an ArrayList because withStringArrayList needs one.
                // The report joins them with underscores, for example ["cat", "dog"] becomes
                // "cat_dog".
                val strArList = arrayListOf<String>()
                vm.selectWords_2?.run {
                    for (word in this) {
                        strArList.add(word)
                    }
                }
                vm.report("aiStoryGenerativeClick", "AI讲故事生成按钮点击",
                    mutableMapOf("click_value" to vm.validNum.toString(),
                        "words_name" to strArList.joinToString("_")))
                // With stories left, the page navigates. With none left, a user with VIP days gets
                // the daily-limit toast, and any other user, including one with no user info
                // (counted as 0 days), gets the VIP dialog.
                if (vm.validNum > 0) {
                    ARouter.getInstance()
                        .build("/ai/story_main")
                        .withStringArrayList("ai_select_words", strArList)
                        .navigation()
                } else {
                    if ((DataManager.getUserInfo()?.vip_left_days ?: 0) > 0) {
                        ToastUtil.shortShow(this@AiWordsActivity, getString(R.string.ai_today_out_limitation))
                    } else {
                        vm.report("aiStoryLimitAlertView", "AI讲故事（非VIP）超额弹窗显示")
                        showVipDialog()
                    }
                }
            }
        }
    }

    private fun initUpArrow() {
        binding.aiUp.onceClick {
            binding.aiWordsRv.scrollToPosition(0)
        }
    }

    /**
     * Because isBaseOnWidth returns true, AndroidAutoSize scales this page against a design width
     * of 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
