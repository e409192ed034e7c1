/*
 * Concrete binding for uc_protect_eyes_dlg. mapBindings fills an 11-slot array from the id table,
 * and the private constructor casts the slots into the parent's fields while keeping the root
 * ConstraintLayout privately. The rest is dirty-flag bookkeeping. With no variables and no
 * observable fields, executeBindings just clears the flag and writes nothing to the views.
 */
package com.sylanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;

public class UcProtectEyesDlgBindingImpl extends UcProtectEyesDlgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 to 10, and slot 0 is the root, giving the 11 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uc_protect_eyes_rest_switch, 1);
        sViewsWithIds.put(R.id.uc_protect_eyes_time_line, 2);
        sViewsWithIds.put(R.id.uc_protect_eyes_rest_15, 3);
        sViewsWithIds.put(R.id.uc_protect_eyes_rest_30, 4);
        sViewsWithIds.put(R.id.uc_protect_eyes_rest_45, 5);
        sViewsWithIds.put(R.id.uc_music, 6);
        sViewsWithIds.put(R.id.uc_blue_light_switch, 7);
        sViewsWithIds.put(R.id.uc_cast_icon, 8);
        sViewsWithIds.put(R.id.uc_protect_eyes_view_cast, 9);
        sViewsWithIds.put(R.id.uc_protect_eyes_close, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UcProtectEyesDlgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UcProtectEyesDlgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots: slot 7 (uc_blue_light_switch)
        // comes first, as ucBlueLightSwitch.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // The root has no entry in the id table, so it gets no public field; it is held here from
        // slot 0 so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the single pending bit.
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
        // Accepts any id and ignores the value; there are no variables to hold it.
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
            // Nothing is bound, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
