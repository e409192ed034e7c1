/*
 * Abstract data-binding class for the item_tab_score_layout layout. It exposes the container, the
 * number text and the picture as final fields. The static factories either inflate a new layout or
 * bind an existing view, passing the layout id to ViewDataBinding, which returns the concrete
 * subclass. That subclass finds the three views and passes them to the constructor, which stores
 * them.
 */
package com.sylanix.lib.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib.widget.roundview.RoundConstraintLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;

/**
 * Binding for the item_tab_score_layout layout. One score cell of TabScoreView: the page number or a score picture.
 */
public abstract class ItemTabScoreLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped views; NonNull because each of these views has an
   * id in the layout.
   */
  @NonNull
  public final RoundConstraintLayout tabScoreCl;

  @NonNull
  public final RoundTextView tvScoreNumber;

  @NonNull
  public final ImageView ivScoreImg;

  /**
   * _localFieldCount counts observed fields; the implementation passes 0.
   */
  protected ItemTabScoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundConstraintLayout tabScoreCl,
      RoundTextView tvScoreNumber,
      ImageView ivScoreImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabScoreCl = tabScoreCl;
    this.tvScoreNumber = tvScoreNumber;
    this.ivScoreImg = ivScoreImg;
  }

  @NonNull
  public static ItemTabScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless the app sets one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemTabScoreLayoutBinding>inflateInternal(inflater, R.layout.item_tab_score_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTabScoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root view are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTabScoreLayoutBinding>inflateInternal(inflater, R.layout.item_tab_score_layout, null, false, component);
  }

  @NonNull
  public static ItemTabScoreLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated item_tab_score_layout, for example a
    // recycled cell's view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabScoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTabScoreLayoutBinding)bind(component, view, R.layout.item_tab_score_layout);
  }
}
