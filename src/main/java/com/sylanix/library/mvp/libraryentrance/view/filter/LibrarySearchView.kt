/*
 * Wraps a search layout with an edit field, a delete icon, a zoom icon and a background. Each text
 * change restyles the view, but the listener hears about content only when the user presses the
 * keyboard's search action or taps delete. Both of those paths also hide the soft keyboard.
 */
package com.sylanix.library.mvp.libraryentrance.view.filter

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.databinding.LibraryTxSearchViewBinding

class LibrarySearchView @JvmOverloads constructor(context:Context,attrs:AttributeSet? = null):FrameLayout(context,attrs) {

    private lateinit var binding: LibraryTxSearchViewBinding
    /**
     * Single listener slot: a later addSearchLis replaces the earlier one. While it is null,
     * searches and clears only update the view.
     */
    private var lis: OnSearchEditChangeListener? = null
    interface OnSearchEditChangeListener{
        fun onSearchContentChange(content: String)
    }

    init {
        binding = LibraryTxSearchViewBinding.inflate(LayoutInflater.from(context), this, true)
        // afterTextChanged also runs for the setText("") in the delete handler, so clearing
        // restores the empty-state styling with no extra call.
        binding.searchContentEdit.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                refreshViewByContent(s.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.searchDeleteIv.onceClick {
            binding.searchContentEdit.setText("")
            // The listener is called directly because the TextWatcher only restyles the view and
            // never notifies it.
            lis?.onSearchContentChange("")
            hideSoftKeyboard()
        }
        binding.searchContentEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                lis?.onSearchContentChange(binding.searchContentEdit.editableText.toString())
                hideSoftKeyboard()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }
    }
    fun addSearchLis(li: OnSearchEditChangeListener){
        this.lis = li
    }

    /**
     * Empty text hides the delete icon and cursor, shows the zoom icon and uses the same
     * background colour with alpha 0x80, about half opaque. Any non-empty text switches all four
     * back.
     */
    private fun refreshViewByContent(content:String){
        if (TextUtils.isEmpty(content)){
            binding.searchDeleteIv.visibility = View.GONE
            binding.searchZoomLay.visibility = View.VISIBLE
            binding.searchContentEdit.isCursorVisible = false
            binding.searchBgLay.delegate.setBackgroundColor(Color.parseColor("#80FFFEF6"))
        }else{
            binding.searchDeleteIv.visibility = View.VISIBLE
            binding.searchZoomLay.visibility = View.GONE
            binding.searchContentEdit.isCursorVisible = true
            binding.searchBgLay.delegate.setBackgroundColor(Color.parseColor("#FFFEF6"))
        }
    }
    /**
     * Defaults to the edit field, whose window token names the window to hide input from. Any
     * exception is printed and swallowed.
     */
    private fun hideSoftKeyboard(view: View = this.binding.searchContentEdit) {
        try {
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
