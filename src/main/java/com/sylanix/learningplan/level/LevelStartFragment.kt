/*
 * Shows a vertical list of levels with a detail panel for the selected one, and submits the choice
 * through LevelConfigViewModel. The view model has to be passed in with setViewModel before
 * initEvent runs. Every view-model call goes through a nullable reference, so without it the list
 * is never observed or fetched. Each list delivered by levelListInfo goes to the adapter and is
 * then matched against the level from arguments, which selects that row and fills the panel. Row
 * taps move the single selection and update the panel and view model through
 * updateAndSetLevelInfo, and the submit button sends the selected level or, failing that, the
 * argument level.
 */
package com.sylanix.learningplan.level

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.openAssetClickMusics
import com.sylanix.ktx.utils.visible
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LevelConfigStartLayoutBinding
import com.sylanix.learningplan.new_version.entity.LevelListItem

class LevelStartFragment : BaseVBFragment<LevelConfigStartLayoutBinding>() {

    /**
     * Argument keys read by this fragment: the default level code, the modification flag, the
     * title text and an entry counter that onStart acts on only when it is positive.
     */
    companion object {
        const val LEVEL_KEY = "level_config_key"
        const val LEVEL_FROM_MODIFY = "level_from_modification"
        const val LEVEL_TITLE_KEY = "level_title_key"//标题
        const val LEVEL_ENTER_TIME = "level_enter_time"
    }

    private var mViewModel: LevelConfigViewModel? = null

    /**
     * Missing arguments or a missing key read as false. The flag decides whether matching rows are
     * marked current or suggested, the submit label, the 1 or 0 mode passed to submitLevel, and
     * whether an empty selection just finishes the activity.
     */
    private val mFromModification: Boolean by lazy {
        arguments?.getBoolean(LEVEL_FROM_MODIFY) ?: false
    }

    /**
     * Built on first use, after construction, so mItemClickListener declared below is already
     * initialized when it is attached here.
     */
    private val mAdapter: LevelAdapter by lazy {
        val adapter = LevelAdapter()
        adapter.setOnItemClickListener(mItemClickListener)
        adapter
    }

    /**
     * Keeps at most one row selected: it clears every selected row, marks the tapped one, then
     * refreshes the panel and the view model; currentPosition is -1 until the first tap.
     */
    private val mItemClickListener = object : BaseListAdapter.OnListItemClickListener {
        private var currentPosition = -1
        override fun onListItemClick(position: Int) {
            // A repeated tap on the same row, while it is still selected, does nothing.
            if (currentPosition == position && mAdapter.getItemByPosition(position)?.isSelected == true) return
            currentPosition = position
            // Selection flags are changed on the existing items in place, so each changed row has
            // to be redrawn with notifyItemChanged.
            val currentList = mAdapter.currentList
            if (currentList.isNotEmpty()) {
                currentList.forEachIndexed { index, levelListItem ->
                    if (levelListItem.isSelected) {
                        levelListItem.isSelected = false
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }

            // A tapped row that was already selected was just cleared by the loop, so it is marked
            // again here; if getItemByPosition returns null, no row stays selected and null is
            // passed on.
            mAdapter.getItemByPosition(position)?.let {
                if (!it.isSelected) {
                    it.isSelected = true
                    mAdapter.notifyItemChanged(position)
                }
            }

            updateAndSetLevelInfo(mAdapter.getItemByPosition(position))
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.level_config_start_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.rvLevelConfig.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        binding.startSubmit.onceClick {
            //播放点击音效
            context?.openAssetClickMusics()

            // In modification mode with nothing selected, submitting only closes the activity and
            // nothing is sent.
            if (mFromModification && mViewModel?.getSelectLevel().isNullOrEmpty()) {
                activity?.finish()
                return@onceClick
            }

            // Falls back to defLevel when the view model has no selection, and sends mode 1 when
            // modifying and 0 otherwise.
            mViewModel?.submitLevel(
                mViewModel?.getSelectLevel() ?: defLevel,
                if (mFromModification) 1 else 0,
                false
            )
        }

        // The resource title is used only when the key is absent from arguments.
        binding.startTitle.text = arguments?.getString(
            LEVEL_TITLE_KEY,
            resources.getString(R.string.level_config_start_title)
        )
        if (mFromModification) {
            binding.startSubmit.text = "确定"
        }
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        // Each update replaces the adapter contents (null clears them) and then reapplies the
        // argument level, so a refetch resets any tapped selection.
        mViewModel?.levelListInfo?.observe(this) {
            // Skips updates that arrive while the fragment is not attached to a context.
            if (context == null) return@observe
            if (it == null) {
                mAdapter.submitList(null)
            } else {
                mAdapter.submitList(it.levelList)
            }
            updateAdapterByLevel(it?.levelList, defLevel)
        }
        // Fetched after the observer is registered, so the result is delivered to it.
        mViewModel?.fetchLevelListInfo()
    }

    fun setViewModel(viewModel: LevelConfigViewModel) {
        mViewModel = viewModel
    }

    /**
     * A null item leaves the panel as it was; the description and introduction blocks are hidden
     * when their text is null or empty.
     */
    private fun updateLevelInfo(selectLevel: LevelListItem?) {
        selectLevel?.let {
            updateLevel(it.lowerLevelDesc)
            updateAge(it.suitAge)
            updateReadingCount(it.recommendReadVolume)
            updateWordsCount(it.pictureBookLength)
            updateBlue(it.lexileScale)

            if (!it.levelDesc.isNullOrEmpty()) {
                binding.levelDesContainer.visible()
                binding.levelSuggest.text = it.levelDesc
            } else {
                binding.levelDesContainer.gone()
            }

            if (!it.introduce.isNullOrEmpty()) {
                binding.levelStudyGetting.visible()
                val getting = resources.getString(R.string.level_config_learn, it.introduce)
                binding.levelStudyGetting.text = getting
            } else {
                binding.levelStudyGetting.gone()
            }
        }
    }

    private fun updateAge(age: String?) {
        binding.levelAge.run {
            text = age
            visibility = if (age.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Enlarges the last level.length characters to 36 dp, so the value must end the formatted
     * text; for "AB" in a 10-character result, the span is 8 to 10, and a null level gives an
     * empty span.
     */
    private fun updateLevel(level: String?) {
        binding.levelTitle.let {
            val levelContent = getString(R.string.level_config_level, level)
            val spanLevel = SpannableString(levelContent).apply {
                setSpan(
                    AbsoluteSizeSpan(36, true),
                    levelContent.length - (level?.length ?: 0),
                    levelContent.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.text = spanLevel
        }
    }

    private fun updateReadingCount(count: String?) {
        binding.levelSuggestReadingTime.run {
            text = count
            visibility = if (count.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The label is still formatted for a null count but stays hidden.
     */
    private fun updateWordsCount(count: String?) {
        binding.levelWordsCount.run {
            val spanLevel = getSpannableString(R.string.level_config_words_count, count, 4)
            text = spanLevel
            visibility = if (count.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun updateBlue(blue: String?) {
        binding.levelBlueValue.run {
            val spanLevel = getSpannableString(R.string.level_config_blue, blue, 4)
            text = spanLevel
            visibility = if (blue.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Colors characters 0 until colorEndIndex and skips the span unless the text is longer than
     * that index; with 4, a 4-character text stays uncolored.
     */
    private fun getSpannableString(res: Int, content: String?, colorEndIndex: Int): SpannableString {
        return SpannableString(getString(res, content)).apply {
            if (colorEndIndex < this.length) {
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_645E9A)),
                    0,
                    colorEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Both the tap path and the list-matching path go through here, which keeps the panel and the
     * view model in step.
     */
    private fun updateAndSetLevelInfo(selectLevel: LevelListItem?) {
        updateLevelInfo(selectLevel)
        mViewModel?.setLevelInfo(selectLevel)
    }

    /**
     * Read again from arguments on each access, with a fixed fallback code when the key is absent.
     */
    private val defLevel: String
        get() {
            return arguments?.getString(LEVEL_KEY) ?: "aa"
        }

    /**
     * Every row is notified: the rows whose lowerLevelDesc matches are marked selected plus
     * current or suggested and have all other flags cleared. If several rows match, all stay
     * selected, and the last one sets the panel and the scroll position.
     */
    private fun updateAdapterByLevel(list: List<LevelListItem?>?, level: String?) {
        if (list.isNullOrEmpty()) return

        // Both callers pass defLevel, which is never null; the fallback only guards this method's
        // nullable parameter.
        val selectLevel = level ?: "aa"
        list.forEachIndexed { index, item ->
            if (TextUtils.equals(item?.lowerLevelDesc, selectLevel)) {
                if (mFromModification) {
                    item?.isCurrent = true
                } else {
                    item?.isSuggested = true
                }
                item?.isSelected = true
                updateAndSetLevelInfo(item)
                mAdapter.notifyItemChanged(index)
                binding.rvLevelConfig.scrollToPosition(index)
            } else {
                item?.isCurrent = false
                item?.isSuggested = false
                item?.isSelected = false
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // A missing key or missing arguments read as -1. A positive counter re-marks the list the
        // view model already holds, which restores the argument level over any tapped selection.
        if ((arguments?.getInt(LEVEL_ENTER_TIME, -1) ?: -1) > 0) {
            mViewModel?.levelListInfo?.value?.levelList.let {
                if (!it.isNullOrEmpty()) {
                    updateAdapterByLevel(it, defLevel)
                }
            }
        }
    }
}
