/*
 * Builds the AI home binding by collecting the root ConstraintLayout and fifteen views by id in
 * one pass over the view tree. It then hands the views to the parent constructor. sViewsWithIds
 * maps each view id to a slot in the bindings array, with slot 0 holding the root. Nothing in the
 * layout is bound to data, so the dirty-flag cycle carries a single invalidate bit 0x1.
 * invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package com.garrora.flashcard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

public class FlashcardActivityAiHomeBindingImpl extends FlashcardActivityAiHomeBinding  {

    /**
     * Null because no included layouts are tracked, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the indices read in the private constructor. For
        // example, right_container goes to slot 2, which becomes the rightContainer argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.half_circle, 1);
        sViewsWithIds.put(R.id.right_container, 2);
        sViewsWithIds.put(R.id.tv_ai_select_word, 3);
        sViewsWithIds.put(R.id.function_tips, 4);
        sViewsWithIds.put(R.id.guideline_65, 5);
        sViewsWithIds.put(R.id.generate_ai_story, 6);
        sViewsWithIds.put(R.id.select_words_rv, 7);
        sViewsWithIds.put(R.id.listen_anim_view, 8);
        sViewsWithIds.put(R.id.btn_go_back, 9);
        sViewsWithIds.put(R.id.ai_search, 10);
        sViewsWithIds.put(R.id.ai_scan, 11);
        sViewsWithIds.put(R.id.iv_empty, 12);
        sViewsWithIds.put(R.id.tv_empty, 13);
        sViewsWithIds.put(R.id.ai_words_rv, 14);
        sViewsWithIds.put(R.id.ai_up, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FlashcardActivityAiHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 16: the root at index 0 plus the fifteen mapped ids at 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FlashcardActivityAiHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so aiScan reads slot 11
        // and tvEmpty reads slot 13. If the two sides get out of step, a cast fails at
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.sylanix.lib.widget.CleanEditText) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after the tree walk. setRootTag then links this binding to
        // root so a later lookup on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this binding defines.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
