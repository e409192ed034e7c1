/*
 * Holds typed references to six views of fragment_latest_read_book as public final fields,
 * including a RecyclerView, a CheckBox and a LibraryNoMoreDataView. It also provides static
 * factories that inflate the layout or bind a copy that already exists. Every factory hands
 * R.layout.fragment_latest_read_book to the data binding library. The library returns the concrete
 * subclass with all six fields already filled, and screens then work with the fields directly.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.library.R;
import com.sylanix.library.view.LibraryNoMoreDataView;

public abstract class FragmentLatestReadBookBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bookListRec;

  @NonNull
  public final CheckBox cbReadOnly;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LibraryNoMoreDataView noDataView;

  @NonNull
  public final RelativeLayout rvTopLay;

  @NonNull
  public final TextView tvTotal;

  /**
   * All six views arrive already found and cast. The argument order must match the order in which
   * the concrete subclass calls this constructor.
   */
  protected FragmentLatestReadBookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bookListRec, CheckBox cbReadOnly, ImageView ivTop,
      LibraryNoMoreDataView noDataView, RelativeLayout rvTopLay, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookListRec = bookListRec;
    this.cbReadOnly = cbReadOnly;
    this.ivTop = ivTop;
    this.noDataView = noDataView;
    this.rvTopLay = rvTopLay;
    this.tvTotal = tvTotal;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated root is added to
   * root immediately.
   */
  @NonNull
  public static FragmentLatestReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLatestReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_latest_read_book through DataBindingUtil and
    // returns the binding for that layout.
    return ViewDataBinding.<FragmentLatestReadBookBinding>inflateInternal(inflater, R.layout.fragment_latest_read_book, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored until the view is added
   * to a container.
   */
  @NonNull
  public static FragmentLatestReadBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLatestReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Performs the same inflation as the parent-aware overload, with a null parent and
    // attachToRoot set to false.
    return ViewDataBinding.<FragmentLatestReadBookBinding>inflateInternal(inflater, R.layout.fragment_latest_read_book, null, false, component);
  }

  /**
   * Binds a view that was inflated from this layout elsewhere. If a binding is already stored on
   * the view, that binding is returned.
   */
  public static FragmentLatestReadBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLatestReadBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this layout's binding class, which is why the cast to
    // FragmentLatestReadBookBinding holds.
    return (FragmentLatestReadBookBinding)bind(component, view, R.layout.fragment_latest_read_book);
  }
}
