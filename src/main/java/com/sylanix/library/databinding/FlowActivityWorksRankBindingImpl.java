/*
 * Builds the binding object for the works-rank activity layout. Two static tables tell mapBindings
 * which slot of a 34-entry array receives each view or included layout. The private constructor
 * then casts those slots and hands them to the superclass fields. The single included row,
 * itemSelfRank, travels with this binding: invalidation, pending-work checks, the lifecycle owner
 * and rebinding are all forwarded to it. A rebind sets no view properties of its own; it only
 * clears the dirty flags and runs the row's pending bindings.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylanix.library.BR;

public class FlowActivityWorksRankBindingImpl extends FlowActivityWorksRankBinding {

    /**
     * Describes the included layouts and where they sit in the slot array; this layout has one
     * include.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 34 is the slot count: slot 0 for the root frame, 1 for the include's parent, 2 for the
        // included binding, and 3 to 33 for views that have ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // The view in slot 1 (rlSelfRank) contains the included flow_item_works_rank layout, and
        // that layout's binding object goes into slot 2 rather than a plain view.
        sIncludes.setIncludes(1, 
            new String[] {"flow_item_works_rank"},
            new int[] {2},
            new int[] {com.sylanix.library.R.layout.flow_item_works_rank});
        // Maps view ids to slots. These numbers must agree with the indexes read in the private
        // constructor; for example R.id.btn_back goes to slot 31, which becomes the first view
        // argument, btnBack.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylanix.library.R.id.clRank, 3);
        sViewsWithIds.put(com.sylanix.library.R.id.rank_tab_view, 4);
        sViewsWithIds.put(com.sylanix.library.R.id.card_view_bottom_guideline, 5);
        sViewsWithIds.put(com.sylanix.library.R.id.flFrame, 6);
        sViewsWithIds.put(com.sylanix.library.R.id.rvRank, 7);
        sViewsWithIds.put(com.sylanix.library.R.id.clWorks, 8);
        sViewsWithIds.put(com.sylanix.library.R.id.clHaveContent, 9);
        sViewsWithIds.put(com.sylanix.library.R.id.cvContainer, 10);
        sViewsWithIds.put(com.sylanix.library.R.id.ivWorkCover, 11);
        sViewsWithIds.put(com.sylanix.library.R.id.tvBookName, 12);
        sViewsWithIds.put(com.sylanix.library.R.id.ivFabulous, 13);
        sViewsWithIds.put(com.sylanix.library.R.id.llFabulous, 14);
        sViewsWithIds.put(com.sylanix.library.R.id.tvFabulousCount, 15);
        sViewsWithIds.put(com.sylanix.library.R.id.ivWorks, 16);
        sViewsWithIds.put(com.sylanix.library.R.id.l_works_count, 17);
        sViewsWithIds.put(com.sylanix.library.R.id.tvWorksCount, 18);
        sViewsWithIds.put(com.sylanix.library.R.id.l_bottom_action, 19);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_home, 20);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_share, 21);
        sViewsWithIds.put(com.sylanix.library.R.id.layout_next, 22);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_next_page, 23);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_next_page_type, 24);
        sViewsWithIds.put(com.sylanix.library.R.id.llReadPlan, 25);
        sViewsWithIds.put(com.sylanix.library.R.id.tvProgress, 26);
        sViewsWithIds.put(com.sylanix.library.R.id.pbProgressBar, 27);
        sViewsWithIds.put(com.sylanix.library.R.id.ivNextBook, 28);
        sViewsWithIds.put(com.sylanix.library.R.id.clNoContent, 29);
        sViewsWithIds.put(com.sylanix.library.R.id.ivNoContent, 30);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_back, 31);
        sViewsWithIds.put(com.sylanix.library.R.id.btn_tips, 32);
        sViewsWithIds.put(com.sylanix.library.R.id.iv_seven_plan, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * Walks the root's view tree once through mapBindings to fill all 34 slots, then passes the
     * array to the private constructor.
     */
    public FlowActivityWorksRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FlowActivityWorksRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. The 1 is
        // the number of observed local fields, reserved for itemSelfRank. Each cast must match the
        // widget actually in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (com.sylanix.library.databinding.FlowItemWorksRankBinding) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (android.widget.ProgressBar) bindings[27]
            , (com.sylanix.library.view.LibraryRankTabView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            );
        // Makes this binding the container of the included row, so that row's rebind requests go
        // through this binding. This has to follow super() because itemSelfRank is only assigned
        // there.
        setContainedBinding(this.itemSelfRank);
        // Slot 0 is the root view given to mapBindings. It is kept in a private field and is not
        // exposed through the superclass.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // rootFrame and rlSelfRank are the only mapped views with no id entry in sViewsWithIds;
        // clearing their tags removes the markers mapBindings used to find them.
        this.rootFrame.setTag(null);
        this.rlSelfRank.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can return this instance for
        // that root later.
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, replaces that value with 0x2,
        // and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Forces a full rebind: flag 1 (0x2) marks this binding dirty, the included row is invalidated
     * too, and requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's monitor, here and in
        // hasPendingBindings, onChangeItemSelfRank and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        itemSelfRank.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding has any dirty bit set or the included row still has pending
     * work. For example, with mDirtyFlags at 0 it still returns true if itemSelfRank alone was
     * invalidated.
     */
    @Override
    public boolean hasPendingBindings() {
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
     * Reports every variable id as accepted while storing nothing, since this binding has no
     * variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Passes the same owner to the included row, so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemSelfRank.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included row. Any other id returns false, which means no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelfRank((com.sylanix.library.databinding.FlowItemWorksRankBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelfRank(com.sylanix.library.databinding.FlowItemWorksRankBinding ItemSelfRank, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0. A change to a single property of the
        // row returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags before running the row's bindings, so a change that arrives during that
     * pass sets a fresh bit instead of being wiped out.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included row's pending bindings now, as part of this pass.
        executeBindingsOn(itemSelfRank);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemSelfRank
        flag 1 (0x2L): null
    flag mapping end*/
}
