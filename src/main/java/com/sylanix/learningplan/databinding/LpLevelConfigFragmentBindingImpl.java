/*
 * Builds the concrete binding for lp_level_config_fragment. When the class loads, a static table
 * gives each id'd view an index. The public constructor has mapBindings walk the inflated tree
 * into an array ordered by those indices. The private constructor then casts each slot and passes
 * it, in the parent's parameter order, up to the field assignments. After that the binding carries
 * a one-bit dirty flag. invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it; all three take the lock on this.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

/**
 * Declares no variables or expressions, so its binding cycle only sets and clears a flag.
 */
public class LpLevelConfigFragmentBindingImpl extends LpLevelConfigFragmentBinding {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.current_level_rv, 1);
        sViewsWithIds.put(R.id.level_config_target_level_tv, 2);
        sViewsWithIds.put(R.id.modify_target_level_tv, 3);
        sViewsWithIds.put(R.id.current_level_round_frame_bg, 4);
        sViewsWithIds.put(R.id.current_level_content_tv, 5);
        sViewsWithIds.put(R.id.current_level_bottom_bg, 6);
        sViewsWithIds.put(R.id.current_level_progress_view, 7);
        sViewsWithIds.put(R.id.current_progress_describe_tv2, 8);
        sViewsWithIds.put(R.id.current_level_lans_group, 9);
        sViewsWithIds.put(R.id.lans_describe_tv, 10);
        sViewsWithIds.put(R.id.lans_content_tv, 11);
        sViewsWithIds.put(R.id.total_read_num_group, 12);
        sViewsWithIds.put(R.id.total_read_num_describe_tv, 13);
        sViewsWithIds.put(R.id.total_read_num_content_tv, 14);
        sViewsWithIds.put(R.id.current_level_newCurriculum_lay, 15);
        sViewsWithIds.put(R.id.newCurriculum_describe_tv, 16);
        sViewsWithIds.put(R.id.newCurriculum_content_tv, 17);
        sViewsWithIds.put(R.id.stage_content_bg_lay, 18);
        sViewsWithIds.put(R.id.stage_describe_tv, 19);
        sViewsWithIds.put(R.id.level_config_next_step_lay, 20);
        sViewsWithIds.put(R.id.level_config_next_step_iv, 21);
        sViewsWithIds.put(R.id.level_config_next_step_tv, 22);
        sViewsWithIds.put(R.id.lp_target_bubble_top, 23);
        sViewsWithIds.put(R.id.lp_target_bubble_bottom, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LpLevelConfigFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 25 slots: 0 for the root ConstraintLayout plus indices 1 to 24 from
        // sViewsWithIds. Any view whose id is not in the table is skipped and its slot stays
        // empty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LpLevelConfigFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the table, not the parameter order. For example, current_level_bottom_bg
        // was given 6, so bindings[6] becomes the first argument, currentLevelBottomBg; the
        // RecyclerView at index 1 is the seventh argument.
        super(bindingComponent, root, 0
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (com.sylanix.learningplan.level.view.LevelStudyProgressView) bindings[7]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the inflated root carried, so that setRootTag can reuse the tag slot for
        // this binding.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it
        // rather than map the tree again.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. The field starts as all ones, and the constructor's call
                // here narrows it to 1.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial all-ones, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variableId as accepted and stores nothing, since this binding has no
        // variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so no change is ever handled and no
        // rebind follows.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flag under the same lock as invalidateAll is the entire rebind, because
        // there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
