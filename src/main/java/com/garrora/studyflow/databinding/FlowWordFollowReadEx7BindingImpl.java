/*
 * Implements the follow-read binding. The static table gives each view id a slot, mapBindings
 * fills an array with the root and those views, and the private constructor casts each slot to its
 * field type before passing it to the parent. The layout has no variables, so the dirty flag only
 * tracks whether a rebind is pending, and executeBindings just clears it.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_word_follow_read_ex7. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowWordFollowReadEx7BindingImpl extends FlowWordFollowReadEx7Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 8 give the order of the bindings array that the private constructor
        // reads; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_next, 1);
        sViewsWithIds.put(R.id.iv_pic, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.iv_record, 4);
        sViewsWithIds.put(R.id.iv_replay, 5);
        sViewsWithIds.put(R.id.toto_state, 6);
        sViewsWithIds.put(R.id.tv_txt, 7);
        sViewsWithIds.put(R.id.tv_word, 8);
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll leaves bit 0 set, and any nonzero
     * value reports pending bindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowWordFollowReadEx7BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FlowWordFollowReadEx7BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[i] follows the slot numbers in sViewsWithIds; for example R.id.iv_record has
        // slot 4, so bindings[4] is cast to RecordingViewImplV3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.sylanix.lib.widget.recording.view.RecordingViewImplV3) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root so that a later bind on it returns this binding.
        setRootTag(root);
        // Leaves a rebind pending from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag in use, as no variables exist to set more.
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
        // Returns true for any id without storing the value, since the layout has no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole rebind is this reset; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
