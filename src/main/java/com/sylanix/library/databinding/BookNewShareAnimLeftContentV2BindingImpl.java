/*
 * Fills BookNewShareAnimLeftContentV2Binding from a six-slot array that mapBindings builds from
 * the id table. The root FrameLayout in slot 0 becomes the public llLeftContent field instead of a
 * private root field. With no variables, the only state is the dirty flag: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class BookNewShareAnimLeftContentV2BindingImpl extends BookNewShareAnimLeftContentV2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 5. Slot 0 stays for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_book_img, 1);
        sViewsWithIds.put(R.id.fl_play_parent, 2);
        sViewsWithIds.put(R.id.iv_play_words, 3);
        sViewsWithIds.put(R.id.iv_bg_play, 4);
        sViewsWithIds.put(R.id.tv_fraction, 5);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public BookNewShareAnimLeftContentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BookNewShareAnimLeftContentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order. For example, slot 2 (fl_play_parent) goes first
        // and slot 0 (the root) goes fifth as llLeftContent.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // The root is reached through llLeftContent, since it was passed in as slot 0.
        this.llLeftContent.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so a first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one bit in use replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Same lock as the flag's writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // True for every id; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, as no expressions are bound.
            mDirtyFlags = 0;
        }
    }
}
