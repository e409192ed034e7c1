/*
 * Builds the concrete binding for flow_exercise26_layout. The public constructor has mapBindings
 * gather the root and six id-bearing views into a seven-slot array, and the private constructor
 * casts slots 1 to 6 into the fields of FlowExercise26LayoutBinding. The dirty-flag long is the
 * only mutable state, and every method touches it only under the instance monitor.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_exercise26_layout. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowExercise26LayoutBindingImpl extends FlowExercise26LayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 1 to 6 in alphabetical id order and keeps slot 0 for the root; R.id.option_rv
     * at 1, for example, is cast to RecyclerView and becomes optionRv.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.option_rv, 1);
        sViewsWithIds.put(R.id.speak, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.toto_state, 4);
        sViewsWithIds.put(R.id.translate, 5);
        sViewsWithIds.put(R.id.word, 6);
    }
    /**
     * The initial all-ones value makes the binding report pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowExercise26LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FlowExercise26LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers exactly. The two ImageViews at 2 and 5 are speak and
        // translate, so a swapped slot would exchange them without any error.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, and after each invalidateAll, until the flags are
            // reset to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as accepted but stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is never an observable change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
