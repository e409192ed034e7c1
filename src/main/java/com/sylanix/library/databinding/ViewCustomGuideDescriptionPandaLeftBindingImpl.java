/*
 * Builds the binding for the panda-left guide layout by finding its views once, at construction.
 * It then tracks a single dirty flag, even though the layout has no variables or observed fields.
 * The public constructor calls mapBindings to collect the views into an array, and the private
 * constructor casts each slot into a field. invalidateAll then schedules a pass whose
 * executeBindings only clears the flag.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ViewCustomGuideDescriptionPandaLeftBindingImpl extends ViewCustomGuideDescriptionPandaLeftBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 has no id entry; mapBindings
    // fills it with the root, found by its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_guide_bg, 1);
    sViewsWithIds.put(R.id.tv_guide_desc_content, 2);
    sViewsWithIds.put(R.id.iv_guide_name_bg, 3);
    sViewsWithIds.put(R.id.svg_guide_panda, 4);
    sViewsWithIds.put(R.id.iv_guide_btn_bg, 5);
    sViewsWithIds.put(R.id.tv_guide_content_btn, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ViewCustomGuideDescriptionPandaLeftBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 covers the root plus the six id-mapped views, so slots 0 through 6 are all
    // filled.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewCustomGuideDescriptionPandaLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are watched, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the binding tag that mapBindings read from the root. setRootTag then marks the root
    // as belonging to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field initializer set every bit before this body ran. Narrowing to one bit keeps
        // hasPendingBindings true until executeBindings clears it.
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
        // With no expressions to evaluate, a rebind only resets the flag to zero. After that,
        // hasPendingBindings returns false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
