/*
 * Concrete binding for the settings layout. On construction it walks the view tree into a 25-slot
 * array, passes slots 1–24 to the superclass fields, keeps slot 0 as the root ConstraintLayout,
 * then marks itself dirty and requests a rebind. The layout declares no variables and no observed
 * fields, so setVariable stores nothing, onFieldChange reports nothing, and executeBindings only
 * clears mDirtyFlags. The dirty flag is read and written under synchronized(this), so
 * hasPendingBindings can be asked while a rebind is pending.
 */
package com.sylanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylanix.usercenter.R;

public class UcSettingsLayoutBindingImpl extends UcSettingsLayoutBinding {

    /**
     * Null because the layout has no included layouts with their own bindings, so mapBindings
     * creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to the slot it fills in the bindings array that mapBindings
     * returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is kept for the root view, which is read back as
        // mboundView0.
        sViewsWithIds.put(R.id.uc_bg_slice_b, 1);
        sViewsWithIds.put(R.id.uc_bg_slice_r, 2);
        sViewsWithIds.put(R.id.uc_back, 3);
        sViewsWithIds.put(R.id.uc_more_settings_title, 4);
        sViewsWithIds.put(R.id.uc_setting_part1_bg, 5);
        sViewsWithIds.put(R.id.uc_setting_part2_bg, 6);
        sViewsWithIds.put(R.id.uc_setting_msg_and_service_title, 7);
        sViewsWithIds.put(R.id.uc_setting_msg_and_service, 8);
        sViewsWithIds.put(R.id.uc_setting_advice, 9);
        sViewsWithIds.put(R.id.uc_setting_msg_push, 10);
        sViewsWithIds.put(R.id.uc_about_us, 11);
        sViewsWithIds.put(R.id.uc_setting_questions, 12);
        sViewsWithIds.put(R.id.uc_setting_info_and_privacy_title, 13);
        sViewsWithIds.put(R.id.uc_setting_info_and_privacy, 14);
        sViewsWithIds.put(R.id.uc_setting_personal_info, 15);
        sViewsWithIds.put(R.id.uc_setting_laws, 16);
        sViewsWithIds.put(R.id.uc_setting_address, 17);
        sViewsWithIds.put(R.id.uc_setting_app_opt_title, 18);
        sViewsWithIds.put(R.id.uc_setting_app_opt, 19);
        sViewsWithIds.put(R.id.uc_setting_clear_cache, 20);
        sViewsWithIds.put(R.id.uc_setting_net_diag, 21);
        sViewsWithIds.put(R.id.uc_setting_one_key_relogin, 22);
        sViewsWithIds.put(R.id.iv_logout_divider, 23);
        // The highest slot is 24, which is why mapBindings is asked for 25 entries.
        sViewsWithIds.put(R.id.uc_setting_login_out, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UcSettingsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root and stores each view whose id appears in
        // sViewsWithIds at the matching index; the filled array then goes to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private UcSettingsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the indices jump around: ucAboutUs
        // receives bindings[11] because sViewsWithIds maps R.id.uc_about_us to 11. The 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[17]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[16]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[10]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[21]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[22]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[15]
            , (com.sylanix.usercenter.view.UcItemSimpleView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the dirty flag set, so a first rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit. Any non-zero value counts as pending, including the field's
                // all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings sets the flag to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so the id and value are ignored and true is returned for
        // any input.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no binding expressions to evaluate, so clearing the flag under the lock is the
        // whole rebind. After it, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
