/*
 * Concrete binding for R.layout.user_center_activity_account_info. It maps the inflated tree into
 * 18 slots, passes slots 1–17 into the fields of UserCenterActivityAccountInfoBinding, and keeps
 * slot 0 as the root ConstraintLayout. The layout has no variables or observed fields, so its
 * rebind cycle only sets and clears mDirtyFlags under synchronized(this).
 */
package com.sylanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylanix.usercenter.R;

public class UserCenterActivityAccountInfoBindingImpl extends UserCenterActivityAccountInfoBinding {

    /**
     * Null because no included layouts need nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 goes to guide_1, which the superclass stores as a plain View in guide1; slot 0
        // stays reserved for the root.
        sViewsWithIds.put(R.id.guide_1, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.account_off_btn, 3);
        sViewsWithIds.put(R.id.big_rect_bg, 4);
        sViewsWithIds.put(R.id.normal_member_layout, 5);
        sViewsWithIds.put(R.id.icon_normal_type, 6);
        sViewsWithIds.put(R.id.buy_vip_iv, 7);
        sViewsWithIds.put(R.id.normal_account_ext_tv, 8);
        sViewsWithIds.put(R.id.vip_member_layout, 9);
        sViewsWithIds.put(R.id.icon_vip_type, 10);
        sViewsWithIds.put(R.id.vip_end_day_tv, 11);
        sViewsWithIds.put(R.id.buy_level_tv, 12);
        sViewsWithIds.put(R.id.detail_of_buy_tv, 13);
        sViewsWithIds.put(R.id.account_tip_ll, 14);
        sViewsWithIds.put(R.id.account_phone_tv, 15);
        sViewsWithIds.put(R.id.change_bind_phone_tv, 16);
        // The last slot is 17, hence 18 entries in the mapBindings call.
        sViewsWithIds.put(R.id.login_type_iv, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserCenterActivityAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views listed in sViewsWithIds, plus the root at index 0, into an 18-element
        // array for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private UserCenterActivityAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first superclass argument, accountOffBtn, is bindings[3] because
        // R.id.account_off_btn maps to 3. If the view at that slot is not an ImageView, this cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag non-zero and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending, and executeBindings is the only place that
                // sets it back to zero.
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
        // There are no variables in this layout; true is returned whatever id or value is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag under the lock is all a rebind
            // does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
