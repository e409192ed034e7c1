/*
 * Binds the word-card item layout without any data variables. A static table maps seven view ids
 * to slots 1 to 7 of the bindings array, and slot 0 holds the root ConstraintLayout. The
 * constructor hands those views to the superclass typed as the layout's widgets. Because nothing
 * is observed or bound, the only state is mDirtyFlags: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports true while it is nonzero, and executeBindings clears it.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylanix.library.R;

public class ViewWordCardItemViewAbBindingImpl extends ViewWordCardItemViewAbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; the ids listed here
        // are the views kept as fields, and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.key_word_item_bg, 1);
        sViewsWithIds.put(R.id.key_word_img_fl, 2);
        sViewsWithIds.put(R.id.key_word_img_iv, 3);
        sViewsWithIds.put(R.id.key_word_item_en_tv, 4);
        sViewsWithIds.put(R.id.key_word_lock_view, 5);
        sViewsWithIds.put(R.id.word_trans_tv, 6);
        sViewsWithIds.put(R.id.key_word_collect_iv, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewWordCardItemViewAbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus the seven ids in sViewsWithIds, so it must grow if an id is
        // added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewWordCardItemViewAbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange never
        // reacting to a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[5]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[6]
            );
        // mapBindings puts the root view at index 0, so this cast holds only while the layout's
        // root is a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout's own tag on the root is cleared, and setRootTag then tags the root with this
        // binding object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction so the first scheduled pass runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because this binding has no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it, so a write on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled, so the value is not stored anywhere and the method returns
        // true for every id.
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
            // With no expressions to evaluate, a binding pass only resets the flag, which makes
            // hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
