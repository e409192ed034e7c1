/*
 * Builds the picture-book binding by collecting the root ConstraintLayout and ten id-mapped views
 * into an eleven-slot array, then casting each slot into the parent's fields. A dirty flag,
 * guarded by the binding's monitor, is set by invalidateAll and cleared by executeBindings. With
 * no variables or observed fields in the layout, a rebind does nothing but clear that flag.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ViewPictureBookLayoutBindingImpl extends ViewPictureBookLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ten ids map to slots 1 through 10. Slot 0 is filled with the root, which is found by its
    // binding tag rather than an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_book_bg, 1);
    sViewsWithIds.put(R.id.fl_book_cover_bg, 2);
    sViewsWithIds.put(R.id.iv_book_cover, 3);
    sViewsWithIds.put(R.id.iv_book_score_bg, 4);
    sViewsWithIds.put(R.id.tv_book_score_data, 5);
    sViewsWithIds.put(R.id.iv_book_type, 6);
    sViewsWithIds.put(R.id.tv_book_level_name, 7);
    sViewsWithIds.put(R.id.tv_book_name, 8);
    sViewsWithIds.put(R.id.iv_book_read_state, 9);
    sViewsWithIds.put(R.id.iv_book_read_isOver, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ViewPictureBookLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots = 1 tagged root + 10 id-mapped views, the same count as the parent's ten fields
    // plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ViewPictureBookLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: ivBookReadIsOver takes slot 10 from R.id.iv_book_read_isOver, and ivBookScoreBg
    // takes slot 4 from R.id.iv_book_score_bg.
    super(bindingComponent, root, 0
        , (com.sylanix.lib.widget.roundview.RoundFrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag read by mapBindings. setRootTag then ties the root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty so the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones value from the field initializer with one bit; only zero versus
        // nonzero matters.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag is read under the same monitor used by invalidateAll and executeBindings.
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
    // No observable fields are registered (local field count 0), so there is never a change to
    // report.
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass, because there are no binding expressions to
        // evaluate.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
