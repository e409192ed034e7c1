/*
 * Creates the concrete binding for the V1 works-rank activity layout. mapBindings fills a 32-slot
 * array using the include table and the id table, and the private constructor passes the casted
 * slots to the abstract parent's fields. The included V1 row binding is tied to this one, so a
 * full invalidation, a pending-work check, the lifecycle owner and each rebind also reach the row.
 * No expressions are evaluated; a rebind clears this binding's flags and then runs the row.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylanix.library.BR;

public class FlowActivityWorksRankV1BindingImpl extends FlowActivityWorksRankV1Binding {

    /**
     * Null only when a layout has no includes; here it is set in the static block below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 32 slots: slot 0 is the root frame, 1 is the include's parent, 2 is the included
        // binding, and 3 to 31 are views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // The included flow_item_works_rank_v1 layout sits inside the slot-1 view, and its binding
        // object is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"flow_item_works_rank_v1"},
            new int[] {2},
            new int[] {com.sylanix.library.R.layout.flow_item_works_rank_v1});
        // Slot numbers here must line up with the constructor's indexes; R.id.btn_home maps to 30,
        // which becomes the second view argument, btnHome.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylanix.library.R.id.clRank, 3);
        sViewsWithIds.put(com.sylanix.library.R.id.rank_tab_view, 4);
        sViewsWithIds.put(com.sylanix.library.R.id.flFrame, 5);
        sViewsWithIds.put(com.sylanix.library.R.id.rvRank, 6);
        // Slot 7 is cast to FrameLayout in the constructor, so the view with this id must be a
        // FrameLayout in the V1 layout.
        sViewsWithIds.put(com.sylanix.library.R.id.clHaveContent, 7);
        sViewsWithIds.put(com.sylanix.library.R.id.ivWorkCover, 8);
        sViewsWithIds.put(com.sylanix.library.R.id.tvFabulousCount, 9);
        sViewsWithIds.put(com.sylanix.library.R.id.tvWorksCount, 10);
        sViewsWithIds.put(com.sylanix.library.R.id.l_works_count, 11);
        sViewsWithIds.put(com.sylanix.library.R.id.clWorks, 12);
        sViewsWithIds.put(com.sylanix.library.R.id.tvBookName, 13);
        sViewsWithIds.put(com.sylanix.library.R.id.ivFabulous, 14);
        sViewsWithIds.put(com.sylanix.library.R.id.llFabulous, 15);
        sViewsWithIds.put(com.sylanix.library.R.id.ivWorks, 16);
        sViewsWithIds.put(com.sylanix.library.R.id.l_bottom_action, 17);
        sViewsWithIds.put(com.sylanix.library.R.id.layout_next, 18);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_next_page, 19);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_next_page_type, 20);
        sViewsWithIds.put(com.sylanix.library.R.id.llReadPlan, 21);
        sViewsWithIds.put(com.sylanix.library.R.id.tvProgress, 22);
        sViewsWithIds.put(com.sylanix.library.R.id.pbProgressBar, 23);
        sViewsWithIds.put(com.sylanix.library.R.id.ivNextBook, 24);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_share, 25);
        sViewsWithIds.put(com.sylanix.library.R.id.clNoContent, 26);
        sViewsWithIds.put(com.sylanix.library.R.id.ivNoContent, 27);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_back, 28);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_tips, 29);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_home, 30);
        sViewsWithIds.put(com.sylanix.library.R.id.iv_seven_plan, 31);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * Maps the view tree once and forwards the resulting array.
     */
    public FlowActivityWorksRankV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FlowActivityWorksRankV1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so slot numbers jump around:
        // btnBack comes from 28 and btnHome from 30. The 1 reserves one observed local field for
        // itemSelfRank.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (com.sylanix.library.databinding.FlowItemWorksRankV1Binding) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (android.widget.ProgressBar) bindings[23]
            , (com.sylanix.library.view.LibraryRankTabView) bindings[4]
            , (com.sylanix.lib.widget.roundview.RoundRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            );
        // Links the included row to this binding as its container; it depends on itemSelfRank
        // having been assigned by super().
        setContainedBinding(this.itemSelfRank);
        // Slot 0 is the root passed to mapBindings, kept here as a private field.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Slots 0 and 1 have no entry in sViewsWithIds; their tags are cleared after mapping.
        this.rootFrame.setTag(null);
        this.rlSelfRank.setTag(null);
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests the first rebind.
        invalidateAll();
    }

    /**
     * Sets flag 1 (0x2), invalidates the row, and schedules a rebind; the row is invalidated here
     * because this binding does not read its fields.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        itemSelfRank.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the row is asked afterwards, outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemSelfRank.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any id and keeps nothing; the value passed in is discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * The row observes with the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemSelfRank.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Any local field id other than 0 is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelfRank((com.sylanix.library.databinding.FlowItemWorksRankV1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelfRank(com.sylanix.library.databinding.FlowItemWorksRankV1Binding ItemSelfRank, int fieldId) {
        // For example, if the row reports BR._all, flag 0 (0x1) is OR-ed in and true is returned;
        // any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Resetting the flags first means a change raised while the row runs stays recorded for the
     * next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the row's pending bindings immediately, within this pass.
        executeBindingsOn(itemSelfRank);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemSelfRank
        flag 1 (0x2L): null
    flag mapping end*/
}
