/*
 * Gives typed access to the single RecyclerView of the phonics print list layout. The static
 * inflate and bind methods create or wrap that layout with the default binding component. A
 * concrete subclass passes the list view through the protected constructor.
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
 * Typed references to the views of fragment_print_phonics_list (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class FragmentPrintPhonicsListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPhonicsList;

  /**
   * The single view argument is stored once. The binding never replaces it after construction.
   */
  protected FragmentPrintPhonicsListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvPhonicsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPhonicsList = rvPhonicsList;
  }

  @NonNull
  public static FragmentPrintPhonicsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates R.layout.fragment_print_phonics_list and returns the binding built
    // for it.
    return ViewDataBinding.<FragmentPrintPhonicsListBinding>inflateInternal(inflater, R.layout.fragment_print_phonics_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrintPhonicsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  public static FragmentPrintPhonicsListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (FragmentPrintPhonicsListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_print_phonics_list);
  }
}
