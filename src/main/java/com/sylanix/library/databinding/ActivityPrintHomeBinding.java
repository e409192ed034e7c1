/*
 * Declares the binding for the activity_print_home layout, which exposes a back button and two
 * LinearLayout entries, llWord and llPhonics. The inflate and bind factories pass the layout id to
 * ViewDataBinding, which builds the matching concrete binding. The overloads without a component
 * use DataBindingUtil.getDefaultComponent.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public abstract class ActivityPrintHomeBinding extends ViewDataBinding {
  public final com.sylanix.lib.widget.LabeledImageButton btnBack;

  public final LinearLayout llPhonics;

  public final LinearLayout llWord;

  /**
   * Each view reference is final and set once from the subclass's mapped bindings array.
   */
  protected ActivityPrintHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sylanix.lib.widget.LabeledImageButton btnBack, LinearLayout llPhonics, LinearLayout llWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.llPhonics = llPhonics;
    this.llWord = llWord;
  }

  public static ActivityPrintHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only sized by root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds because inflateInternal builds the binding registered for
    // activity_print_home.
    return (ActivityPrintHomeBinding)ViewDataBinding.<ActivityPrintHomeBinding>inflateInternal(inflater, R.layout.activity_print_home, root, attachToRoot, component);
  }

  public static ActivityPrintHomeBinding inflate(LayoutInflater inflater) {
    // With no parent, the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintHomeBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityPrintHomeBinding)ViewDataBinding.<ActivityPrintHomeBinding>inflateInternal(inflater, R.layout.activity_print_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_print_home instead of creating new views.
   */
  public static ActivityPrintHomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintHomeBinding bind(View view, Object component) {
    // The layout id selects which concrete binding the library builds around the view.
    return (ActivityPrintHomeBinding)bind(component, view, R.layout.activity_print_home);
  }
}
