/*
 * Constructs the picture-book guide binding: mapBindings gathers the root and six id-mapped views
 * into a seven-slot array, and the private constructor casts them into the parent's fields. A
 * dirty flag guarded by the binding's monitor records whether a rebind is pending. Because the
 * layout has no variables, executeBindings only resets that flag.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ViewPictureBookGuideBindingImpl extends ViewPictureBookGuideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 through 6. Slot 0 stays for the root FrameLayout, which mapBindings
    // locates by its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.highlightView, 1);
    sViewsWithIds.put(R.id.dashedLineView, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.cl_top_right, 4);
    sViewsWithIds.put(R.id.tv_top_right_content, 5);
    sViewsWithIds.put(R.id.iv_top_right_arrow, 6);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout rootLayout;

  public ViewPictureBookGuideBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewPictureBookGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: highlightView gets slot 1 from R.id.highlightView, and clTopRight gets slot 4 from
    // R.id.cl_top_right.
    super(bindingComponent, root, 0
        , (com.sylanix.lib.widget.roundview.RoundConstraintLayout) bindings[4]
        , (com.sylanix.library.view.pictureBookGuide.GuideDashedLineView) bindings[2]
        , (com.sylanix.library.view.pictureBookGuide.GuideDescriptionView) bindings[3]
        , (com.sylanix.library.view.pictureBookGuide.GuideHighlightRoundView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Drops the binding tag used during mapping. setRootTag then records this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty so the first frame runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value with a single bit. Any nonzero value counts as
        // pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks under the lock so a flag set on another thread is seen consistently.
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
        // Resets the flag, so hasPendingBindings reports false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
