/*
 * Gives typed access to the one mapped view of the view_no_data_wt layout, a LinearLayout held in
 * noDataLineLay. The static inflate methods inflate the layout and bind wraps a tree already
 * inflated from it; the data binding runtime builds the concrete subclass and passes that view to
 * the protected constructor.
 */
package com.sylanix.lib.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.uikit.R;

/**
 * Binding for the view_no_data_wt layout. The "no data" placeholder of ViewNoData; tapping it retries.
 */
public abstract class ViewNoDataWtBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; it is a child of the layout, separate from the root
   * view.
   */
  @NonNull
  public final LinearLayout noDataLineLay;

  /**
   * Subclasses pass the view found for the layout's single mapped id and the number of
   * observed-field slots to reserve.
   */
  protected ViewNoDataWtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noDataLineLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLineLay = noDataLineLay;
  }

  @NonNull
  public static ViewNoDataWtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component registered with DataBindingUtil, which may be null, and goes
    // through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoDataWtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the placeholder is
    // also added to root.
    return ViewDataBinding.<ViewNoDataWtBinding>inflateInternal(inflater, R.layout.view_no_data_wt, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNoDataWtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoDataWtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<ViewNoDataWtBinding>inflateInternal(inflater, R.layout.view_no_data_wt, null, false, component);
  }

  @NonNull
  public static ViewNoDataWtBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from view_no_data_wt instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoDataWtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping view_no_data_wt to a subclass of this type.
    return (ViewNoDataWtBinding)bind(component, view, R.layout.view_no_data_wt);
  }
}
