/*
 * Typed holder for the views of library_filter_view_v5_new: a container, two filter rows, two
 * FilterCheckBox views, and cancel and confirm text views. inflate builds a fresh tree from that
 * layout, while bind wraps a tree that already exists. Each overload lacking a component passes
 * DataBindingUtil's default component to its sibling, so the four-argument inflate and the
 * two-argument bind do the work. The returned object exposes every listed view as a final public
 * field.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;
import com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView;
import com.sylanix.library.mvp.libraryentrance.view.FilterCheckBox;

public abstract class LibraryFilterViewV5NewBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final BookFilterRowView filter2;

  @NonNull
  public final BookFilterRowView filter3;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final FilterCheckBox rankCheckBox;

  @NonNull
  public final FilterCheckBox readCheckBox;

  /**
   * Only subclasses call this, after locating the views. The check boxes arrive after
   * layoutFilter, rank before read, and are stored exactly as given.
   */
  protected LibraryFilterViewV5NewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelBtn, TextView confirmBtn, BookFilterRowView filter2,
      BookFilterRowView filter3, LinearLayout layoutFilter, FilterCheckBox rankCheckBox,
      FilterCheckBox readCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.layoutFilter = layoutFilter;
    this.rankCheckBox = rankCheckBox;
    this.readCheckBox = readCheckBox;
  }

  @NonNull
  public static LibraryFilterViewV5NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibraryFilterViewV5NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. When it is false, root still
    // supplies layout parameters if it is not null.
    return ViewDataBinding.<LibraryFilterViewV5NewBinding>inflateInternal(inflater, R.layout.library_filter_view_v5_new, root, attachToRoot, component);
  }

  @NonNull
  public static LibraryFilterViewV5NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibraryFilterViewV5NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller decides where its root view goes.
    return ViewDataBinding.<LibraryFilterViewV5NewBinding>inflateInternal(inflater, R.layout.library_filter_view_v5_new, null, false, component);
  }

  public static LibraryFilterViewV5NewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibraryFilterViewV5NewBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through ViewDataBinding.bind with this layout's id. The cast succeeds only if view was
    // inflated from library_filter_view_v5_new.
    return (LibraryFilterViewV5NewBinding)bind(component, view, R.layout.library_filter_view_v5_new);
  }
}
