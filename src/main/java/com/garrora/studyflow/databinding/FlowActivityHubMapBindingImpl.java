/*
 * Binds the flow_activity_hub_map layout. One tree pass collects the root and twenty-one views
 * that have ids into a bindings array, and the base constructor receives them by slot. After that,
 * a dirty-flag cycle runs with no expressions to evaluate. invalidateAll sets one bit and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether the clear has
 * happened.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public class FlowActivityHubMapBindingImpl extends FlowActivityHubMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 21, one per view id, with slot 0 kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.ivCloud, 2);
        sViewsWithIds.put(R.id.svgShop, 3);
        sViewsWithIds.put(R.id.space_count_down_top, 4);
        sViewsWithIds.put(R.id.count_down_view, 5);
        sViewsWithIds.put(R.id.iv_activity_hub, 6);
        sViewsWithIds.put(R.id.v_activity_dot, 7);
        sViewsWithIds.put(R.id.space2, 8);
        sViewsWithIds.put(R.id.svgGrassland, 9);
        sViewsWithIds.put(R.id.svgIsland, 10);
        sViewsWithIds.put(R.id.svgRaz, 11);
        sViewsWithIds.put(R.id.svgSpell, 12);
        sViewsWithIds.put(R.id.svgAccompanying, 13);
        sViewsWithIds.put(R.id.rv_bottom_entry, 14);
        sViewsWithIds.put(R.id.header_coin_bg, 15);
        sViewsWithIds.put(R.id.user_icon_count, 16);
        sViewsWithIds.put(R.id.header_level, 17);
        sViewsWithIds.put(R.id.header_change_level, 18);
        sViewsWithIds.put(R.id.header_bg, 19);
        sViewsWithIds.put(R.id.header_icon, 20);
        sViewsWithIds.put(R.id.header_vip, 21);
    }

    public FlowActivityHubMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 is the root plus the twenty-one mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FlowActivityHubMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes straight into the base clContainer field, so this class keeps no
        // separate root reference. The remaining arguments follow the base parameter order: for
        // example, countDownView comes from slot 5, headerBg from 19 and svgShop from 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sylanix.businesslib.view.countdownview.CountdownView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (com.garrora.studyflow.view.ActivityEntranceView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.garrora.studyflow.view.HomeStudyFlowBottomEntryView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.Space) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (com.sylanix.businesslib.view.ShopEntranceIconView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[7]
            );
        // Clears the root's tag through clContainer, the same view as bindings[0], before
        // setRootTag records this binding on the root.
        this.clContainer.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set so the first check of hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Takes the instance lock so the write cannot interleave with the read in
                // hasPendingBindings or the clear in executeBindings.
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
        // The layout has no variables; any id gets true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so this always reports no change.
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
}
