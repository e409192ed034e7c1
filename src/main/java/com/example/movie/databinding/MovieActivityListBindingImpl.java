/*
 * Concrete binding for movie_activity_list. A static table gives each of 20 view ids a slot, and
 * the constructor maps the tree into 21 slots with the root in slot 0, then hands the views to the
 * parent's fields. With no variables or observed fields, its only state is a dirty flag that a
 * rebind clears.
 */
package com.example.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.movie.R;

public class MovieActivityListBindingImpl extends MovieActivityListBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 20 come from this table; mapBindings is asked for 21 so that slot 0 can hold the
   * root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bg_cinema, 1);
    sViewsWithIds.put(R.id.bg_cinema_cloth, 2);
    sViewsWithIds.put(R.id.bg_cinema_cloth2, 3);
    sViewsWithIds.put(R.id.bg_cinema_cloth3, 4);
    sViewsWithIds.put(R.id.bg_cinema_cloth4, 5);
    sViewsWithIds.put(R.id.bg_cinema_cloth5, 6);
    sViewsWithIds.put(R.id.bg_cinema_cloth6, 7);
    sViewsWithIds.put(R.id.bg_cinema_cloth7, 8);
    sViewsWithIds.put(R.id.bg_cinema_cloth8, 9);
    sViewsWithIds.put(R.id.title, 10);
    sViewsWithIds.put(R.id.movie_bg, 11);
    sViewsWithIds.put(R.id.movie_categories, 12);
    sViewsWithIds.put(R.id.movies, 13);
    sViewsWithIds.put(R.id.movie_layout, 14);
    sViewsWithIds.put(R.id.player_view, 15);
    sViewsWithIds.put(R.id.empty_layout, 16);
    sViewsWithIds.put(R.id.empty_text, 17);
    sViewsWithIds.put(R.id.movie_cover, 18);
    sViewsWithIds.put(R.id.btn_back, 19);
    sViewsWithIds.put(R.id.movie_play_or_pause, 20);
  }

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1; executeBindings resets it to 0,
   * and only then does hasPendingBindings turn false.
   */
  private long mDirtyFlags = -1L;
  public MovieActivityListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private MovieActivityListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks its slot by id: R.id.btn_back maps to 19, so bindings[19] becomes btnBack,
    // the tenth argument, and slot 0, the root, becomes movieRoot.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[19]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ImageView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[18]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (android.widget.ImageView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.media3.ui.PlayerView) bindings[15]
        , (android.widget.TextView) bindings[10]
        );
    // The root is exposed as movieRoot, so its layout tag is cleared through that field before
    // setRootTag stores the binding on it.
    this.movieRoot.setTag(null);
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
    // Nothing is evaluated here, so clearing the flag is the whole rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
