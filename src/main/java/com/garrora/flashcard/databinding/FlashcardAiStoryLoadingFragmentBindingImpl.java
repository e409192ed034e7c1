/*
 * Connects the story-loading layout to its binding. The static id table tells mapBindings which
 * view goes in which array slot, and the private constructor casts those slots into the base
 * class's view fields. A single dirty-flag word records whether a binding pass is still pending.
 * No variables are bound, so a pass does nothing but clear that flag.
 */
package com.garrora.flashcard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

public class FlashcardAiStoryLoadingFragmentBindingImpl extends FlashcardAiStoryLoadingFragmentBinding {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root view. The six ids here take slots 1 to 6, which is why
        // mapBindings below is asked for an array of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_book, 1);
        sViewsWithIds.put(R.id.loading_text, 2);
        sViewsWithIds.put(R.id.loading_card, 3);
        sViewsWithIds.put(R.id.loading_thinking, 4);
        sViewsWithIds.put(R.id.loading_progress, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FlashcardAiStoryLoadingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // If an id is added to the table, the 7 must grow with it, or the new slot falls past the
        // end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlashcardAiStoryLoadingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id table picks the slot and the base constructor fixes the argument order. For
        // example, bindings[5], filled from R.id.loading_progress, is cast to TextView and passed
        // third.
        super(bindingComponent, root, 0
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is all ones here. This call
        // then replaces it with the single bit 0x1 and queues a rebind.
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
            // Zeroing the flags is the whole pass. After it, hasPendingBindings returns false
            // until invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
