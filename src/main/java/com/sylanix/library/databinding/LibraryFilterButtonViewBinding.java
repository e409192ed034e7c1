/*
 * Gathers typed references to the five views of library_filter_button_view: two TextViews, two
 * ImageViews and a RoundFrameLayout from com.sylanix.lib.widget.roundview. Callers obtain an
 * instance through inflate, which builds the view tree via ViewDataBinding.inflateInternal, or
 * through bind on an existing root. In both cases the concrete subclass locates the views and
 * passes them to the protected constructor, which sets each public final field once.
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
 * Typed references to the views of library_filter_button_view (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryFilterButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView filterSelectionContentTv;

  @NonNull
  public final android.widget.ImageView filterStartIconIv;

  @NonNull
  public final android.widget.TextView filterTitleTv;

  @NonNull
  public final android.widget.ImageView filterButtonArrowIv;

  /**
   * Declared with the RoundFrameLayout type, so the view under fliter_button_bg must be that class
   * or a subclass for the subclass's cast to succeed.
   */
  @NonNull
  public final com.sylanix.lib.widget.roundview.RoundFrameLayout fliterButtonBg;

  protected LibraryFilterButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView filterSelectionContentTv, android.widget.ImageView filterStartIconIv, android.widget.TextView filterTitleTv, android.widget.ImageView filterButtonArrowIv, com.sylanix.lib.widget.roundview.RoundFrameLayout fliterButtonBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterSelectionContentTv = filterSelectionContentTv;
    this.filterStartIconIv = filterStartIconIv;
    this.filterTitleTv = filterTitleTv;
    this.filterButtonArrowIv = filterButtonArrowIv;
    this.fliterButtonBg = fliterButtonBg;
  }

  @NonNull
  public static LibraryFilterButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryFilterButtonViewBinding>inflateInternal(inflater, R.layout.library_filter_button_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryFilterButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is not attached to any parent.
    return inflate(inflater, null, false);
  }

  public static LibraryFilterButtonViewBinding bind(@NonNull View view) {
    return (LibraryFilterButtonViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_filter_button_view);
  }
}
