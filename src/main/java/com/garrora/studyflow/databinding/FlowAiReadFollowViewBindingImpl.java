/*
 * Concrete binding for flow_ai_read_follow_view. It scans the inflated tree once into a 13-slot
 * array: slot 0 holds the ConstraintLayout root and slots 1 to 12 hold the views with IDs. The
 * views are then reordered into the parent's field order. The layout declares no variables or
 * expressions, so the dirty-flag cycle only sets a bit in invalidateAll and clears it in
 * executeBindings.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FlowAiReadFollowViewBindingImpl extends FlowAiReadFollowViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each ID to its slot, from guideline at 1 to the next button at 12; slot 0 is for
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrora.studyflow.R.id.guideline, 1);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_mask, 2);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_anchor, 3);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_bg, 4);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_content_tv, 5);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_recording_view, 6);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_result_iv, 7);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_translate_iv, 8);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_speaker_iv, 9);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_exit_anchor, 10);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_exit_iv, 11);
        sViewsWithIds.put(com.garrora.studyflow.R.id.ai_read_follow_next, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FlowAiReadFollowViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the root plus the twelve mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FlowAiReadFollowViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given by sViewsWithIds. For example, the speaker image is the
        // tenth argument but takes bindings[9], and the translate image comes next with
        // bindings[8], because translate maps to 8 and speaker to 9.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (com.sylanix.lib.widget.roundview.RoundConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[2]
            , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[12]
            , (com.garrora.ai.tutor.view.RecordingView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            );
        // The root has no ID and no public field, so it is kept privately from slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else can be dirty.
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
        // Returns true for every id even though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bind step has nothing to set, so it only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
