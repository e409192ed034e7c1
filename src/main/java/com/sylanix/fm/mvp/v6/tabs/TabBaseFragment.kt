/*
 * Base fragment for one tab of an audio list: it shows FmItemShowBean items in a RecyclerView and
 * plays or selects them through a view model shared across the activity. Data comes from the
 * LiveData returned by getObserverData() and goes to the adapter through submitList. The playing
 * item is marked by setting isPlaying on the item equal to the playing bean and clearing it on the
 * rest, and the list then scrolls to that item after a delay. Subclasses change behaviour by
 * overriding the open hooks, mainly loadData, getObserverData, defaultPlayInRecent, isEditMode and
 * the empty-view text and button. onResume keeps calling loadData until the first emission has
 * been handled.
 */
package com.sylanix.fm.mvp.v6.tabs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.fm.R
import com.sylanix.fm.databinding.FmRecentLayoutBinding
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.fm.mvp.v6.FmViewModelV6
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.audio.mediasession.MediaCache
import java.util.concurrent.atomic.AtomicBoolean

open class TabBaseFragment : BaseVBFragment<FmRecentLayoutBinding>() {
    /**
     * The view model is scoped to the activity, so every tab fragment in that activity shares one
     * instance and its LiveData; the cast requires the host to be an AppCompatActivity.
     */
    protected val vm: FmViewModelV6 by lazy {
        ViewModelProvider(activity as AppCompatActivity).get(FmViewModelV6::class.java)
    }

    /**
     * This stays true until the first emission of getObserverData() is handled. Until then, onResume
     * reloads the data, and defaultPlayInRecent runs at most once per fragment instance.
     */
    private val isFirstEnter = AtomicBoolean(true)

    /**
     * Each click first posts this tab's index to tabsLiveData. In edit mode it then flips the
     * item's selection; otherwise it reports and asks the view model to play the clicked book.
     */
    private val itemImpl = object : BaseListAdapter.OnListItemClickListener {
        override fun onListItemClick(position: Int) {
            vm.tabsLiveData.postValue(getTabIndex())
            if (isEditMode()) {
                val itemBean = adapter.getItemByPosition(position)
                // When the item is null, nothing is assigned.
                itemBean?.isSelected = itemBean?.isSelected == false
                adapter.notifyItemChanged(position)
                updateSelectAll()
            } else {
                reportPlay()
                // A missing item is passed on as book id -1.
                vm.onListItemClick(adapter.getItemByPosition(position)?.book_id ?: -1, getTabIndex(), position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called after each selection toggle in edit mode; it does nothing by default.
     */
    protected open fun updateSelectAll() { }

    protected val adapter: FmItemShowBeanAdapter by lazy {
        FmItemShowBeanAdapter(itemImpl, object : FmItemShowBeanAdapter.OnParseSvgaListener {
            override fun parseSvgaFromAssets(assetSvgaName: String, svgaImageView: SVGAImageView) {
                vm.parseSvgaFromAssets(assetSvgaName, svgaImageView, false)
            }
        })
    }

    /**
     * Decides whether a click selects or plays; the base tab never enters edit mode.
     */
    protected open fun isEditMode(): Boolean = false

    override fun getContentLayoutId(): Int = R.layout.fm_recent_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.recentPlayAll.onceClick {
            playAll()
        }
        binding.recentPlayIcon.onceClick {
            playAll()
        }
        binding.recentList.addItemDecoration(FmItemDecoration())
        binding.recentList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recentList.adapter = adapter
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        // When the emitted list equals the adapter's list, a full redraw is done instead of a
        // resubmit, so flags changed in place, such as isPlaying, still appear.
        getObserverData().observe(this, Observer {
            showEmptyView(it.isNullOrEmpty())
            if (adapter.listData == it) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.submitList(it?.toMutableList())
            }
            // The default play runs on the first emission only; clearing the flag also stops
            // onResume from forcing a reload.
            if (isFirstEnter.get()) {
                defaultPlayInRecent()
                isFirstEnter.set(false)
            }
            findAndMoveToCenterIfNeed()
        })
        vm.updateBookIdLiveData.observe(this, Observer {
            // The pair's contents are never read, so each emission only triggers the scroll; a
            // null emission throws here.
            updatePositions(it!!)
        })
        vm.playingFmShowBean.observe(this, Observer {
            // Only the visible tab that owns playback reacts. For example, with list [A, B, C] and
            // B playing, the flags become false, true, false, and the list scrolls to index 1.
            if (isVisible && getTabIndex() == MediaCache.playingTabIndex) {
                val playingBean = vm.playingFmShowBean.value
                if (playingBean != null) {
                    getObserverData().value?.forEach {
                        it.isPlaying = it == playingBean
                    }
                }
                val index = getObserverData().value?.indexOfFirst { it == playingBean } ?: -1
                scrollToPosition(index)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            // After the first load, the isPlaying flags are refreshed from MediaCache's playing
            // bean and a copy is resubmitted; scrolling waits for the callback passed to
            // submitList.
            if (getObserverData().value.isNullOrEmpty() || isFirstEnter.get()) {
                loadData()
            } else {
                val playingBean = MediaCache.playingFmShowBean.value
                if (playingBean != null) {
                    getObserverData().value?.forEach {
                        it.isPlaying = it == playingBean
                    }
                }
                adapter.submitList(getObserverData().value?.toMutableList()) {
                    findAndMoveToCenterIfNeed()
                }
            }
        }
    }

    /**
     * The base does nothing here.
     */
    protected open fun loadData() { }

    /**
     * Defaults to the view model's recent list; subclasses return their own LiveData.
     */
    protected open fun getObserverData(): MutableLiveData<List<FmItemShowBean>> = vm.recentList

    protected open fun getEmptyText(): String = "最近七天没有学习绘本哟"

    protected open fun addButtonClick() { }

    protected open fun defaultPlayInRecent() { }

    protected open val emptyAddButtonVisibility: Int
        get() = View.GONE

    protected open fun getTabIndex(): Int = 0

    protected open fun getTabName(): String = ""

    // The subclasses read these as properties and override the functions above.
    protected val observerData: MutableLiveData<List<FmItemShowBean>>
        /**
         * JvmName prevents this getter from clashing on the JVM with the function
         * getObserverData() of the same signature.
         */
        @JvmName("observerDataValue") get() = getObserverData()

    protected val tabIndex: Int
        /**
         * Renamed for the same reason as observerData, to avoid a clash with getTabIndex().
         */
        @JvmName("tabIndexValue") get() = getTabIndex()

    private fun updatePositions(tuple: Pair<Int, Int>) {
        if (!isVisible) {
            return
        }
        // Returns when no tab is playing; otherwise the owning tab scrolls to its first item that
        // has isPlaying set.
        val playingTabIndex = MediaCache.playingTabIndex ?: return
        if (playingTabIndex == getTabIndex()) {
            val index = getObserverData().value?.indexOfFirst {
                it.isPlaying
            } ?: -1
            scrollToPosition(index)
            adapter.notifyDataSetChanged()
        }
    }

    protected open fun showEmptyView(showEmpty: Boolean) {
        if (showEmpty) {
            // The stub is inflated once. Later calls only show the layout and reset its text, its
            // button visibility and its click handler.
            if (!binding.recentEmpty.isInflated) {
                binding.recentEmpty.viewStub?.inflate()
            }
            rootView?.findViewById<View>(R.id.empty_layout)?.let {
                it.visibility = View.VISIBLE
                val textView = it.findViewById<TextView>(R.id.empty_text)
                textView.text = getEmptyText()
                val button = it.findViewById<TextView>(R.id.empty_add)
                button.visibility = emptyAddButtonVisibility
                button.onceClick {
                    addButtonClick()
                }
            }
        } else {
            // The layout is hidden only when the stub has already been inflated.
            if (binding.recentEmpty.isInflated) {
                rootView?.findViewById<View>(R.id.empty_layout)?.gone()
            }
        }
    }

    protected fun findAndMoveToCenterIfNeed() {
        if (MediaCache.playingTabIndex != getTabIndex()) {
            return
        }
        val playingBean = vm.playingFmShowBean.value ?: return
        // This searches the adapter's current list, not getObserverData(), so the index matches what is
        // shown.
        val index = adapter.currentList.indexOfFirst { it == playingBean }
        scrollToPosition(index)
    }

    private fun scrollToPosition(index: Int) {
        if (!isVisible) {
            return
        }
        if (MediaCache.playingTabIndex != getTabIndex()) {
            return
        }
        // An index of -1 means the item was not found, and nothing scrolls.
        if (index < 0) {
            return
        }
        val layoutManager = (binding.recentList.layoutManager as LinearLayoutManager)
        // Place the item a quarter of the list height below the top
        binding.recentList.postDelayed({
            if (this@TabBaseFragment.isAdded && this@TabBaseFragment.isVisible) {
                layoutManager.scrollToPositionWithOffset(index, binding.recentList.height / 4)
            }
        }, 400L)
    }

    /**
     * Plays this whole tab, redraws the rows, marks this tab as current and sends the same report
     * as a single-item click.
     */
    private fun playAll() {
        vm.playAll(getTabIndex())
        adapter.notifyDataSetChanged()
        vm.tabsLiveData.postValue(getTabIndex())
        reportPlay()
    }

    private fun reportPlay() {
        // The event carries this tab's name under list_name.
        vm.report("outreachFMPlayAllClick", "播放听单", mutableMapOf("list_name" to getTabName()))
    }
}
