/*
 * Concrete binding for view_speak_svga_v5. mapBindings collects the root and three child views
 * into a four-slot array, and the private constructor casts them into the base class fields.
 * Nothing in this class writes to any view, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a dirty flag, each under a lock on this object.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.QMUIProgressBar;
import com.sylanix.library.R;

public class ViewSpeakSvgaV5BindingImpl extends ViewSpeakSvgaV5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a slot in the bindings array: ivRecord at 1, record_progress_bar at 2 and
        // pb_preparing at 3. Slot 0 is kept for the root, which is why mapBindings is told to
        // allocate 4.
        sViewsWithIds.put(R.id.ivRecord, 1);
        sViewsWithIds.put(R.id.record_progress_bar, 2);
        sViewsWithIds.put(R.id.pb_preparing, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewSpeakSvgaV5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSpeakSvgaV5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the base constructor's parameters, not in slot
        // order. For example, slot 3 (pb_preparing) goes to pbPreparing ahead of slot 2, which
        // goes to recordProgressBar.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[3]
            , (QMUIProgressBar) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a single pending bit in place of the all-ones start value and schedules a rebind,
        // so a new binding reports pending until its first executeBindings.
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
