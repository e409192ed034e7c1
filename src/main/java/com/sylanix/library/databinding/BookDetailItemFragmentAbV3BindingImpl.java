/*
 * Collects the ten named views of the book_detail_item_fragment_ab_v3 layout plus its FrameLayout
 * root, then passes the named views to the parent by position. mapBindings fills an 11-slot array
 * from sViewsWithIds, and the root stays private in mboundView0. No variable or observable is
 * bound, so invalidateAll, hasPendingBindings and executeBindings only set, read and clear a dirty
 * flag under the object lock.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class BookDetailItemFragmentAbV3BindingImpl extends BookDetailItemFragmentAbV3Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the ids' order: book_detail_title is 1 and book_normal_container is 10, with
     * slot 0 left for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.book_detail_title, 1);
        sViewsWithIds.put(R.id.book_detail_level, 2);
        sViewsWithIds.put(R.id.book_detail_words_count, 3);
        sViewsWithIds.put(R.id.ll_book_theme, 4);
        sViewsWithIds.put(R.id.book_detail_theme, 5);
        sViewsWithIds.put(R.id.book_detail_reading_time, 6);
        sViewsWithIds.put(R.id.ll_picture_book_level, 7);
        sViewsWithIds.put(R.id.iv_picture_book_level, 8);
        sViewsWithIds.put(R.id.book_op_top, 9);
        sViewsWithIds.put(R.id.book_normal_container, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BookDetailItemFragmentAbV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BookDetailItemFragmentAbV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index-to-parameter pairs follow the parent signature, not slot order: bindings[2]
        // (book_detail_level) goes first and bindings[1] (book_detail_title) fourth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag records this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it marks the binding for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
