/*
 * Holds the title TextView and icon ImageView of library_check_box_lay, plus the static helpers
 * that create or attach this binding. inflate(inflater) forwards to the three-argument form with
 * no parent, which in turn calls ViewDataBinding.inflateInternal. bind casts the binding found for
 * an existing view.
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
 * Typed references to the views of library_check_box_lay (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryCheckBoxLayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView checkBoxTitle;

  @NonNull
  public final android.widget.ImageView checkBoxIcon;

  /**
   * The parameter order is title then icon, the reverse of the image-then-text order in the book
   * details binding. The subclass casts slot 1 to TextView and slot 2 to ImageView to match.
   */
  protected LibraryCheckBoxLayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView checkBoxTitle, android.widget.ImageView checkBoxIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxTitle = checkBoxTitle;
    this.checkBoxIcon = checkBoxIcon;
  }

  @NonNull
  public static LibraryCheckBoxLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryCheckBoxLayBinding>inflateInternal(inflater, R.layout.library_check_box_lay, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryCheckBoxLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LibraryCheckBoxLayBinding bind(@NonNull View view) {
    return (LibraryCheckBoxLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_check_box_lay);
  }
}
