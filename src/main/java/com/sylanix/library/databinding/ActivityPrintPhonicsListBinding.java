/*
 * Declares the binding for the activity_print_phonics_list layout: a back button, a TabLayout, a
 * ViewPager2 book list and a print LinearLayout. Static inflate and bind calls hand the layout id
 * to ViewDataBinding, which creates the matching concrete binding. Calls that omit a component
 * fall back to DataBindingUtil.getDefaultComponent.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.library.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPrintPhonicsListBinding extends ViewDataBinding {
  public final com.sylanix.lib.widget.LabeledImageButton btnBack;

  public final LinearLayout llPrint;

  /**
   * Material TabLayout, exposed so that screen code can pair its tabs with vpBookList.
   */
  public final TabLayout tabLayout;

  public final ViewPager2 vpBookList;

  /**
   * The four views are assigned once and stay final. _localFieldCount sizes ViewDataBinding's
   * tracking of observable fields.
   */
  protected ActivityPrintPhonicsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.sylanix.lib.widget.LabeledImageButton btnBack, LinearLayout llPrint, TabLayout tabLayout,
      ViewPager2 vpBookList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.llPrint = llPrint;
    this.tabLayout = tabLayout;
    this.vpBookList = vpBookList;
  }

  public static ActivityPrintPhonicsListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintPhonicsListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal builds the binding registered for activity_print_phonics_list, which is why
    // the cast holds.
    return (ActivityPrintPhonicsListBinding)ViewDataBinding.<ActivityPrintPhonicsListBinding>inflateInternal(inflater, R.layout.activity_print_phonics_list, root, attachToRoot, component);
  }

  public static ActivityPrintPhonicsListBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the caller places the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintPhonicsListBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null root means the layout's top element gets no parameters from a container.
    return (ActivityPrintPhonicsListBinding)ViewDataBinding.<ActivityPrintPhonicsListBinding>inflateInternal(inflater, R.layout.activity_print_phonics_list, null, false, component);
  }

  /**
   * Expects the root of a view tree already inflated from activity_print_phonics_list.
   */
  public static ActivityPrintPhonicsListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintPhonicsListBinding bind(View view, Object component) {
    // The layout id passed here picks the concrete binding that wraps the existing views.
    return (ActivityPrintPhonicsListBinding)bind(component, view, R.layout.activity_print_phonics_list);
  }
}
