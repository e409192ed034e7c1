/*
 * Concrete binding for item_card_word_new_v3_1. The constructor walks the inflated tree once,
 * collects the root and 13 id-tagged views into an array, and passes them to the base fields. No
 * expressions are bound, so the dirty-flag cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears a flag and writes no view.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R.id;

public class ItemCardWordNewV31BindingImpl extends ItemCardWordNewV31Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to a slot in the bindings array. Slot 0 is the root, so ids start at 1;
    // for example, id.cb_collection goes to bindings[13], which becomes cbCollection.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(id.fl_card_parent, 1);
    sViewsWithIds.put(id.iv_cover, 2);
    sViewsWithIds.put(id.ll_tv_word_page, 3);
    sViewsWithIds.put(id.tv_word_current, 4);
    sViewsWithIds.put(id.tv_word_total, 5);
    sViewsWithIds.put(id.iv_play_voice, 6);
    sViewsWithIds.put(id.iv_play_voice_slow, 7);
    sViewsWithIds.put(id.tv_word, 8);
    sViewsWithIds.put(id.word_group, 9);
    sViewsWithIds.put(id.rfl_check_out_the_paraphrase, 10);
    sViewsWithIds.put(id.iv_check_out_the_paraphrase, 11);
    sViewsWithIds.put(id.tv_check_out_the_paraphrase, 12);
    sViewsWithIds.put(id.cb_collection, 13);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ItemCardWordNewV31BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for 14 slots: the root plus the 13 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ItemCardWordNewV31BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count of 0 means no observable fields are tracked, and each cast must match the view
    // type in the layout or construction fails with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[13]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[3]
        , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[4]
        , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag, which mapBindings has already read.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that a later bind from that view finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the field's initial all-ones value with the one bit this binding uses;
        // requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until executeBindings sets the flag to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for any id and value.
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
