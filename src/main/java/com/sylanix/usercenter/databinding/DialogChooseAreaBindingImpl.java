/*
 * Wraps the choose-area dialog layout. A static table gives each view id a slot, the public
 * constructor has the library collect the views into an array by that table, and the private
 * constructor casts the slots into the superclass fields. There are no variables or observable
 * fields, so binding only toggles a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, all under this object's lock.
 */
package com.sylanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sylanix.usercenter.R;

public class DialogChooseAreaBindingImpl extends DialogChooseAreaBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is the root view; the top slot, 13, is why 14 is passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_choose_area_content, 1);
        sViewsWithIds.put(R.id.cl_choose_area_search, 2);
        sViewsWithIds.put(R.id.iv_area_search, 3);
        sViewsWithIds.put(R.id.et_input_area, 4);
        sViewsWithIds.put(R.id.tv_location_title, 5);
        sViewsWithIds.put(R.id.iv_location_icon, 6);
        sViewsWithIds.put(R.id.tv_location_area, 7);
        sViewsWithIds.put(R.id.group_location_area, 8);
        sViewsWithIds.put(R.id.rcv_area_data, 9);
        sViewsWithIds.put(R.id.iv_find_empty_area, 10);
        sViewsWithIds.put(R.id.tv_find_empty_desc, 11);
        sViewsWithIds.put(R.id.iv_area_question, 12);
        sViewsWithIds.put(R.id.iv_choose_close, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogChooseAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and puts each view whose id is in the table at its
        // slot, so et_input_area lands at index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogChooseAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 12 comes before
        // slot 3. A view whose type differs from its cast fails here with ClassCastException. The
        // local field count is 0 because nothing observable is tracked.
        super(bindingComponent, root, 0
            , (com.sylanix.lib.widget.roundview.RoundConstraintLayout) bindings[1]
            , (com.sylanix.lib.widget.roundview.RoundConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings stays true until executeBindings runs.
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
            // Stores nothing and answers true for any id.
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
