/*
 * Locates the root ConstraintLayout and four id'd views of the step-one layout by index, passes
 * the views to the parent constructor, and tags the root with this binding. No variables or
 * expressions exist, so the dirty flag set by invalidateAll is only cleared by executeBindings.
 * hasPendingBindings is true until that first pass.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LpStudyPlanFragmentStep1V3BindingImpl extends LpStudyPlanFragmentStep1V3Binding {

    /**
     * No included layouts are nested, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The indexes run in this order: week-day view 1, surface 2, loading text 3, next-step
        // text 4, with the root at 0.
        sViewsWithIds.put(com.sylanix.learningplan.R.id.lp_week_day_view, 1);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.video_player_surface, 2);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.tv_words_loading, 3);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.lp_step1_next_step, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LpStudyPlanFragmentStep1V3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers the root plus the four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LpStudyPlanFragmentStep1V3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes next-step first, so the views are passed as bindings[4], bindings[1],
        // bindings[3] and bindings[2]; for example, tvWordsLoading gets slot 3 from
        // R.id.tv_words_loading.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (com.sylanix.learningplan.study_plan.view.LpPlanWeekDayChooseV3View) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.view.SurfaceView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root has no expressions, so its layout tag is cleared before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Moves from the all-ones starting value to bit 1, so a pass stays pending until
            // executeBindings writes 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock that guards every write of the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no view takes an expression value.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so nothing is observed and no rebind is ever
        // requested from here.
        return false;
    }
}
