/*
 * Holds typed references to a RecyclerView and a NoneScrollViewPager from
 * fragment_container_latest_read_book as public final fields. It also provides static factories
 * that inflate the layout or bind a copy that already exists. Each factory passes
 * R.layout.fragment_container_latest_read_book to the data binding library, which builds the
 * concrete subclass. That subclass finds both views before this constructor stores them. The root
 * view has no field and is reached through getRoot.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.NoneScrollViewPager;
import com.sylanix.library.R;

public abstract class FragmentContainerLatestReadBookBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bookLatestReadType;

  @NonNull
  public final NoneScrollViewPager noneVpLatestRead;

  /**
   * Both views arrive already cast, in the order the subclass passes them. _localFieldCount goes
   * to the base class unchanged.
   */
  protected FragmentContainerLatestReadBookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bookLatestReadType,
      NoneScrollViewPager noneVpLatestRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookLatestReadType = bookLatestReadType;
    this.noneVpLatestRead = noneVpLatestRead;
  }

  /**
   * When attachToRoot is true, the inflated root is added to root immediately. Either way, the
   * binding for the inflated layout is returned.
   */
  @NonNull
  public static FragmentContainerLatestReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerLatestReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, and component may be null, as
    // the annotation allows.
    return ViewDataBinding.<FragmentContainerLatestReadBookBinding>inflateInternal(inflater, R.layout.fragment_container_latest_read_book, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes take effect only once the view is
   * added to a container.
   */
  @NonNull
  public static FragmentContainerLatestReadBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerLatestReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerLatestReadBookBinding>inflateInternal(inflater, R.layout.fragment_container_latest_read_book, null, false, component);
  }

  /**
   * Returns the binding already stored on the view if there is one, instead of walking the tree
   * again.
   */
  public static FragmentContainerLatestReadBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerLatestReadBookBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentContainerLatestReadBookBinding)bind(component, view, R.layout.fragment_container_latest_read_book);
  }
}
