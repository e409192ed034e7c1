/*
 * Holds typed references to the views of the dialog_choose_area layout: two RoundConstraintLayout
 * containers, an EditText, a ConstraintLayout Group, image and text views and a RecyclerView.
 * Static factories inflate that layout or bind an existing view, each routing through
 * ViewDataBinding with R.layout.dialog_choose_area, and the instance returned supplies the views
 * to the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.roundview.RoundConstraintLayout;
import com.sylanix.usercenter.R;

public abstract class DialogChooseAreaBinding extends ViewDataBinding {
  @NonNull
  public final RoundConstraintLayout clChooseAreaContent;

  @NonNull
  public final RoundConstraintLayout clChooseAreaSearch;

  @NonNull
  public final EditText etInputArea;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of every view it references.
   */
  @NonNull
  public final Group groupLocationArea;

  @NonNull
  public final ImageView ivAreaQuestion;

  @NonNull
  public final ImageView ivAreaSearch;

  @NonNull
  public final ImageView ivChooseClose;

  @NonNull
  public final ImageView ivFindEmptyArea;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final RecyclerView rcvAreaData;

  @NonNull
  public final TextView tvFindEmptyDesc;

  @NonNull
  public final TextView tvLocationArea;

  @NonNull
  public final TextView tvLocationTitle;

  protected DialogChooseAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundConstraintLayout clChooseAreaContent, RoundConstraintLayout clChooseAreaSearch,
      EditText etInputArea, Group groupLocationArea, ImageView ivAreaQuestion,
      ImageView ivAreaSearch, ImageView ivChooseClose, ImageView ivFindEmptyArea,
      ImageView ivLocationIcon, RecyclerView rcvAreaData, TextView tvFindEmptyDesc,
      TextView tvLocationArea, TextView tvLocationTitle) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its observer slots from it; the
    // remaining arguments are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.clChooseAreaContent = clChooseAreaContent;
    this.clChooseAreaSearch = clChooseAreaSearch;
    this.etInputArea = etInputArea;
    this.groupLocationArea = groupLocationArea;
    this.ivAreaQuestion = ivAreaQuestion;
    this.ivAreaSearch = ivAreaSearch;
    this.ivChooseClose = ivChooseClose;
    this.ivFindEmptyArea = ivFindEmptyArea;
    this.ivLocationIcon = ivLocationIcon;
    this.rcvAreaData = rcvAreaData;
    this.tvFindEmptyDesc = tvFindEmptyDesc;
    this.tvLocationArea = tvLocationArea;
    this.tvLocationTitle = tvLocationTitle;
  }

  @NonNull
  public static DialogChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout params,
    // and root may be null.
    return ViewDataBinding.<DialogChooseAreaBinding>inflateInternal(inflater, R.layout.dialog_choose_area, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the layout params on the XML root are not resolved
    // against any container.
    return ViewDataBinding.<DialogChooseAreaBinding>inflateInternal(inflater, R.layout.dialog_choose_area, null, false, component);
  }

  public static DialogChooseAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for a view already inflated from dialog_choose_area and
    // narrows it to this type.
    return (DialogChooseAreaBinding)bind(component, view, R.layout.dialog_choose_area);
  }
}
