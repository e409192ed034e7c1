/*
 * Concrete binding for the verification-hint layout, holding no variables or expressions, so
 * binding work reduces to tracking one dirty flag. The static table sViewsWithIds gives each id'd
 * view its slot in the array that mapBindings fills: slot 0 is the root FrameLayout and slots 1 to
 * 3 are the views handed to the base constructor. invalidateAll sets the flag and schedules a
 * rebind; executeBindings only clears it, and hasPendingBindings reports whether it is still set.
 */
package com.sylanix.model.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.model.login.R;

public class ActivityVerificationHintIn72NewBindingImpl extends ActivityVerificationHintIn72NewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // These slot numbers must match the indices cast in the private constructor: 1 is tv_1, 2 is
    // btn_sure, 3 is btn_back.
    sViewsWithIds.put(R.id.tv_1, 1);
    sViewsWithIds.put(R.id.btn_sure, 2);
    sViewsWithIds.put(R.id.btn_back, 3);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityVerificationHintIn72NewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the array size: the root in slot 0 plus the three id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityVerificationHintIn72NewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag, which the layout uses during view mapping, before setRootTag stores
    // this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at creation so the first pending-bindings pass runs executeBindings
    // once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one flag bit exists because the layout has nothing to bind beyond the single "all
        // invalid" state.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
