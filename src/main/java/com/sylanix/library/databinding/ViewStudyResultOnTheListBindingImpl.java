/*
 * Concrete binding for view_study_result_on_the_list. mapBindings gathers the root and seven child
 * views into an eight-slot array, and the private constructor casts each slot into its base class
 * field. Nothing in this class writes to any view, so the flag methods only track whether a rebind
 * has been requested since the last executeBindings.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ViewStudyResultOnTheListBindingImpl extends ViewStudyResultOnTheListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 hold the child views in the order listed, and slot 0 is left for the root.
        // That makes the array size passed to mapBindings 8.
        sViewsWithIds.put(R.id.fl_svga_container, 1);
        sViewsWithIds.put(R.id.iv_rank_img, 2);
        sViewsWithIds.put(R.id.tv_ranking_num, 3);
        sViewsWithIds.put(R.id.ivHead, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.iv_icon_hot_fire, 6);
        sViewsWithIds.put(R.id.tv_hot_num, 7);
    }

    public ViewStudyResultOnTheListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewStudyResultOnTheListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, ivHead comes from slot 4 and
        // ivIconHotFire from slot 6, while slot 2 (iv_rank_img) fills ivRankImg.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (ImageFilterView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // There is no private root field here. The root FrameLayout is the public flRankItem, so
        // its tag is cleared through that field before setRootTag links this binding to it.
        this.flRankItem.setTag(null);
        setRootTag(root);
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
