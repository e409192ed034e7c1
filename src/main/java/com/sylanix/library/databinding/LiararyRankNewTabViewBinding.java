/*
 * Exposes the two TextViews of liarary_rank_new_tab_view, tvLocationLocal and tvLocationCountry,
 * which the protected constructor stores once. LiararyRankNewTabViewBindingImpl supplies them from
 * mapped slots. The static methods inflate or bind the layout through ViewDataBinding with
 * DataBindingUtil's default component.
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
 * Typed references to the views of liarary_rank_new_tab_view (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LiararyRankNewTabViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLocationLocal;

  @NonNull
  public final android.widget.TextView tvLocationCountry;

  /**
   * Both views are TextViews, so only the argument order decides which one becomes
   * tvLocationLocal.
   */
  protected LiararyRankNewTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLocationLocal, android.widget.TextView tvLocationCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLocationLocal = tvLocationLocal;
    this.tvLocationCountry = tvLocationCountry;
  }

  @NonNull
  public static LiararyRankNewTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches the inflated view to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<LiararyRankNewTabViewBinding>inflateInternal(inflater, R.layout.liarary_rank_new_tab_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiararyRankNewTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent.
    return inflate(inflater, null, false);
  }

  public static LiararyRankNewTabViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the cast expects this layout's binding back.
    return (LiararyRankNewTabViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.liarary_rank_new_tab_view);
  }
}
