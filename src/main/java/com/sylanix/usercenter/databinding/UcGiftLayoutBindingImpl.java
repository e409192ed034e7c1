/*
 * Finds the root and four views with ids from uc_gift_layout in one pass, casts them to the types
 * the parent expects, and keeps only a dirty flag as state. The constructor sets the flag and
 * executeBindings clears it, so the binding reports pending work once and then none.
 */
package com.sylanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;

/**
 * Generated binding that has no variables and no observable fields. Binding only clears the dirty
 * flag and never writes to the views.
 */
public class UcGiftLayoutBindingImpl extends UcGiftLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The four ids take slots 1 to 4 and the root takes slot 0, giving the 5 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.change_gift, 1);
    sViewsWithIds.put(R.id.gifts_recycler_view, 2);
    sViewsWithIds.put(R.id.uc_back, 3);
    sViewsWithIds.put(R.id.uc_gift_empty_layout, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public UcGiftLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private UcGiftLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag reads and writes share this lock, so hasPendingBindings sees a write made by
    // invalidateAll on another thread.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for later rather than binding here.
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
      mDirtyFlags = 0;
    }
  }
  /**
   * Begins with all bits set; invalidateAll in the constructor replaces it with 1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
