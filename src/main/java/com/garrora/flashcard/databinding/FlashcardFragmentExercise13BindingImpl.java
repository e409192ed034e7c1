/*
 * Fills in the exercise-13 binding. A static table maps each view id to a slot, mapBindings walks
 * the inflated tree into an array of those slots, and the private constructor casts the slots into
 * the nine fields of FlashcardFragmentExercise13Binding. The dirty flag, guarded by this object's
 * monitor, is set by invalidateAll and cleared by executeBindings. Nothing else changes during a
 * binding pass.
 */
package com.garrora.flashcard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

public class FlashcardFragmentExercise13BindingImpl extends FlashcardFragmentExercise13Binding {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 9 in the order listed and the root takes slot 0, giving the array
        // size of 10 passed to mapBindings below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_speaker, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_word, 3);
        sViewsWithIds.put(R.id.cl_option_container, 4);
        sViewsWithIds.put(R.id.pov_option1, 5);
        sViewsWithIds.put(R.id.pov_option2, 6);
        sViewsWithIds.put(R.id.pov_option3, 7);
        sViewsWithIds.put(R.id.pov_option4, 8);
        sViewsWithIds.put(R.id.iv_next, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FlashcardFragmentExercise13BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size must be one more than the highest slot in sViewsWithIds; here the highest is 9,
        // so the size is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FlashcardFragmentExercise13BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order. bindings[4] from
        // R.id.cl_option_container becomes clOptionContainer, bindings[9] from R.id.iv_next
        // becomes ivNext, and bindings[1] from R.id.iv_speaker becomes ivSpeaker.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.garrora.flashcard.view.PictureOptionView) bindings[5]
            , (com.garrora.flashcard.view.PictureOptionView) bindings[6]
            , (com.garrora.flashcard.view.PictureOptionView) bindings[7]
            , (com.garrora.flashcard.view.PictureOptionView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a ConstraintLayout, or this cast throws.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value from the field initializer with 0x1, so exactly one
        // pass is pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Holding the monitor keeps this write from racing with the clear in
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored; any variableId is reported as handled.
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
            // Once this is zero, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
