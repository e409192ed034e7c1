/*
 * Maps the inflated view tree of flow_book_detail_guide_view_v3 onto the base class fields and
 * tracks when a rebind is needed. The constructor has mapBindings walk the tree into a 26-slot
 * array using the static include table and id-to-slot table. It then passes the slots to the base
 * constructor, registers the included guide-background binding and schedules a first rebind. A
 * long of dirty flags, guarded by synchronized(this), records pending work. invalidateAll and
 * whole-binding changes in the include set bits, hasPendingBindings reads them, and
 * executeBindings clears them and passes the work on to the included binding.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.BR;
import com.garrora.studyflow.R;

public class FlowBookDetailGuideViewV3BindingImpl extends FlowBookDetailGuideViewV3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 26 to match the array length later passed to mapBindings. Slot 0 is the root, slot
        // 1 the include, and slots 2 to 25 come from sViewsWithIds below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // Registers the include found under slot 0: its layout name, the slot for its binding (1)
        // and its layout id. This is why bindings[1] is later cast to
        // LayoutStudyFlowGuideBgBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_study_flow_guide_bg"},
            new int[] {1},
            new int[] {R.layout.layout_study_flow_guide_bg});
        // Maps view ids to array slots that the private constructor reads. For example,
        // R.id.book_cover goes to slot 4, and bindings[4] becomes the bookCover field. Ids must
        // stay unique, because a repeated key in the SparseIntArray overwrites its earlier slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_book_bg, 2);
        sViewsWithIds.put(R.id.rfl_book_cover, 3);
        sViewsWithIds.put(R.id.book_cover, 4);
        sViewsWithIds.put(R.id.iv_vip, 5);
        sViewsWithIds.put(R.id.ll_details_guide_info_top, 6);
        sViewsWithIds.put(R.id.book_detail_title, 7);
        sViewsWithIds.put(R.id.ll_details_word_them_times, 8);
        sViewsWithIds.put(R.id.book_detail_level, 9);
        sViewsWithIds.put(R.id.book_detail_words_count_value, 10);
        sViewsWithIds.put(R.id.book_detail_theme_value, 11);
        sViewsWithIds.put(R.id.book_detail_reading_time_value, 12);
        sViewsWithIds.put(R.id.ll_words_list, 13);
        sViewsWithIds.put(R.id.iv_core_word_icon, 14);
        sViewsWithIds.put(R.id.tv_core_word_title, 15);
        sViewsWithIds.put(R.id.fl_words_list, 16);
        sViewsWithIds.put(R.id.ll_book_detail_sound, 17);
        sViewsWithIds.put(R.id.book_detail_sound, 18);
        sViewsWithIds.put(R.id.desc_layout, 19);
        sViewsWithIds.put(R.id.book_detail_desc, 20);
        sViewsWithIds.put(R.id.space_view, 21);
        sViewsWithIds.put(R.id.img_animation_entry, 22);
        sViewsWithIds.put(R.id.flow_button_continue, 23);
        sViewsWithIds.put(R.id.flow_imageview, 24);
        sViewsWithIds.put(R.id.svga_next_guide, 25);
    }
    /**
     * Root ConstraintLayout of the tree, taken from slot 0; the base class has no field of its own
     * for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FlowBookDetailGuideViewV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 26-element array in which slot 0 is the root, slot 1 is the included
        // binding, and the remaining slots hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FlowBookDetailGuideViewV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering the included binding as local field 0.
        // Arguments are picked from slots through the sViewsWithIds mapping, not in slot order, so
        // changing either table means updating these casts to match.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.garrora.studyflow.databinding.LayoutStudyFlowGuideBgBinding) bindings[1]
            , (android.widget.ScrollView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[3]
            , (android.widget.Space) bindings[21]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[25]
            , (android.widget.TextView) bindings[15]
            );
        // Must follow super, which assigns clBookDetailsGuideLeft. Marking it as contained lets
        // ViewDataBinding route the included binding's rebind requests through this one.
        setContainedBinding(this.clBookDetailsGuideLeft);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain view tag on the root once mapBindings has finished with the tree.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // Called last, once every field is assigned, so the first scheduled rebind sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all flag from the mapping below. Assigning rather than
                // OR-ing drops a pending 0x1, which the full pass covers anyway. Before the
                // constructor's call the flags start as all ones.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so the scheduled rebind refreshes both
        // layouts, not only this one.
        clBookDetailsGuideLeft.invalidateAll();
        // Schedules a pass of executePendingBindings for later instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock and the included binding after the lock is
            // released, so a pending change in either one makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clBookDetailsGuideLeft.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle as this one.
        clBookDetailsGuideLeft.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled; any other id returns false and
        // leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeClBookDetailsGuideLeft((com.garrora.studyflow.databinding.LayoutStudyFlowGuideBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClBookDetailsGuideLeft(com.garrora.studyflow.databinding.LayoutStudyFlowGuideBgBinding ClBookDetailsGuideLeft, int fieldId) {
        // Sets bit 0x1 only for the BR._all field id. Any other field id returns false without
        // changing the flags.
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
            // Flags are cleared before the work below, so a change arriving during
            // executeBindingsOn sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending bindings; no other binding work is
        // done here.
        executeBindingsOn(clBookDetailsGuideLeft);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clBookDetailsGuideLeft
        flag 1 (0x2L): null
    flag mapping end*/
}
