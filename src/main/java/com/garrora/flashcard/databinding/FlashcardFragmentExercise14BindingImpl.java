/*
 * Fills in the exercise-14 binding. mapBindings places the RelativeLayout root in slot 0 and the
 * tv_title Button in slot 1, and the constructor passes that Button to the base class. A dirty
 * flag tracks the one pending pass, which only clears it.
 */
package com.garrora.flashcard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

public class FlashcardFragmentExercise14BindingImpl extends FlashcardFragmentExercise14Binding {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only one id is listed, so the array handed to mapBindings has size 2: the root plus this
        // Button.
        sViewsWithIds.put(R.id.tv_title, 1);
    }
    private final android.widget.RelativeLayout rootLayout;

    public FlashcardFragmentExercise14BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FlashcardFragmentExercise14BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be a Button, since the base field tvTitle is typed Button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        // The root of this layout is a RelativeLayout, unlike the ConstraintLayout roots of the
        // other exercises.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag goes from all ones to 0x1, and a rebind is queued.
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
            // Stays true from invalidateAll until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            // The only work in a pass is resetting the flag under the same lock invalidateAll
            // uses.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
