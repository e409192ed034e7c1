/*
 * Fills the view fields of FlashcardActivityWordStudyReportBinding from an inflated tree. The
 * static sViewsWithIds table maps eighteen view ids to slots 1–18, and mapBindings collects the
 * views into a 19-element array. The private constructor casts each slot to its type for the
 * superclass and keeps slot 0, the root ConstraintLayout, for itself. No variables are bound and
 * no fields are watched, so mDirtyFlags alone records a pending rebind, set by invalidateAll and
 * cleared by executeBindings under this object's lock.
 */
package com.garrora.flashcard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.flashcard.R;

public class FlashcardActivityWordStudyReportBindingImpl extends FlashcardActivityWordStudyReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the array index where mapBindings puts that view; for example,
        // R.id.btn_share goes to slot 16, which the constructor casts to Button for btnShare.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.middle_guide_line, 2);
        sViewsWithIds.put(R.id.start_guide_line, 3);
        sViewsWithIds.put(R.id.end_guide_line, 4);
        sViewsWithIds.put(R.id.top_guide_line, 5);
        sViewsWithIds.put(R.id.bottom_guide_line, 6);
        sViewsWithIds.put(R.id.space_title_top, 7);
        sViewsWithIds.put(R.id.tv_words, 8);
        sViewsWithIds.put(R.id.tv_report_title, 9);
        sViewsWithIds.put(R.id.tv_inspiring1, 10);
        sViewsWithIds.put(R.id.tv_inspiring2, 11);
        sViewsWithIds.put(R.id.ll_total_days, 12);
        sViewsWithIds.put(R.id.tv_total_days_key, 13);
        sViewsWithIds.put(R.id.tv_insist_days, 14);
        sViewsWithIds.put(R.id.tv_total_words, 15);
        sViewsWithIds.put(R.id.btn_share, 16);
        // Slot 17 feeds the spacePrisaNiaStart parameter of the superclass constructor.
        sViewsWithIds.put(R.id.space_dr_panda_start, 17);
        sViewsWithIds.put(R.id.iv_back, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FlashcardActivityWordStudyReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot (18), which leaves room for the root at index 0; a
        // new id needs this count raised to cover its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FlashcardActivityWordStudyReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first,
        // bottomGuideLine, is slot 6, and the last, tvWords, is slot 8. Changing a slot in the
        // table means changing its index here too.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.Button) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.legacy.widget.Space) bindings[17]
            , (androidx.legacy.widget.Space) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind; with no bound values, that pass only
        // clears the flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores neither, and reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given a field count of 0, so no observable
        // field is registered.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
