/*
 * Concrete binding for activity_word_details: it fills an eleven-slot array from the view tree,
 * casts slots 1 to 10 to the view types the parent expects and keeps the root ConstraintLayout in
 * slot 0. With no bound expressions, the dirty flag only marks a pending rebind: invalidateAll
 * sets it and calls requestRebind, executeBindings resets it, hasPendingBindings reads it, all
 * under the same lock.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ActivityWordDetailsBindingImpl extends ActivityWordDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow the layout's order; tv_word's slot 4, for example, becomes bindings[4]
    // and is passed last, as tvWord.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_go_back, 1);
    sViewsWithIds.put(R.id.iv_left_bg, 2);
    sViewsWithIds.put(R.id.iv_cover, 3);
    sViewsWithIds.put(R.id.tv_word, 4);
    sViewsWithIds.put(R.id.iv_right_bg, 5);
    sViewsWithIds.put(R.id.rv_tags, 6);
    sViewsWithIds.put(R.id.tv_british_pronunciation, 7);
    sViewsWithIds.put(R.id.tv_american_pronunciation, 8);
    sViewsWithIds.put(R.id.layout_translate, 9);
    sViewsWithIds.put(R.id.layout_sentence, 10);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * All bits set at start, so hasPendingBindings is true until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityWordDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: the root at index 0 plus the ten ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityWordDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping is done, then stores this binding on the root so later
    // lookups of that view return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned because it schedules executeBindings.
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it,
    // so the answer is consistent with a concurrent rebind.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
}
