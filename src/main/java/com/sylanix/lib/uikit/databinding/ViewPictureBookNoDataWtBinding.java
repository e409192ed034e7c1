/*
 * Gives typed access to two views of the view_picture_book_no_data_wt layout: the icon image and
 * the alert text. Callers create it with a static inflate method, which inflates the layout, or
 * with bind, which wraps a tree already inflated from it. In both cases the data binding runtime
 * builds the concrete subclass, which passes the two views to the protected constructor.
 */
package com.sylanix.lib.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.uikit.R;

/**
 * Binding for the view_picture_book_no_data_wt layout. The "no picture books" placeholder: an icon to tap and a line of text.
 */
public abstract class ViewPictureBookNoDataWtBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; callers reach the icon here to react to taps on it.
   */
  @NonNull
  public final ImageView noDataIcon;

  /**
   * Final and set once in the constructor; callers change the alert text through this field.
   */
  @NonNull
  public final TextView tvNoDataAlert;

  /**
   * The icon comes first and the text second; the subclass passes them from slots 1 and 2 in that
   * order.
   */
  protected ViewPictureBookNoDataWtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView noDataIcon,
      TextView tvNoDataAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataIcon = noDataIcon;
    this.tvNoDataAlert = tvNoDataAlert;
  }

  @NonNull
  public static ViewPictureBookNoDataWtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component registered with DataBindingUtil, which may be null, and goes
    // through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPictureBookNoDataWtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the placeholder is
    // also added to root.
    return ViewDataBinding.<ViewPictureBookNoDataWtBinding>inflateInternal(inflater, R.layout.view_picture_book_no_data_wt, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPictureBookNoDataWtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPictureBookNoDataWtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<ViewPictureBookNoDataWtBinding>inflateInternal(inflater, R.layout.view_picture_book_no_data_wt, null, false, component);
  }

  @NonNull
  public static ViewPictureBookNoDataWtBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from view_picture_book_no_data_wt instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPictureBookNoDataWtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping view_picture_book_no_data_wt to a subclass of this
    // type.
    return (ViewPictureBookNoDataWtBinding)bind(component, view, R.layout.view_picture_book_no_data_wt);
  }
}
