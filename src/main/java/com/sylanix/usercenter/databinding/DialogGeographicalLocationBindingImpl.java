/*
 * Connects DialogGeographicalLocationBinding's fields to an inflated dialog_geographical_location
 * tree. The static table assigns slots 1 to 12 to view ids, mapBindings fills a 13-slot array with
 * the FrameLayout root at slot 0, and the private constructor casts each slot into the superclass.
 * With no variables or observable fields, the rebind cycle reduces to one dirty bit: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, all under the object's lock.
 */
package com.sylanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sylanix.usercenter.R;

public class DialogGeographicalLocationBindingImpl extends DialogGeographicalLocationBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_dialog_title, 1);
        sViewsWithIds.put(R.id.tv_choose_area, 2);
        sViewsWithIds.put(R.id.tv_city_desc, 3);
        sViewsWithIds.put(R.id.tv_my_city, 4);
        sViewsWithIds.put(R.id.ll_area_desc, 5);
        sViewsWithIds.put(R.id.tv_left, 6);
        sViewsWithIds.put(R.id.tv_right, 7);
        sViewsWithIds.put(R.id.group_city_view, 8);
        sViewsWithIds.put(R.id.group_city_unchanged, 9);
        sViewsWithIds.put(R.id.group_location_loading, 10);
        sViewsWithIds.put(R.id.iv_location_bg, 11);
        sViewsWithIds.put(R.id.tv_again_positioning, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogGeographicalLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size, 13, is one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogGeographicalLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are ordered alphabetically by field name, so the slots arrive shuffled; for
        // example group_city_unchanged, at slot 9, goes first. Swapping two entries of different
        // view types throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the views and root tag are in place, so the first rebind it requests finds a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for everything, since there is nothing finer to track.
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
            // There are no expressions to apply, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
