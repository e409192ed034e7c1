/*
 * Two-tab switch between a local and a country ranking. Either tab marks itself selected with a
 * highlighted background and then calls the matching listener method. The view's only selection
 * state is the views' own isSelected flags, which getCurrentLocation reads back. select always
 * calls reset first, so at most one tab is highlighted at a time.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.databinding.LiararyRankNewTabViewBinding

class LibraryRankTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LiararyRankNewTabViewBinding

    var listener:LibraryRankTabListener? = null

    init {
        binding = LiararyRankNewTabViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Starts with neither tab selected, so the caller must call select to show an initial
        // choice.
        reset()

        binding.tvLocationLocal.onceClick {
            // The selection is updated before the callback runs, so the listener can read the new
            // value through getCurrentLocation.
            select(0)
            listener?.onLocalSelected()
        }

        binding.tvLocationCountry.onceClick {
            select(1)
            listener?.onCountrySelected()
        }
    }

    fun reset() {
        binding.tvLocationCountry.isSelected = false
        binding.tvLocationLocal.isSelected = false

        binding.tvLocationCountry.setBackgroundResource(R.drawable.shape_bg_ffffff_raduice_16)
        binding.tvLocationLocal.setBackgroundResource(R.drawable.shape_bg_ffffff_raduice_16)
    }

    /**
     * Positions other than 0 or 1 leave both tabs cleared, since reset runs first and the else
     * branch does nothing.
     */
    fun select(pos: Int) {
        reset()
        when (pos) {
            0 -> {
                binding.tvLocationLocal.isSelected = true
                binding.tvLocationLocal.setBackgroundResource(R.drawable.shape_bg_ffb128_raduice_16)
            }

            1 -> {
                binding.tvLocationCountry.isSelected = true
                binding.tvLocationCountry.setBackgroundResource(R.drawable.shape_bg_ffb128_raduice_16)
            }

            else -> {}
        }
    }

    /**
     * Returns 1 whenever the local tab is not selected, including when no tab is selected after
     * reset.
     */
    fun getCurrentLocation(): Int {
        return if (binding.tvLocationLocal.isSelected) 0 else 1
    }

    /**
     * Changes only the local tab's label and leaves its selection state unchanged.
     */
    fun setLocalName(place: String) {
        binding.tvLocationLocal.text = place
    }

    interface LibraryRankTabListener {
        fun onLocalSelected()
        fun onCountrySelected()
    }
}
