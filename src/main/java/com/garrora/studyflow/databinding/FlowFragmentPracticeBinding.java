/*
 * Holds typed references to the views of the flow_fragment_practice layout and gives static ways
 * to inflate that layout or to wrap a view tree that is already inflated. Every inflate and bind
 * overload settles on a data binding component, using DataBindingUtil's default when none is
 * passed. It then hands the component and the layout id to ViewDataBinding, which builds the
 * concrete subclass. That subclass's constructor supplies the finished views, and this class
 * stores them in final fields that callers read directly.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.library.mvp.wordcard.customview.TabStarGroupV6;
import com.garrora.studyflow.R;

public abstract class FlowFragmentPracticeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbHeart1;

  @NonNull
  public final CheckBox cbHeart2;

  @NonNull
  public final CheckBox cbHeart3;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayoutCompat llHeartLayout;

  @NonNull
  public final TabStarGroupV6 tabStarGroup;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views must be passed in alphabetical order of the field names (cbHeart1 to cbHeart3, ivNext,
   * llHeartLayout, tabStarGroup, viewPager), so a subclass that casts its found views must keep
   * this order. Each field is assigned once here and never again.
   */
  protected FlowFragmentPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbHeart1, CheckBox cbHeart2, CheckBox cbHeart3, ImageView ivNext,
      LinearLayoutCompat llHeartLayout, TabStarGroupV6 tabStarGroup, ViewPager2 viewPager) {
    // _localFieldCount tells the base class how many observable fields it must watch; the
    // implementing subclass passes 0 because the layout observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbHeart1 = cbHeart1;
    this.cbHeart2 = cbHeart2;
    this.cbHeart3 = cbHeart3;
    this.ivNext = ivNext;
    this.llHeartLayout = llHeartLayout;
    this.tabStarGroup = tabStarGroup;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FlowFragmentPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which stays null unless one
    // was registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding creates; attachToRoot decides
    // whether the inflated root is added to root immediately.
    return ViewDataBinding.<FlowFragmentPracticeBinding>inflateInternal(inflater, R.layout.flow_fragment_practice, root, attachToRoot, component);
  }

  @NonNull
  public static FlowFragmentPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater cannot resolve the root element's layout parameters
    // against a container.
    return ViewDataBinding.<FlowFragmentPracticeBinding>inflateInternal(inflater, R.layout.flow_fragment_practice, null, false, component);
  }

  @NonNull
  public static FlowFragmentPracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentPracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a flow_fragment_practice tree, since the layout
    // id is what ViewDataBinding checks the view against.
    return (FlowFragmentPracticeBinding)bind(component, view, R.layout.flow_fragment_practice);
  }
}
