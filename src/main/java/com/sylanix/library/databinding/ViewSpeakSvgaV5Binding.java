/*
 * Exposes the three views of the view_speak_svga_v5 layout as public final fields of a data
 * binding object: an ImageView, a framework ProgressBar and a QMUIProgressBar. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * attach to a view inflated elsewhere. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.QMUIProgressBar;
import com.sylanix.library.R;

public abstract class ViewSpeakSvgaV5Binding extends ViewDataBinding {

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ProgressBar pbPreparing;

  @NonNull
  public final QMUIProgressBar recordProgressBar;

  /**
   * The generated subclass calls this after it has found each view in the inflated tree. The views
   * are stored as given, in the order ivRecord, pbPreparing, recordProgressBar.
   */
  protected ViewSpeakSvgaV5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRecord, ProgressBar pbPreparing, QMUIProgressBar recordProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecord = ivRecord;
    this.pbPreparing = pbPreparing;
    this.recordProgressBar = recordProgressBar;
  }

  @NonNull
  public static ViewSpeakSvgaV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSpeakSvgaV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSpeakSvgaV5Binding>inflateInternal(inflater, R.layout.view_speak_svga_v5, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSpeakSvgaV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSpeakSvgaV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent and is not attached, so the caller places
    // binding.getRoot() into a container.
    return ViewDataBinding.<ViewSpeakSvgaV5Binding>inflateInternal(inflater, R.layout.view_speak_svga_v5, null, false, component);
  }

  public static ViewSpeakSvgaV5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSpeakSvgaV5Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which generated binding is built for the view, and the result is
    // narrowed to this type.
    return (ViewSpeakSvgaV5Binding)bind(component, view, R.layout.view_speak_svga_v5);
  }
}
