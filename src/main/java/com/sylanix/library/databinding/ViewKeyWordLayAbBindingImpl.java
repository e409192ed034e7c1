/*
 * Creates the keyword-layout binding by collecting the layout's views into a nine-slot array and
 * handing them, cast, to the parent constructor. The layout declares no variables or observed
 * fields. The dirty flag set by invalidateAll therefore only marks that a rebind is pending, and
 * executeBindings just clears it. Unlike the other layouts, no private root field is kept, because
 * the root is already exposed as fadeViewBg.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ViewKeyWordLayAbBindingImpl extends ViewKeyWordLayAbBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Seven ids map to slots 2 through 8. Slots 0 and 1 have no id entry and are filled from the
    // layout's binding tags, with slot 0 being the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.key_word_content_layout, 2);
    sViewsWithIds.put(R.id.key_word_view, 3);
    sViewsWithIds.put(R.id.mask_view, 4);
    sViewsWithIds.put(R.id.key_word_list_rv, 5);
    sViewsWithIds.put(R.id.auto_play_keyword_card_tv, 6);
    sViewsWithIds.put(R.id.show_key_word_card_switch, 7);
    sViewsWithIds.put(R.id.key_word_exit, 8);
  }

  public ViewKeyWordLayAbBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots = 7 id-mapped views + 2 tagged views (the root and rvLay).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ViewKeyWordLayAbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: fadeViewBg takes slot 0, and keyWordExit takes slot 8 because R.id.key_word_exit
    // maps to 8.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.sylanix.library.mvp.bookstudy.view.KeyWordView) bindings[3]
        , (android.view.View) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.Switch) bindings[7]
        );
    // Both tagged views have their binding tags cleared once mapping is done, because the tags
    // were only needed to locate them.
    this.fadeViewBg.setTag(null);
    this.rvLay.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit, then asks the framework to schedule a rebind that ends in
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that invalidateAll and executeBindings use to write the flag.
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
        // Nothing depends on the flag's value beyond zero versus nonzero, so clearing it completes
        // the pass.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
