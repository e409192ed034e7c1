/*
 * Concrete binding for the account info layout: it maps the inflated view tree into an array and
 * passes the views, in field order, to the abstract parent. No variable is stored and no field is
 * observed, so the dirty-flag methods only track whether a rebind was requested, and
 * executeBindings just clears that flag.
 */
package com.sylanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;

public class ActivityAccountInfoLayoutBindingImpl extends ActivityAccountInfoLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
    // use slots 1 to 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.account_bg, 1);
    sViewsWithIds.put(R.id.account_header, 2);
    sViewsWithIds.put(R.id.account_header_avatar_bg, 3);
    sViewsWithIds.put(R.id.account_header_avatar, 4);
    sViewsWithIds.put(R.id.account_level, 5);
    sViewsWithIds.put(R.id.account_vip_name, 6);
    sViewsWithIds.put(R.id.account_buy_detail, 7);
    sViewsWithIds.put(R.id.account_crown, 8);
    sViewsWithIds.put(R.id.account_buy_btn, 9);
    sViewsWithIds.put(R.id.account_items, 10);
    sViewsWithIds.put(R.id.account_phone_layout, 11);
    sViewsWithIds.put(R.id.account_phone, 12);
    sViewsWithIds.put(R.id.account_change_phone, 13);
    sViewsWithIds.put(R.id.account_login_type, 14);
    sViewsWithIds.put(R.id.account_back, 15);
    sViewsWithIds.put(R.id.account_off_btn, 16);
  }

  public ActivityAccountInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the array size: the root in slot 0 plus the 16 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityAccountInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order; for example, account_back
    // sits in slot 15 but is passed first, and the root in slot 0 becomes constraintRoot.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[12]
        , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the root's plain tag after mapBindings has read it; setRootTag then attaches this
    // binding to the root view.
    this.constraintRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used; any nonzero value makes hasPendingBindings return true until
        // executeBindings resets the flag to 0.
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
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there is no observed field whose change could be reported.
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
