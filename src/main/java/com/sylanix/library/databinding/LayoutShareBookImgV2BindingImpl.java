/*
 * Builds the share image binding by having mapBindings collect the root plus ten views found by id
 * into an eleven-slot array. It then passes slots 1 to 10, cast to their widget types, up to the
 * superclass. No variables or observed fields exist, so a one-bit dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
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
public class LayoutShareBookImgV2BindingImpl extends LayoutShareBookImgV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This is the id-to-slot table that mapBindings reads. For example,
        // R.id.tv_share_fraction_v2 is slot 5: it is cast to TextView and passed fifth, becoming
        // tvShareFractionV2.
        sViewsWithIds.put(R.id.fl_share_v2_content, 1);
        sViewsWithIds.put(R.id.iv_share_share_qr_code_v2, 2);
        sViewsWithIds.put(R.id.tv_img_work_num_v2, 3);
        sViewsWithIds.put(R.id.iv_share_book_img_v2, 4);
        sViewsWithIds.put(R.id.tv_share_fraction_v2, 5);
        sViewsWithIds.put(R.id.iv_img_avatar_frame_v2, 6);
        sViewsWithIds.put(R.id.tv_img_user_name_v2, 7);
        sViewsWithIds.put(R.id.tv_img_study_world_num_v2, 8);
        sViewsWithIds.put(R.id.tv_img_placket_num_v2, 9);
        sViewsWithIds.put(R.id.iv_bg_play, 10);
    }
    /**
     * Nonzero means bindings are pending; the constructor's invalidateAll narrows the all-ones
     * start to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutShareBookImgV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is root slot 0 plus the highest id slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LayoutShareBookImgV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another class under one of these ids makes its cast throw ClassCastException,
        // and an id missing from the layout leaves its slot null. Clearing the layout tag, calling
        // setRootTag and then invalidateAll runs last, on a fully built object.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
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
