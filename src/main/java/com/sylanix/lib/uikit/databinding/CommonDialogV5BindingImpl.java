/*
 * Concrete binding for common_dialog_v5. mapBindings finds the root and the ten id'd views in one
 * pass. The private constructor casts each array slot to the view type the superclass stores, tags
 * the root, and calls invalidateAll to schedule a first rebind. The layout has no variables, so
 * one dirty bit is the only state. That bit is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.sylanix.lib.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sylanix.lib.uikit.R;

/**
 * Binding for a layout with no variables and no observed fields, so binding only clears the dirty
 * flag.
 */
public class CommonDialogV5BindingImpl extends CommonDialogV5Binding {

    /**
     * Null because the layout has no include tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, which needs no id entry.
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index cast in the private constructor; a mismatch
        // hands the wrong view to a field or throws ClassCastException.
        sViewsWithIds.put(R.id.dialog_frame_bg, 1);
        sViewsWithIds.put(R.id.top_pic_view, 2);
        sViewsWithIds.put(R.id.content_tv1, 3);
        sViewsWithIds.put(R.id.content_tv2, 4);
        sViewsWithIds.put(R.id.content_tv3, 5);
        sViewsWithIds.put(R.id.left_pic_view, 6);
        sViewsWithIds.put(R.id.right_pic_view, 7);
        sViewsWithIds.put(R.id.btn_left, 8);
        sViewsWithIds.put(R.id.btn_right, 9);
        sViewsWithIds.put(R.id.dialog_exit, 10);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * All bits are set so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CommonDialogV5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus ten id'd views in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommonDialogV5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in the layout is observed.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag now that mapping is done; setRootTag then stores this binding on
        // the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is only one thing to mark dirty; any nonzero
                // value means pending.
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
        // This binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flag makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
}
