/*
 * Fills DialogOneKeyReloginIntroBinding from an inflated tree. mapBindings puts the root
 * ConstraintLayout at slot 0 and the content frame, text and close button at slots 1 to 3, and the
 * private constructor casts them into the superclass. Nothing is bound to data, so the binding
 * only tracks, with one lock-guarded flag, whether a rebind is pending.
 */
package com.sylanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sylanix.usercenter.R;

public class DialogOneKeyReloginIntroBindingImpl extends DialogOneKeyReloginIntroBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogOneKeyReloginIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size, 4, covers the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogOneKeyReloginIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btn_close sits at slot 3 but is the first parameter, matching the superclass order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[1]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first pass it requests sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No observable fields are registered, so no change here asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, and it makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
