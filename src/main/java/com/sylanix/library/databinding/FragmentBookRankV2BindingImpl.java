/*
 * Concrete binding for fragment_book_rank_v2. It finds twenty-four views and one included layout
 * in a single tree walk and keeps the included binding in step with itself. mapBindings fills a
 * 25-slot array: slot 0 holds the root, and slot 1 holds the LinearLayout that contains the
 * include, found through its binding tag. Slot 2 holds the included binding, and slots 3 to 24
 * hold the views listed in sViewsWithIds. The included binding is the only observed field (local
 * field 0), so its changes set bit 0x1 of mDirtyFlags, while invalidateAll sets bit 0x2.
 * Invalidation, pending checks, execution and the lifecycle owner are all passed on to icDataView,
 * so callers only drive this outer binding.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.BR;
import com.sylanix.library.R;

public class FragmentBookRankV2BindingImpl extends FragmentBookRankV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 25 to match the bindings array. The call records that the view in slot 1 contains
        // one include of ic_book_result_and_rank_view, whose binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1
            , new String[] {"ic_book_result_and_rank_view"}
            , new int[] {2}
            , new int[] {com.sylanix.library.R.layout.ic_book_result_and_rank_view});
        // Maps views that have no binding tag to slots 3 to 24. Each slot must match the cast
        // order in the private constructor; for example, R.id.tv_data_flush_alert maps to slot 3
        // and is passed as tvDataFlushAlert.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_data_flush_alert, 3);
        sViewsWithIds.put(R.id.iv_tips_rank_list, 4);
        sViewsWithIds.put(R.id.tv_to_rank_list_msg, 5);
        sViewsWithIds.put(R.id.cl_book_rank_right_have, 6);
        sViewsWithIds.put(R.id.iv_book_rank_bg, 7);
        sViewsWithIds.put(R.id.iv_cover_book_latest, 8);
        sViewsWithIds.put(R.id.iv_like_hot_bg, 9);
        sViewsWithIds.put(R.id.tv_hot_title, 10);
        sViewsWithIds.put(R.id.tv_hot_count_number, 11);
        sViewsWithIds.put(R.id.cl_book_rank_right_bottom, 12);
        sViewsWithIds.put(R.id.iv_book_portfolio_bg, 13);
        sViewsWithIds.put(R.id.iv_book_portfolio_title, 14);
        sViewsWithIds.put(R.id.iv_book_portfolio_min, 15);
        sViewsWithIds.put(R.id.tv_book_portfolio_count, 16);
        sViewsWithIds.put(R.id.iv_book_portfolio_share, 17);
        sViewsWithIds.put(R.id.clNoContent, 18);
        sViewsWithIds.put(R.id.ivNoContent, 19);
        sViewsWithIds.put(R.id.cl_book_rank_show_msg, 20);
        sViewsWithIds.put(R.id.mask_view, 21);
        sViewsWithIds.put(R.id.rcl_rank_list_bg, 22);
        sViewsWithIds.put(R.id.iv_rank_list_work, 23);
        sViewsWithIds.put(R.id.iv_rank_list_work_msg_close, 24);
    }
    /**
     * Root ConstraintLayout taken from slot 0. It is not exposed on the parent class and is used
     * here only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBookRankV2BindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 slots count the root, the include's host, the include itself and 22 id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentBookRankV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for icDataView, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.sylanix.library.databinding.IcBookResultAndRankViewBinding) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[21]
            , (com.sylanix.lib.widget.roundview.RoundConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // The include's host and the root both drop the tags that mapBindings used to find them,
        // which leaves those tags free for app code.
        this.llBookRankV2Left.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of icDataView, so rebind requests from the include are
        // routed through this binding instead of being scheduled separately.
        setContainedBinding(this.icDataView);
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first pass, which also runs the include's
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own invalidation bit, and 0x1 is reserved for changes
                // reported by icDataView.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so a full refresh also reaches its views.
        icDataView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so a single check covers both
        // bindings.
        if (icDataView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
          // No variables exist, so the value is ignored and true is returned for every id.
          return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so both bindings share one lifecycle owner, which means callers only
        // set it on the outer binding.
        icDataView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is icDataView. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIcDataView((com.sylanix.library.databinding.IcBookResultAndRankViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcDataView(com.sylanix.library.databinding.IcBookResultAndRankViewBinding IcDataView, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Any other field id returns false and
        // does not mark this binding dirty.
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
            // This layout has no expressions, so the pass only clears the flags and then runs the
            // include.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work now, as part of this pass, rather than in a
        // separate scheduled pass.
        executeBindingsOn(icDataView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
