/*
 * Resolves the views of the step-4 layout and never pushes data into them. On construction,
 * mapBindings walks the inflated tree once and fills a 25-slot array: slot 0 holds the root, and
 * slots 1 to 24 hold the ids in the static table. The private constructor hands those slots to the
 * base class fields. The dirty-flag methods keep the usual ViewDataBinding rebind cycle:
 * invalidateAll marks the binding dirty and schedules a rebind, executeBindings clears the mark,
 * and hasPendingBindings reports whether a rebind is still owed.
 */
package com.sylanix.learningplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

public class LpStudyPlanFragmentStep4V4BindingImpl extends LpStudyPlanFragmentStep4V4Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means mapBindings has no included-layout entries to resolve for this layout.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.shwdow_bg goes to
        // slot 1, and the private constructor later casts bindings[1] to RoundFrameLayout for
        // shwdowBg. Slot numbers must stay unique and below the count of 25 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shwdow_bg, 1);
        sViewsWithIds.put(R.id.second_bg_guide_view, 2);
        sViewsWithIds.put(R.id.content_bg, 3);
        sViewsWithIds.put(R.id.target_year_tv, 4);
        sViewsWithIds.put(R.id.target_new_class_tv, 5);
        sViewsWithIds.put(R.id.read_words_lay, 6);
        sViewsWithIds.put(R.id.words_read_num_tv, 7);
        sViewsWithIds.put(R.id.key_words_lay, 8);
        sViewsWithIds.put(R.id.key_words_num_tv, 9);
        sViewsWithIds.put(R.id.mouth_open_lay, 10);
        sViewsWithIds.put(R.id.mouth_open_num_tv, 11);
        sViewsWithIds.put(R.id.step3_decorate_view2, 12);
        sViewsWithIds.put(R.id.step3_decorate_view1, 13);
        sViewsWithIds.put(R.id.step3_decorate_view3, 14);
        sViewsWithIds.put(R.id.step3_decorate_view4, 15);
        sViewsWithIds.put(R.id.bottom_btns_top_guide, 16);
        sViewsWithIds.put(R.id.bottom_vip_btns_top_guide, 17);
        sViewsWithIds.put(R.id.none_vip_container_view, 18);
        sViewsWithIds.put(R.id.none_vip_to_store, 19);
        sViewsWithIds.put(R.id.new_warefare_time_tv, 20);
        sViewsWithIds.put(R.id.vip_go_to_store, 21);
        sViewsWithIds.put(R.id.vip_go_home, 22);
        sViewsWithIds.put(R.id.vip_left_days, 23);
        sViewsWithIds.put(R.id.vip_view_group, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 25 is the array size: one slot for the root plus the 24 ids in sViewsWithIds. Adding an id
     * to the table means raising this count as well.
     */
    public LpStudyPlanFragmentStep4V4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the base constructor's parameter order, not slot order. So bindings[16]
     * becomes bottomBtnsTopGuide and bindings[1] becomes shwdowBg. Passing 0 local fields means no
     * observable objects are tracked.
     */
    private LpStudyPlanFragmentStep4V4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[2]
            , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the layout's root ConstraintLayout. Its tag is cleared because mapBindings has
        // already read it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later DataBindingUtil lookup or bind on the
        // same view finds it instead of mapping again.
        setRootTag(root);
        // Replaces the all-ones starting value with the single dirty bit and schedules the first
        // rebind.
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
}
