/*
 * Concrete binding that finds the layout's views by id and hands them to the abstract fields. No
 * variables are bound, so a rebind only clears the dirty flag. The public constructor has
 * mapBindings fill a 7-slot array; slots 1–6 go to the parent and slot 0 is kept as the root
 * FrameLayout. invalidateAll then marks the binding dirty and requests a rebind, which
 * executeBindings completes.
 */
package com.sylanix.widgets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.widgets.R;

public class WidgetsActivityWidgetsIntroduceBindingImpl extends WidgetsActivityWidgetsIntroduceBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.iv_pic_1, 2);
        sViewsWithIds.put(R.id.iv_pic_2, 3);
        sViewsWithIds.put(R.id.iv_pic_3, 4);
        sViewsWithIds.put(R.id.iv_pic_4, 5);
        sViewsWithIds.put(R.id.uc_back, 6);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is already true before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    public WidgetsActivityWidgetsIntroduceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetsActivityWidgetsIntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The flag is written here and in executeBindings and read in hasPendingBindings, so every
        // access holds the same lock.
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
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
