/*
 * Exposes the refreshable latest-read list screen as five typed view fields that a concrete
 * subclass fills through the protected constructor. The static inflate overloads inflate this
 * layout's id through inflateInternal with the default binding component. bind wraps an already
 * inflated view of the same layout. Callers reach the list, the swipe-to-refresh container, the
 * empty-state view and the total label directly, without lookups by id.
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
 * Typed references to the views of fragment_latest_read_refresh_list (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class FragmentLatestReadRefreshListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bookListRec;

  @NonNull
  public final android.widget.ImageView ivTop;

  /**
   * This is the pull-to-refresh container wrapping the content. Its refresh listener and spinner
   * state are left to the calling code, since the binding sets nothing on it.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLay;

  @NonNull
  public final com.sylanix.library.view.LibraryNoMoreDataView noDataView;

  @NonNull
  public final android.widget.TextView tvTotal;

  /**
   * The subclass passes views positionally, so this parameter order must match the order of its
   * casts.
   */
  protected FragmentLatestReadRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView bookListRec, android.widget.ImageView ivTop, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLay, com.sylanix.library.view.LibraryNoMoreDataView noDataView, android.widget.TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookListRec = bookListRec;
    this.ivTop = ivTop;
    this.swipeRefreshLay = swipeRefreshLay;
    this.noDataView = noDataView;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentLatestReadRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root is allowed. Attaching then has no parent to attach to, and the root comes back
    // detached.
    return ViewDataBinding.<FragmentLatestReadRefreshListBinding>inflateInternal(inflater, R.layout.fragment_latest_read_refresh_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLatestReadRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static FragmentLatestReadRefreshListBinding bind(@NonNull View view) {
    // The returned object is the binding the runtime builds for this layout id, cast to this type.
    return (FragmentLatestReadRefreshListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_latest_read_refresh_list);
  }
}
