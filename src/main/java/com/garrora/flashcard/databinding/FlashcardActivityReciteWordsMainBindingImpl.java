/*
 * Builds the recite-words main binding by collecting the root RelativeLayout and fourteen views by
 * id in one tree walk. It passes the views, cast to their declared types, to the parent
 * constructor. Nothing in the layout is bound to data, so the dirty-flag cycle carries only the
 * invalidate bit 0x1. invalidateAll sets it, hasPendingBindings reports it, and executeBindings
 * clears it without any view update.
 */
package com.garrora.flashcard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

public class FlashcardActivityReciteWordsMainBindingImpl extends FlashcardActivityReciteWordsMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot from 1 to 14. The private constructor must read the same slot
        // for the same view; for example, iv_back at 13 becomes ivBack.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.ll_study_info, 2);
        sViewsWithIds.put(R.id.tv_studied_words_count, 3);
        sViewsWithIds.put(R.id.tv_practice_count, 4);
        sViewsWithIds.put(R.id.tv_insist_days, 5);
        sViewsWithIds.put(R.id.tv_level, 6);
        sViewsWithIds.put(R.id.tv_plan, 7);
        sViewsWithIds.put(R.id.tv_studied, 8);
        sViewsWithIds.put(R.id.pb_study_progress, 9);
        sViewsWithIds.put(R.id.tv_change_plan, 10);
        sViewsWithIds.put(R.id.tv_studied_number, 11);
        sViewsWithIds.put(R.id.iv_entrance, 12);
        sViewsWithIds.put(R.id.iv_back, 13);
        sViewsWithIds.put(R.id.fl_set_plan, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FlashcardActivityReciteWordsMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots: the root at index 0 plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FlashcardActivityReciteWordsMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots. flSetPlan comes first from slot
        // 14, and tvStudiedWordsCount comes last from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.garrora.flashcard.words.view.ReciteWordProgressBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind. With no expressions, that rebind only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, since invalidateAll
        // leaves 0x1 set.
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
        // No observable fields were registered (count 0), so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock that hasPendingBindings reads it with, so both see a
        // consistent value across threads.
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
