/*
 * Concrete binding for item_latest_read_menu_layout. The constructor maps the tree into three
 * slots and passes them to the base fields, with the root itself in slot 0 as rlLatestReadContent.
 * No expressions are bound, so the dirty-flag cycle only sets and clears a flag.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R.id;

public class ItemLatestReadMenuLayoutBindingImpl extends ItemLatestReadMenuLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root, so the two ids start at 1: id.iv_latest_read_icon becomes
    // ivLatestReadIcon, and id.tv_latest_read_name becomes tvLatestReadName.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(id.iv_latest_read_icon, 1);
    sViewsWithIds.put(id.tv_latest_read_name, 2);
  }

  public ItemLatestReadMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemLatestReadMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // The root has no separate field, so its tag is cleared through rlLatestReadContent after
    // mapBindings has read it.
    this.rlLatestReadContent.setTag(null);
    // Stores this binding on the root view so that a later bind from that view finds it.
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
      // True until executeBindings sets the flag to 0.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
