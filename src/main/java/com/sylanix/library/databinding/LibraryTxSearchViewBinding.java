/*
 * Declares four fields of library_tx_search_view (an EditText, an ImageView, a LinearLayout and a
 * RoundLinearLayout) and the static ways to get a binding for it. Both inflate overloads end in
 * inflateInternal with the default DataBindingComponent. bind wraps a view that is already
 * inflated. The subclass's mapped views set the fields once, through the constructor.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Typed references to the views of library_tx_search_view (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryTxSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText searchContentEdit;

  @NonNull
  public final android.widget.ImageView searchDeleteIv;

  @NonNull
  public final android.widget.LinearLayout searchZoomLay;

  @NonNull
  public final com.sylanix.lib.widget.roundview.RoundLinearLayout searchBgLay;

  /**
   * Subclasses must pass the views in this exact order, the edit text first and searchBgLay last,
   * matching the slots they read from their bindings array.
   */
  protected LibraryTxSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText searchContentEdit, android.widget.ImageView searchDeleteIv, android.widget.LinearLayout searchZoomLay, com.sylanix.lib.widget.roundview.RoundLinearLayout searchBgLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchContentEdit = searchContentEdit;
    this.searchDeleteIv = searchDeleteIv;
    this.searchZoomLay = searchZoomLay;
    this.searchBgLay = searchBgLay;
  }

  @NonNull
  public static LibraryTxSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<LibraryTxSearchViewBinding>inflateInternal(inflater, R.layout.library_tx_search_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryTxSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static LibraryTxSearchViewBinding bind(@NonNull View view) {
    // The cast is valid only when the view was inflated from library_tx_search_view, since that
    // layout id picks the binding class.
    return (LibraryTxSearchViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_tx_search_view);
  }
}
