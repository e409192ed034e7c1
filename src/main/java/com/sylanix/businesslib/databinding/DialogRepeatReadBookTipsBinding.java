/*
 * Holds the views of the repeat-reading tip dialog and offers static factories that inflate that
 * layout or bind a view already made from it. Each overload without a component fetches the
 * library default and forwards to a deprecated overload that calls into ViewDataBinding. The
 * subclass in this package fills a three-slot array by id lookup and passes the views in
 * alphabetical field order.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.businesslib.R;

/**
 * Binding for dialog_repeat_read_book_tips. Tip over a dimmed background (fl, tapping it closes): the tip text and a confirm image.
 * Fields are in alphabetical order.
 */
public abstract class DialogRepeatReadBookTipsBinding extends ViewDataBinding {
  /**
   * The layout's root, from slot 0 of the subclass's view array.
   */
  @NonNull
  public final FrameLayout fl;

  /**
   * Slot 2, found by R.id.iv_check.
   */
  @NonNull
  public final ImageView ivCheck;

  /**
   * Slot 1, found by R.id.tv_content; it comes after ivCheck in the arguments because they follow
   * field order.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * The subclass passes 0 here, as the layout has no observable fields to watch.
   */
  protected DialogRepeatReadBookTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fl, ImageView ivCheck, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
    this.ivCheck = ivCheck;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogRepeatReadBookTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRepeatReadBookTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the inflated view.
    return ViewDataBinding.<DialogRepeatReadBookTipsBinding>inflateInternal(inflater, R.layout.dialog_repeat_read_book_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRepeatReadBookTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRepeatReadBookTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view.
    return ViewDataBinding.<DialogRepeatReadBookTipsBinding>inflateInternal(inflater, R.layout.dialog_repeat_read_book_tips, null, false, component);
  }

  @NonNull
  public static DialogRepeatReadBookTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRepeatReadBookTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from dialog_repeat_read_book_tips for the binding to be created.
    return (DialogRepeatReadBookTipsBinding)bind(component, view, R.layout.dialog_repeat_read_book_tips);
  }
}
