/*
 * Builds the category tab list from text views created in code rather than inflated from a layout.
 * Each bind sets the label and the selected state, then replaces the view's layout params. As a
 * result, the selected tab is drawn at 120×38 dp and the others at 102×32 dp. The text color comes
 * from a color state list, so toggling isSelected can also change the color.
 */
package com.example.movie.movie.v2

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.example.movie.R

class CinemaCategoryAdapter : BaseListAdapter<CinemaCategory, CinemaCategoryAdapter.CategoryViewHolder>(CinemaCategoryDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val view = AppCompatTextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(parent.context.resources.getColorStateList(R.color.movie_category_text))
            setBackgroundResource(R.drawable.movie_category_bg)
            // Text sits at the end edge and is vertically centered, with 18 dp of right padding as
            // its only inset.
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            setPadding(0, 0, DensityUtils.dp2px(this.context, 18f), 0)
            includeFontPadding = false
            setTypeface(typeface, Typeface.BOLD)
        }
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // When there is no item at this position, the bind returns before anything is set, so the
        // holder keeps whatever it showed last.
        val item = getItemByPosition(position) ?: return
        super.onBindViewHolder(holder, position)
        holder.view.apply {
            text = item.name
            isSelected = item.isSelect
            layoutParams = if (item.isSelect) {
                ViewGroup.LayoutParams(DensityUtils.dp2px(this.context, 120f), DensityUtils.dp2px(this.context, 38f))
            } else {
                ViewGroup.LayoutParams(DensityUtils.dp2px(this.context, 102f), DensityUtils.dp2px(this.context, 32f))
            }
        }
    }

    inner class CategoryViewHolder(val view: AppCompatTextView) : RecyclerView.ViewHolder(view)
}
