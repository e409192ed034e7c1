/*
 * Maps the privacy layout's views into a 13-slot array with mapBindings, casts each slot to its
 * field type in the parent constructor's order and keeps the root RelativeLayout separately. There
 * are no variables or observed fields, so rebinding reduces to setting and clearing mDirtyFlags
 * under this object's lock.
 */
package com.sylanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylanix.usercenter.R;

public class UserCenterActivityLawAndPrivacyBindingImpl extends UserCenterActivityLawAndPrivacyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 12, and slot 0 is the root; for example, R.id.back_iv maps to
        // 1, so backIv is read from bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.audio_record_item, 2);
        sViewsWithIds.put(R.id.audio_upload_item, 3);
        sViewsWithIds.put(R.id.upload_audio_privacy_tv, 4);
        sViewsWithIds.put(R.id.audio_upload_switch, 5);
        sViewsWithIds.put(R.id.app_permission_desc_item, 6);
        sViewsWithIds.put(R.id.sdcard_img_item, 7);
        sViewsWithIds.put(R.id.protection_policy_item, 8);
        sViewsWithIds.put(R.id.user_info_collect_list_item, 9);
        sViewsWithIds.put(R.id.camera_item, 10);
        sViewsWithIds.put(R.id.third_shar_info_list_item, 11);
        sViewsWithIds.put(R.id.child_rule_item, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public UserCenterActivityLawAndPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the highest slot, 12, plus one for the root, and must grow with any new entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UserCenterActivityLawAndPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument, appPermissionDescItem, is bindings[6] because
        // R.id.app_permission_desc_item maps to 6.
        super(bindingComponent, root, 0
            , (com.sylanix.usercenter.view.PrivacyItem) bindings[6]
            , (com.sylanix.usercenter.view.PrivacyItem) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.sylanix.usercenter.view.PrivacyItem) bindings[10]
            , (com.sylanix.usercenter.view.PrivacyItem) bindings[12]
            , (com.sylanix.usercenter.view.PrivacyItem) bindings[8]
            , (com.sylanix.usercenter.view.PrivacyItem) bindings[7]
            , (com.sylanix.usercenter.view.PrivacyItem) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.sylanix.usercenter.view.PrivacyItem) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping, then records this binding on the root before the
        // first rebind is requested.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the one flag value under the lock, then requests a rebind outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from an invalidateAll call until executeBindings resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observed fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; there are no view updates to make.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
