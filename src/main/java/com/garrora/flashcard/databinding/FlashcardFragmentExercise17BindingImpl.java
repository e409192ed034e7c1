/*
 * Fills in the exercise-17 binding. The id table gives each of seven views a slot after the root,
 * mapBindings collects them into an 8-element array, and the constructor casts them into the base
 * fields, including the recording view. The dirty flag marks a pending pass, and executeBindings
 * only clears it.
 */
package com.garrora.flashcard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

public class FlashcardFragmentExercise17BindingImpl extends FlashcardFragmentExercise17Binding {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list order sets the slots, from llCard at slot 1 to iv_next at slot 7, so with the
        // root the array needs 8 entries.
        sViewsWithIds.put(R.id.llCard, 1);
        sViewsWithIds.put(R.id.iv_picture, 2);
        sViewsWithIds.put(R.id.tv_word, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_speaker, 5);
        sViewsWithIds.put(R.id.ivRecord, 6);
        sViewsWithIds.put(R.id.iv_next, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FlashcardFragmentExercise17BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 8 must exceed the highest slot, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FlashcardFragmentExercise17BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6] from R.id.ivRecord is cast to the recording view for ivRecord. bindings[1]
        // from R.id.llCard becomes llCard, and bindings[7] becomes ivNext.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.sylanix.lib.widget.recording.view.RecordingViewImpl) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root is a ConstraintLayout, while the card inside it is a LinearLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves the flag from all ones to 0x1 and queues a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This write and the clear in executeBindings share this object's monitor.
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
        boolean variableSet = true;
            // The value is ignored and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
