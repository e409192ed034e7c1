/*
 * Declares the typed handle for dialog_to_do_better, with three final view references and the
 * static inflate and bind entry points. A subclass resolves the views and passes them to the
 * constructor, which assigns each field once. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public abstract class DialogToDoBetterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPanda;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final LinearLayoutCompat llContent;

  /**
   * Views must arrive in the order ivPanda, ivSure, llContent. Two of them are ImageViews, so
   * swapping them would compile silently.
   */
  protected DialogToDoBetterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPanda, ImageView ivSure, LinearLayoutCompat llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPanda = ivPanda;
    this.ivSure = ivSure;
    this.llContent = llContent;
  }

  @NonNull
  public static DialogToDoBetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogToDoBetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_to_do_better. With a null root, attachToRoot has no effect and the tree
    // comes back without a parent.
    return ViewDataBinding.<DialogToDoBetterBinding>inflateInternal(inflater, R.layout.dialog_to_do_better, root, attachToRoot, component);
  }

  @NonNull
  public static DialogToDoBetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogToDoBetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a container.
    return ViewDataBinding.<DialogToDoBetterBinding>inflateInternal(inflater, R.layout.dialog_to_do_better, null, false, component);
  }

  public static DialogToDoBetterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogToDoBetterBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from dialog_to_do_better. The cast relies on the view coming
    // from that layout id.
    return (DialogToDoBetterBinding)bind(component, view, R.layout.dialog_to_do_better);
  }
}
