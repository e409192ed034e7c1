/*
 * Binds the activity_preview_word_v3 layout to its two views, the content container and the back
 * button, and binds no data. mapBindings fills a three-slot array: the root RelativeLayout in slot
 * 0, fl_content_container in slot 1 and iv_back in slot 2. The constructor marks the binding dirty
 * through invalidateAll, and executeBindings only clears that flag because there are no variables.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ActivityPreviewWordV3BindingImpl extends ActivityPreviewWordV3Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices the private constructor reads, such as iv_back
        // at 2 being cast to LabeledImageButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content_container, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPreviewWordV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 3 covers the root slot plus the two id slots. Adding an id without raising the
        // count leaves no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewWordV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that no observable fields are watched. The views follow the
        // superclass parameter order, which here matches the slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.sylanix.lib.widget.LabeledImageButton) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker tag so that setRootTag can attach this binding to the root for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit and means a full rebind is due. It is set under the
                // lock shared with hasPendingBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is reported as set, yet the value is not kept anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without tracked observables, no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no views to update and only resets the flag, so hasPendingBindings then
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
