/*
 * Binds activity_print_home to its back button and two LinearLayout entries, and has no data
 * variables. mapBindings puts the root ConstraintLayout in slot 0 and the three id views in slots
 * 1 to 3. The constructor hands them to the superclass and schedules one pass with invalidateAll.
 * That pass only clears the dirty flag, so hasPendingBindings returns false once it has run.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ActivityPrintHomeBindingImpl extends ActivityPrintHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids are ordered btn_back, llWord, llPhonics, which gives llWord slot 2 and llPhonics
        // slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.llWord, 2);
        sViewsWithIds.put(R.id.llPhonics, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPrintHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 is one root slot plus three id slots, and it must grow whenever an id is
        // added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPrintHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes btnBack, llPhonics, llWord in that order, so slot 3 is passed
        // before slot 2. A new entry must follow the parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (com.sylanix.lib.widget.LabeledImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the marker tag lets setRootTag attach this binding to the root, which is how
        // the binding is later found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-rebind bit while holding the lock that hasPendingBindings
                // and executeBindings also take.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due, for example between invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, there is nothing whose change could mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
