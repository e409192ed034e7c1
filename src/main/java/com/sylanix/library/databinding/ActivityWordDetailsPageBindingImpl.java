/*
 * Concrete binding for activity_word_details_page: it maps the view tree into a nineteen-slot
 * array, casts slots 1 to 18 into the parent's eighteen typed fields and keeps the root
 * ConstraintLayout from slot 0. The dirty flag only marks a pending rebind, since nothing is bound
 * from variables: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the same lock.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ActivityWordDetailsPageBindingImpl extends ActivityWordDetailsPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow the layout's order; ivRecord's id, for example, gets slot 8, so
    // bindings[8] is cast to ImageView and passed as the ninth argument, ivRecord.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_go_back, 1);
    sViewsWithIds.put(R.id.iv_left_bg, 2);
    sViewsWithIds.put(R.id.iv_cover, 3);
    sViewsWithIds.put(R.id.tv_word, 4);
    sViewsWithIds.put(R.id.tv_status, 5);
    sViewsWithIds.put(R.id.img_collect, 6);
    sViewsWithIds.put(R.id.img_delete, 7);
    sViewsWithIds.put(R.id.ivRecord, 8);
    sViewsWithIds.put(R.id.record_progress_bar, 9);
    sViewsWithIds.put(R.id.img_start, 10);
    sViewsWithIds.put(R.id.iv_right_bg, 11);
    sViewsWithIds.put(R.id.img_pre, 12);
    sViewsWithIds.put(R.id.img_next, 13);
    sViewsWithIds.put(R.id.rv_tags, 14);
    sViewsWithIds.put(R.id.tv_british_pronunciation, 15);
    sViewsWithIds.put(R.id.tv_american_pronunciation, 16);
    sViewsWithIds.put(R.id.layout_translate, 17);
    sViewsWithIds.put(R.id.layout_sentence, 18);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Every bit set at start, so the binding reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityWordDetailsPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nineteen slots: index 0 for the root plus the eighteen ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityWordDetailsPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the parent's parameter names, not slot numbers, so imgNext takes
    // bindings[13] and imgPre bindings[12].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[17]
        , (com.sylanix.lib.widget.QMUIProgressBar) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (android.widget.ImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later lookup of that view returns it instead of
    // mapping the tree again.
    setRootTag(root);
    // Called only after every field is set, because it schedules executeBindings.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field can trigger a rebind; the parent was given 0 local fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
