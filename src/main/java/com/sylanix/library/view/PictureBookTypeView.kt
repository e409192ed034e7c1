/*
 * Shows a vertical list of picture book categories grouped under title rows and keeps one category
 * highlighted as the current choice. A tap on a category row sets selectType, whose setter finds
 * the row's adapter position, marks some categories as seen in MMKVStore and scrolls the row into
 * view before the list is refreshed. Only after that is onPositionChangeListener told. The inner
 * adapter reads selectType and the stored seen flags each time it binds a row, so both the
 * highlight and the "new" badge follow that shared state.
 */
package com.sylanix.library.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter
import com.sylanix.lib_common.base.baseadapter.base.ItemViewDelegate
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.library.R
import com.sylanix.library.databinding.ViewPictureBookTypeLayoutBinding
import com.sylanix.library.mvp.libraryentrance.data.PictureBookMenuData
import com.sylanix.library.mvp.libraryentrance.data.PictureBookMenuType
import com.sylanix.library.mvp.libraryentrance.data.PictureBookParentType
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType

class PictureBookTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in initView. The setter only reaches rvBookData when selectPosition is not -1,
     * which needs typeAdapter, and typeAdapter is built after this binding.
     */
    private lateinit var mBindView: ViewPictureBookTypeLayoutBinding
    /**
     * Adapter position of selectType in the full list, header rows included, or -1 when it is not
     * found or the adapter does not exist yet.
     */
    private var selectPosition: Int = -1
    private var typeAdapter: BookTypeAdapter? = null
    /**
     * Called only after a user taps a row. Assigning selectType in code does not call it.
     */
    var onPositionChangeListener: ((type: PictureBookType) -> Unit)? = null
    var selectType: PictureBookType = PictureBookType.RAZ
        set(value) {
            if (field == value) return
            field = value
            // Positions count the title rows too. With data [ParentType, RAZ, Cambridge], choosing
            // Cambridge gives 2.
            selectPosition = typeAdapter?.getDatas()?.indexOf(selectType) ?: -1
            val cacheKey = value.cacheKey
            if (cacheKey != null
                && (value == PictureBookType.Cambridge || value == PictureBookType.ChineseCulture || value == PictureBookType.ShakespeareBook)
            ) {
                // Storing true here makes the adapter hide the "new" badge for this category from
                // now on, because it checks the same key.
                MMKVStore.setValue(cacheKey, true)
            }
            if (selectPosition != -1) {
                checkAndScrollToPosition(selectPosition, mBindView.rvBookData)
            }
        }

    init {
        initView()
        selectPosition = -1
        selectType = PictureBookType.RAZ
    }

    private fun initView() {
        mBindView = ViewPictureBookTypeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initBookDataView()
    }

    private fun initBookDataView() {
        // Builds the adapter before assigning it and the layout manager. checkAndScrollToPosition
        // casts to LinearLayoutManager, so that manager must stay linear.
        mBindView.rvBookData.let { recyclerView ->
            typeAdapter = BookTypeAdapter(
                recyclerView.context,
                PictureBookMenuData.menuData
            ).apply {
                setOnItemClickListener { itemView, holder, pos ->
                    val itemData = getItemData(pos)
                    // Title rows are not PictureBookType, so taps on them do nothing.
                    if (itemData != null && itemData is PictureBookType) {
                        // selectType is set before the listener runs, so the flag is stored and
                        // the scroll and refresh are scheduled by the time callers react.
                        selectType = itemData
                        onPositionChangeListener?.invoke(itemData)
                    }
                }
            }
            recyclerView.adapter = typeAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    private fun checkAndScrollToPosition(selectPosition: Int, recyclerView: RecyclerView) {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Both lookups return -1 when no row is fully visible. The range check then fails and the
        // list scrolls.
        val firstVisibleItemRealPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItemRealPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        // Only fully visible rows count. A half-visible row at the edge still triggers a scroll.
        val readPosIsInListenerArea =
            firstVisibleItemRealPosition <= selectPosition && selectPosition <= lastVisibleItemRealPosition
        if (!readPosIsInListenerArea) {
            recyclerView.smoothScrollToPosition(selectPosition)
        }
        // Refresh after the scroll has had time to start when the item was off screen
        postDelayed({
            // Rebinds every row so that the old selection loses its highlight and the new one
            // gains it.
            typeAdapter?.notifyDataSetChanged()
        }, if (readPosIsInListenerArea) 0L else 100L)
    }

    inner class BookTypeAdapter(ctx: Context, data: List<PictureBookMenuType>) :
        MultiItemTypeAdapter<PictureBookMenuType>(ctx, data) {
        init {
            addItemViewDelegate(object : ItemViewDelegate<PictureBookMenuType> {
                override fun getItemViewLayoutId(): Int {
                    return R.layout.item_picture_book_type_title_layout
                }

                override fun isForViewType(item: PictureBookMenuType, position: Int): Boolean {
                    // Header rows show only an icon taken from the item's resBg.
                    return item is PictureBookParentType
                }

                override fun convert(holder: ViewHolder, t: PictureBookMenuType?, position: Int) {
                    (t as PictureBookParentType).let {
                        holder.getView<ImageView>(R.id.iv_type_title_icon).setImageResource(it.resBg)
                    }
                }
            })
            addItemViewDelegate(object : ItemViewDelegate<PictureBookMenuType> {
                override fun getItemViewLayoutId(): Int {
                    return R.layout.item_picture_book_type_layout
                }

                override fun isForViewType(item: PictureBookMenuType, position: Int): Boolean {
                    return item is PictureBookType
                }

                override fun convert(holder: ViewHolder?, t: PictureBookMenuType?, position: Int) {
                    if (holder == null) return
                    val pictureBookType = t as PictureBookType
                    val lineView = holder.getView<View>(R.id.spilt_line)
                    lineView.layoutParams.apply {
                        // These two categories get the wider divider, and all others get the
                        // narrower one.
                        width = if (t == PictureBookType.ChineseCulture || t == PictureBookType.ShakespeareBook) {
                            resources.getDimensionPixelOffset(R.dimen.dp_84)
                        } else {
                            resources.getDimensionPixelOffset(R.dimen.dp_64)
                        }
                    }
                    val lineIsVisible =
                        getDatas().getOrNull(position - 1).let { nullableBean -> nullableBean != null && nullableBean is PictureBookType }
                    lineView.visibility = if (lineIsVisible) View.VISIBLE else View.GONE
                    val tvTypeName = holder.getView<TextView>(R.id.tv_type_name)
                    val ivTypeSelect = holder.getView<ImageView>(R.id.iv_type_select)
                    val ivTypeVip = holder.getView<ImageView>(R.id.iv_type_vip)
                    val ivTypeNew = holder.getView<ImageView>(R.id.iv_type_new)
                    ivTypeVip.visibility = if (pictureBookType.isVip == true) View.VISIBLE else View.GONE
                    val cacheKey = pictureBookType.cacheKey
                    if (cacheKey != null) {
                        if (pictureBookType == PictureBookType.Cambridge ||
                            pictureBookType == PictureBookType.ChineseCulture ||
                            pictureBookType == PictureBookType.ShakespeareBook
                        ) {
                            // The badge stays until the setter has stored true for this key, that
                            // is, until the user has selected the category once.
                            ivTypeNew.visibility = if (MMKVStore.getValue(cacheKey, false)) View.GONE else View.VISIBLE
                        }
                    } else {
                        ivTypeNew.visibility = View.GONE
                    }
                    tvTypeName.text = pictureBookType.typeName
                    // Compares against the current selectType rather than selectPosition, so the
                    // highlight is right even when the position is -1.
                    val isCurrentPosition = selectType == t
                    tvTypeName.setTextColor(if (isCurrentPosition) Color.parseColor("#F07E21") else Color.parseColor("#E55264AC"))
                    tvTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isCurrentPosition) 16f else 14f)
                    ivTypeSelect.visibility = if (isCurrentPosition) View.VISIBLE else View.INVISIBLE
                }
            })
        }
    }
}
