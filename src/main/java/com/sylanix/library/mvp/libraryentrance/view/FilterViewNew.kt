/*
 * Shows a book filter panel whose selections live in one BookFilterHelper, which setData supplies
 * to the level and theme widgets and whose sort and unread flags it copies into two check boxes.
 * Toggling a check box writes a STATUS or SORT selection into that helper. Changing the level or
 * theme widget, or toggling a check box, logs an analytics point and then calls onStateChange on
 * the listener. Level and theme points turn the helper's filterReqB lists into space-separated
 * names through lazily built value-to-name maps. Cancel and confirm clicks only go to the listener
 * set by setClickCbk.
 */
package com.sylanix.library.mvp.libraryentrance.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryFilterViewV5NewBinding
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelper
import com.sylanix.library.mvp.libraryentrance.helper.BookHelper

/**
 * Filter view
 */
class FilterViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * Every callback is called with ?. so any click or toggle before setClickCbk reaches no
     * listener.
     */
    private var clickListener: FilterClickListener? = null

    /**
     * setData replaces this default, and the check box listeners write into whichever helper is
     * current when the toggle happens.
     */
    private var bookFilterHelper: BookFilterHelper = BookFilterHelper()

    /**
     * Built on first use, so the level list is read only when the first level point is logged; if
     * two beans share a filterValue, the later name wins.
     */
    private val levelMap: HashMap<Int?, String> by lazy {
        BookHelper.getLevelListBTest().toHashMap()
    }

    private val themeMap: HashMap<Int?, String> by lazy {
        BookHelper.getThemeListBTest().toHashMap()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must stay
     * above init, which reads binding's children.
     */
    private val binding: LibraryFilterViewV5NewBinding = LibraryFilterViewV5NewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.readCheckBox.setCheckBoxTxt(resources.getString(R.string.library_only_show_unread))
        binding.rankCheckBox.setCheckBoxTxt(resources.getString(R.string.library_old_rank))

        binding.cancelBtn.setOnClickListener {
            clickListener?.onCancelClick()
        }
        binding.confirmBtn.setOnClickListener {
            clickListener?.onConfirmClick()
        }
        binding.filter2.setOnStateChangeListener {
            addLevelClickPoint()
            clickListener?.onStateChange()
        }
        binding.filter3.setOnStateChangeListener {
            addThemeClickPoint()
            clickListener?.onStateChange()
        }
        // Checked stores STATUS selection 1 and unchecked stores 0; the point records the new
        // state before the listener is notified.
        binding.readCheckBox.addCheckStateChangeListener {
            if (it) {
                bookFilterHelper.setSelection(1, BookFilterHelper.FilterType.STATUS)
            } else {
                bookFilterHelper.setSelection(0, BookFilterHelper.FilterType.STATUS)
            }
            // 点击埋点
            val clickPointMap = HashMap<String, String>()
            clickPointMap["click_type"] = if (it) "选中" else "取消"
            SensorStatisticsHelper.addPoint(SensorPoints.libraryFilterUnreadClick, clickPointMap)
            clickListener?.onStateChange()
        }
        // Checked stores SORT selection 2 and unchecked stores 0, so the SORT value is never 1
        // from this control.
        binding.rankCheckBox.addCheckStateChangeListener {
            if (it) {
                bookFilterHelper.setSelection(2, BookFilterHelper.FilterType.SORT)
            } else {
                bookFilterHelper.setSelection(0, BookFilterHelper.FilterType.SORT)
            }
            // 点击埋点
            val clickPointMap = HashMap<String, String>()
            clickPointMap["click_type"] = if (it) "选中" else "取消"
            SensorStatisticsHelper.addPoint(SensorPoints.libraryFilterOldOrderByClick, clickPointMap)
            clickListener?.onStateChange()
        }
    }

    private fun addLevelClickPoint() {
        val clickPointMap = HashMap<String, String>()
        // A null level list counts as empty, which gives an empty string and the fixed fallback
        // label.
        val levelStr = prepareArrPoint(bookFilterHelper.filterReqB.lower_level ?: listOf(), levelMap)
        if (!TextUtils.isEmpty(levelStr)) {
            clickPointMap["book_level"] = levelStr
        } else {
            clickPointMap["book_level"] = "全部级别"
        }
        SensorStatisticsHelper.addPoint(SensorPoints.libraryFilterLevelClick, clickPointMap)
    }

    private fun addThemeClickPoint() {
        val clickPointMap = HashMap<String, String>()
        val levelStr = prepareArrPoint(bookFilterHelper.filterReqB.themes ?: listOf(), themeMap)
        if (!TextUtils.isEmpty(levelStr)) {
            clickPointMap["theme"] = levelStr
        } else {
            clickPointMap["theme"] = "全部主题"
        }
        SensorStatisticsHelper.addPoint(SensorPoints.libraryFilterThemeClick, clickPointMap)
    }

    /**
     * Values missing from the map add an empty name but still add a space, e.g. [3, 9] with
     * {3:"A"} builds "A  " and returns "A " after one trailing space is removed; an empty list
     * returns "".
     */
    private fun prepareArrPoint(
        intArr: List<Int>,
        mapOfName: HashMap<Int?, String>
    ): String {
        val levelStr = StringBuilder()
        intArr.forEach {
            val tag = mapOfName[it] ?: ""
            levelStr.append(tag)
            levelStr.append(" ")
        }
        return levelStr.removeSuffix(" ").toString()
    }

    /**
     * A null filterName becomes an empty string, and a null filterValue is kept as a null key.
     */
    private fun ArrayList<LibraryBookFilterBean>.toHashMap(): HashMap<Int?, String> {
        val hashMap = HashMap<Int?, String>()
        for (bean in this) {
            val name = bean.filterName ?: ""
            hashMap[bean.filterValue] = name
        }
        return hashMap
    }

    /**
     * Only the two filter widgets are redrawn; the check boxes keep their current checked state.
     */
    fun refreshAll() {
        binding.filter2.refreshView()
        binding.filter3.refreshView()
    }

    /**
     * The helper is assigned first so both widgets and both check boxes read the new instance, not
     * the default.
     */
    fun setData(hp: BookFilterHelper) {
        bookFilterHelper = hp
        binding.filter2.setType(BookFilterHelper.FilterType.LEVEL, bookFilterHelper, false)
        binding.filter3.setType(BookFilterHelper.FilterType.THEME, bookFilterHelper, false)
        binding.rankCheckBox.setChecked(bookFilterHelper.isOldRank())
        binding.readCheckBox.setChecked(bookFilterHelper.onlyShowUnread())
    }

    fun setClickCbk(listener: FilterClickListener) {
        clickListener = listener
    }

    interface FilterClickListener {
        fun onCancelClick()

        fun onConfirmClick()

        fun onStateChange()
    }
}
