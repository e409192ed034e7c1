/*
 * Binds the ic_book_result_and_rank_view layout. The constructor maps the inflated tree into a
 * 14-slot array, casts each slot into the parent's fields and wires in the included rank item
 * binding. The layout has no variables or expressions, so the dirty flags only track whether this
 * binding or the included one still needs a pass. executeBindings merely clears flags and forwards
 * to the included binding. invalidateAll, hasPendingBindings and setLifecycleOwner each also act
 * on icMyRankItem, keeping the two bindings in step.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.BR;
import com.sylanix.library.R;

public class IcBookResultAndRankViewBindingImpl extends IcBookResultAndRankViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 1 (the RoundFrameLayout flMyRankItem) holds one include of
        // item_study_result_v2_rank, whose binding lands in slot 2 of the bindings array.
        sIncludes.setIncludes(1, 
            new String[] {"item_study_result_v2_rank"},
            new int[] {2},
            new int[] {com.sylanix.library.R.layout.item_study_result_v2_rank});
        // Views found by id take slots 3 to 13; together with slots 0 to 2, this fills the 14
        // slots requested in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_book_cover, 3);
        sViewsWithIds.put(R.id.tv_book_name, 4);
        sViewsWithIds.put(R.id.tv_fraction, 5);
        sViewsWithIds.put(R.id.vp2_rank, 6);
        sViewsWithIds.put(R.id.ll_rank_reward, 7);
        sViewsWithIds.put(R.id.ll_region, 8);
        sViewsWithIds.put(R.id.iv_change, 9);
        sViewsWithIds.put(R.id.tv_region, 10);
        sViewsWithIds.put(R.id.tv_region_help, 11);
        sViewsWithIds.put(R.id.tl_layout, 12);
        sViewsWithIds.put(R.id.anim_go_on_the_list, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public IcBookResultAndRankViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IcBookResultAndRankViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for icMyRankItem. Each cast must read
        // the slot given in the tables above, e.g. bindings[13] is anim_go_on_the_list.
        super(bindingComponent, root, 1
            , (com.sylanix.library.new_version.sharev2.view.StudyResultOnTheListView) bindings[13]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[1]
            , (com.sylanix.library.databinding.ItemStudyResultV2RankBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.sylanix.library.new_version.sharev2.view.ReadBookIndicatorView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.flMyRankItem.setTag(null);
        // Registers the included binding so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.icMyRankItem);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2L) and drops flag 0; the included binding is invalidated
                // separately on the next line.
                mDirtyFlags = 0x2L;
        }
        icMyRankItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (icMyRankItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        icMyRankItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcMyRankItem((com.sylanix.library.databinding.ItemStudyResultV2RankBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcMyRankItem(com.sylanix.library.databinding.ItemStudyResultV2RankBinding IcMyRankItem, int fieldId) {
        // Only a change to all of the included binding's fields marks flag 0 and reports a change;
        // any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs; since this layout has no
            // expressions of its own, that is all the work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(icMyRankItem);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, as the flag mapping lists no variables.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icMyRankItem
        flag 1 (0x2L): null
    flag mapping end*/
}
