/*
 * Builds the rank item binding by having mapBindings gather the root and fifteen views found by id
 * into a sixteen-slot array. It then passes slots 1 to 15, each cast to its widget type, to the
 * superclass constructor. There are no variables or observed fields, so the dirty flag is the only
 * state: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Binds this layout's views without variables or observed fields, so a rebind only clears dirty
 * flags (in the form of the generated bindings beside it).
 */
public class ItemStudyResultV2RankBindingImpl extends ItemStudyResultV2RankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot. For example, R.id.tv_hot_num is slot 7, which the constructor
        // casts to TextView and passes as tvHotNum. The slot numbers must stay aligned with the
        // constructor's casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_svga_container, 1);
        sViewsWithIds.put(R.id.iv_rank_img, 2);
        sViewsWithIds.put(R.id.tv_ranking_num, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.tv_area, 6);
        sViewsWithIds.put(R.id.tv_hot_num, 7);
        sViewsWithIds.put(R.id.iv_thumbs_up_or_share, 8);
        sViewsWithIds.put(R.id.tv_no_records, 9);
        sViewsWithIds.put(R.id.iv_play_word, 10);
        sViewsWithIds.put(R.id.iv_report_audio, 11);
        sViewsWithIds.put(R.id.fl_svga_thumbs_container, 12);
        sViewsWithIds.put(R.id.tv_best_in_history, 13);
        sViewsWithIds.put(R.id.tv_follow_read, 14);
        sViewsWithIds.put(R.id.iv_icon_hot_fire, 15);
    }
    /**
     * Nonzero means bindings are pending; the constructor's invalidateAll narrows the all-ones
     * start to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemStudyResultV2RankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root at slot 0 plus the highest id slot, 15, so adding an id needs a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemStudyResultV2RankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout holds a view of another class under one of these ids, its cast throws
        // ClassCastException. An id not found in the layout leaves its slot null.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            );
        ((View) bindings[0]).setTag(null);
        // Comes after the layout tag is cleared, so the binding can be looked up from the root
        // view before the first rebind is requested.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
}
