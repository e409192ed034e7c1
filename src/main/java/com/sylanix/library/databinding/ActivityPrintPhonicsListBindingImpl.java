/*
 * Binds activity_print_phonics_list to a back button, tabs, a ViewPager2 book list and a print
 * LinearLayout, with no data variables. mapBindings fills five slots: slot 0 holds the root
 * ConstraintLayout and slots 1 to 4 hold the id views. The constructor passes the cast views to
 * the superclass and calls invalidateAll. The single pending pass only resets mDirtyFlags.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ActivityPrintPhonicsListBindingImpl extends ActivityPrintPhonicsListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 4 in the order btn_back, tabLayout, vpBookList, llPrint, so
        // llPrint ends up in slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.vpBookList, 3);
        sViewsWithIds.put(R.id.llPrint, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPrintPhonicsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 5 is one root slot plus four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPrintPhonicsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameters btnBack, llPrint, tabLayout, vpBookList,
        // so bindings[4] goes second. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (com.sylanix.lib.widget.LabeledImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout marker tag so that setRootTag can bind this object to the root view for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-rebind bit under the same monitor that hasPendingBindings
                // reads through.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes a bound value, so the pass only sets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
