/*
 * Gives typed access to the views of the library_filter_view_v5 layout: a LinearLayout container,
 * four BookFilterRowView rows, and cancel and confirm text views. The static inflate methods build
 * the view tree from that layout, and the bind methods attach to a tree that is already inflated.
 * Both return a binding whose public final fields point at those views. Each overload without a
 * component passes DataBindingUtil's default component to the overload that takes one.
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

public abstract class LibraryFilterViewV5Binding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final BookFilterRowView filter1;

  @NonNull
  public final BookFilterRowView filter2;

  @NonNull
  public final BookFilterRowView filter3;

  @NonNull
  public final BookFilterRowView filter4;

  @NonNull
  public final LinearLayout layoutFilter;

  /**
   * Only a subclass calls this, passing each view it has already found in the layout. The fields
   * are final, so they are set once here, and the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected LibraryFilterViewV5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, TextView confirmBtn, BookFilterRowView filter1,
      BookFilterRowView filter2, BookFilterRowView filter3, BookFilterRowView filter4,
      LinearLayout layoutFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.filter1 = filter1;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.filter4 = filter4;
    this.layoutFilter = layoutFilter;
  }

  @NonNull
  public static LibraryFilterViewV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; whether the new tree is added to it follows attachToRoot, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibraryFilterViewV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LibraryFilterViewV5Binding>inflateInternal(inflater, R.layout.library_filter_view_v5, root, attachToRoot, component);
  }

  @NonNull
  public static LibraryFilterViewV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibraryFilterViewV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<LibraryFilterViewV5Binding>inflateInternal(inflater, R.layout.library_filter_view_v5, null, false, component);
  }

  public static LibraryFilterViewV5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibraryFilterViewV5Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout's id. The cast holds only when
    // view's tree came from library_filter_view_v5.
    return (LibraryFilterViewV5Binding)bind(component, view, R.layout.library_filter_view_v5);
  }
}
