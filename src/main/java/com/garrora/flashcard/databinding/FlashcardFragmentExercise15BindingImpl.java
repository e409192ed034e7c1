/*
 * Fills in the exercise-15 binding. The static table gives each view id a slot, mapBindings
 * collects the views into a 10-element array, and the private constructor casts them into the base
 * fields. The dirty flag, read and written under the object's monitor, marks a pending pass. The
 * pass only clears it because nothing is bound.
 */
package com.garrora.flashcard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

public class FlashcardFragmentExercise15BindingImpl extends FlashcardFragmentExercise15Binding {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root takes slot 0 and the nine ids take slots 1 to 9, so the array size is 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_word, 2);
        sViewsWithIds.put(R.id.iv_speaker, 3);
        sViewsWithIds.put(R.id.option_container, 4);
        sViewsWithIds.put(R.id.options1, 5);
        sViewsWithIds.put(R.id.options2, 6);
        sViewsWithIds.put(R.id.options3, 7);
        sViewsWithIds.put(R.id.options4, 8);
        sViewsWithIds.put(R.id.iv_next, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FlashcardFragmentExercise15BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Raise the 10 whenever an id with a higher slot is added, or mapBindings has nowhere to
        // put it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FlashcardFragmentExercise15BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[9] from R.id.iv_next becomes ivNext. bindings[2] from R.id.tv_word is cast to
        // AppCompatTextView for tvWord. bindings[5] to bindings[8] become options1 to options4 in
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.garrora.flashcard.view.LetterOptionView) bindings[5]
            , (com.garrora.flashcard.view.LetterOptionView) bindings[6]
            , (com.garrora.flashcard.view.LetterOptionView) bindings[7]
            , (com.garrora.flashcard.view.LetterOptionView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // This cast throws if the layout's root is not a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value is replaced by 0x1 here, leaving one pass queued.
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
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id without keeping the value.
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
            // After this, hasPendingBindings stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
