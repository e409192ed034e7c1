/*
 * Abstract binding for the book_read_follow_activity_v6 layout that holds its FrameLayout in
 * fragLay. The static inflate and bind methods work through ViewDataBinding with DataBindingUtil's
 * default component and cast the result to this type.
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
 * Typed references to the views of book_read_follow_activity_v6 (written in the form of the generated bindings beside it).
 */
public abstract class BookReadFollowActivityV6Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fragLay;

  /**
   * Only subclasses construct this, passing the view already found in the layout, so fragLay is
   * fixed for the binding's life.
   */
  protected BookReadFollowActivityV6Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout fragLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragLay = fragLay;
  }

  @NonNull
  public static BookReadFollowActivityV6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BookReadFollowActivityV6Binding>inflateInternal(inflater, R.layout.book_read_follow_activity_v6, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookReadFollowActivityV6Binding inflate(@NonNull LayoutInflater inflater) {
    // A null root with attachToRoot false returns the inflated view unattached to any parent.
    return inflate(inflater, null, false);
  }

  public static BookReadFollowActivityV6Binding bind(@NonNull View view) {
    return (BookReadFollowActivityV6Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.book_read_follow_activity_v6);
  }
}
