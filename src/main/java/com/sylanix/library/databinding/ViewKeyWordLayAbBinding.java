/*
 * Exposes the nine views of the view_key_word_lay_ab layout as final typed fields: a RecyclerView,
 * a Switch, a KeyWordView, a mask view and their containers. It also supplies the usual inflate
 * and bind factories for that layout. Factories without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one, which passes
 * the resource to ViewDataBinding. ViewDataBinding creates the subclass, and the subclass passes
 * the mapped views into the protected constructor.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.library.R;
import com.sylanix.library.mvp.bookstudy.view.KeyWordView;

public abstract class ViewKeyWordLayAbBinding extends ViewDataBinding {

  @NonNull
  public final TextView autoPlayKeywordCardTv;

  /**
   * Filled from slot 0 of the mapped views, so this field is the layout's root view.
   */
  @NonNull
  public final FrameLayout fadeViewBg;

  /**
   * keyWordContentLayout is located by its view id.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout keyWordContentLayout;

  @NonNull
  public final ImageView keyWordExit;

  @NonNull
  public final RecyclerView keyWordListRv;

  @NonNull
  public final KeyWordView keyWordView;

  @NonNull
  public final View maskView;

  /**
   * Unlike keyWordContentLayout, rvLay has no id entry in the subclass's map and is found through
   * a binding tag in slot 1.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rvLay;

  @NonNull
  public final Switch showKeyWordCardSwitch;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order. The subclass
   * reorders its array slots to match.
   */
  protected ViewKeyWordLayAbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoPlayKeywordCardTv, FrameLayout fadeViewBg,
      androidx.constraintlayout.widget.ConstraintLayout keyWordContentLayout, ImageView keyWordExit,
      RecyclerView keyWordListRv, KeyWordView keyWordView, View maskView,
      androidx.constraintlayout.widget.ConstraintLayout rvLay, Switch showKeyWordCardSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPlayKeywordCardTv = autoPlayKeywordCardTv;
    this.fadeViewBg = fadeViewBg;
    this.keyWordContentLayout = keyWordContentLayout;
    this.keyWordExit = keyWordExit;
    this.keyWordListRv = keyWordListRv;
    this.keyWordView = keyWordView;
    this.maskView = maskView;
    this.rvLay = rvLay;
    this.showKeyWordCardSwitch = showKeyWordCardSwitch;
  }

  @NonNull
  public static ViewKeyWordLayAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated FrameLayout to root at once. Passing false
    // leaves adding it to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewKeyWordLayAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewKeyWordLayAbBinding>inflateInternal(inflater, R.layout.view_key_word_lay_ab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewKeyWordLayAbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewKeyWordLayAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewKeyWordLayAbBinding>inflateInternal(inflater, R.layout.view_key_word_lay_ab, null, false, component);
  }

  public static ViewKeyWordLayAbBinding bind(@NonNull View view) {
    // Use this when the view was inflated elsewhere; the binding is built around the existing
    // hierarchy instead of a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewKeyWordLayAbBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolving against R.layout.view_key_word_lay_ab is what makes the cast to this type valid.
    return (ViewKeyWordLayAbBinding)bind(component, view, R.layout.view_key_word_lay_ab);
  }
}
