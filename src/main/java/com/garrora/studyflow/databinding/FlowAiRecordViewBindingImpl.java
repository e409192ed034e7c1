/*
 * Wraps flow_ai_record_view. It finds ten views by id, hands them to the superclass constructor in
 * a fixed slot order, and afterwards only tracks whether a rebind is pending. The constructor maps
 * the tree, tags the root with this binding and calls invalidateAll, and requestRebind leads to
 * executeBindings, which only zeroes mDirtyFlags. hasPendingBindings and both writers use the
 * instance lock, so a check on one thread sees a write made on another.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_ai_record_view. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowAiRecordViewBindingImpl extends FlowAiRecordViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets its own slot from 1 to 10, with the root in slot 0. These numbers must
        // match the index each cast reads in the private constructor: for example,
        // ai_record_bg_circle is in slot 2 and is read as a RoundFrameLayout.
        sViewsWithIds.put(R.id.ai_microphone_lay, 1);
        sViewsWithIds.put(R.id.ai_record_bg_circle, 2);
        sViewsWithIds.put(R.id.ai_record_microphone, 3);
        sViewsWithIds.put(R.id.ai_record_warning_tv, 4);
        sViewsWithIds.put(R.id.ai_recording_bg_lay, 5);
        sViewsWithIds.put(R.id.ai_recording_cancel_iv, 6);
        sViewsWithIds.put(R.id.ai_recording_complete_iv, 7);
        sViewsWithIds.put(R.id.ai_recording_intro_tv, 8);
        sViewsWithIds.put(R.id.ai_recording_lay, 9);
        sViewsWithIds.put(R.id.ai_recording_time_tv, 10);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowAiRecordViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 11 covers the root at index 0 and the ten mapped ids at indices 1 through 10; a
        // smaller value would leave indices that the constructor reads outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FlowAiRecordViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor's parameters. Each cast must match the
        // view class used in the layout for that id, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[4]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
}
