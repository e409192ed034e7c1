/*
 * Concrete binding for a ConstraintLayout-rooted layout with twelve id-tagged views. The public
 * constructor finds them in one walk via mapBindings, feeds them to the parent in its parameter
 * order, links the root to this binding and requests a rebind. Nothing is bound from data, so the
 * dirty flag is the only state, and it is read and written under the instance lock.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LevelConfigStartLayoutBindingImpl extends LevelConfigStartLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and the ids take slots 1 to 12, which is why 13 is passed as the
        // array size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylanix.learningplan.R.id.rv_level_config, 1);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.start_title, 2);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.start_content_bg, 3);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.level_title, 4);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.level_age, 5);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.level_suggest_reading_time, 6);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.level_words_count, 7);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.level_blue_value, 8);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.level_des_container, 9);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.level_suggest, 10);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.level_study_getting, 11);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.start_submit, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LevelConfigStartLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LevelConfigStartLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are reordered to match the parent's parameters. For example, bindings[5] is
        // level_age and goes to levelAge, and bindings[1] is rv_level_config and goes to
        // rvLevelConfig. Each cast must agree with that view's type in the layout.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.ScrollView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout's plain tag is cleared, then setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. No view is written, so running it again has no visible effect.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
