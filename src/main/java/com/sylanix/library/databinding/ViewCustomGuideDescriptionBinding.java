/*
 * Inflates or binds the view_custom_guide_description layout, which exposes no view fields, so the
 * binding serves only to inflate the layout and keep its root. The three-argument inflate goes
 * through ViewDataBinding.inflateInternal with the default binding component. The one-argument
 * form inflates with no parent and without attaching. bind casts the binding that the library
 * finds for an existing view of this layout.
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
 * Typed references to the views of view_custom_guide_description (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class ViewCustomGuideDescriptionBinding extends ViewDataBinding {
  protected ViewCustomGuideDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewCustomGuideDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewCustomGuideDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_guide_description, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCustomGuideDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCustomGuideDescriptionBinding bind(@NonNull View view) {
    return (ViewCustomGuideDescriptionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_custom_guide_description);
  }
}
