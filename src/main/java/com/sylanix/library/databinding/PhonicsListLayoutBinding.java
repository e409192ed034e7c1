/*
 * Gives typed, non-null references to the six views of phonics_list_layout that carry ids, plus
 * three static ways to get them. Both inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal with the default binding component. The one-argument overload
 * passes no parent and does not attach. bind wraps a view already inflated from this layout. The
 * class only holds the fields; PhonicsListLayoutBindingImpl fills them from the view tree.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Typed references to the views of phonics_list_layout (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class PhonicsListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView phonicsBack;

  @NonNull
  public final android.widget.ImageView svgShop;

  @NonNull
  public final android.widget.TextView levelName;

  @NonNull
  public final android.widget.TextView levelCount;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView levels;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView contents;

  /**
   * Stores each view as passed. _localFieldCount is how many observable fields the subclass
   * watches, and PhonicsListLayoutBindingImpl passes 0.
   */
  protected PhonicsListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView phonicsBack, android.widget.ImageView svgShop, android.widget.TextView levelName, android.widget.TextView levelCount, androidx.recyclerview.widget.RecyclerView levels, androidx.recyclerview.widget.RecyclerView contents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phonicsBack = phonicsBack;
    this.svgShop = svgShop;
    this.levelName = levelName;
    this.levelCount = levelCount;
    this.levels = levels;
    this.contents = contents;
  }

  @NonNull
  public static PhonicsListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PhonicsListLayoutBinding>inflateInternal(inflater, R.layout.phonics_list_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhonicsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Looks up the binding by the layout id, so a view inflated from phonics_list_layout yields this
   * binding type.
   */
  public static PhonicsListLayoutBinding bind(@NonNull View view) {
    return (PhonicsListLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.phonics_list_layout);
  }
}
