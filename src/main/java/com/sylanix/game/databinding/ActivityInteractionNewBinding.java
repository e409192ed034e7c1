/*
 * Abstract binding for the activity_interaction_new layout, exposing its six views as public final
 * fields. The static inflate overloads hand the layout id to ViewDataBinding.inflateInternal, and
 * bind passes the view and layout id to ViewDataBinding.bind. Both routes end in the module's
 * DataBinderMapperImpl.getDataBinder, which checks the root tag and builds
 * ActivityInteractionNewBindingImpl. Overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.sylanix.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.game.R;

public abstract class ActivityInteractionNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gamesRg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton ivSentence;

  @NonNull
  public final RadioButton ivWord;

  @NonNull
  public final TextView textViewGoChoose;

  @NonNull
  public final TextView textViewNoGames;

  /**
   * _localFieldCount is the number of observable fields watched; the implementation passes 0
   * because the layout declares none.
   */
  protected ActivityInteractionNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gamesRg, ImageView ivBack, RadioButton ivSentence, RadioButton ivWord,
      TextView textViewGoChoose, TextView textViewNoGames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gamesRg = gamesRg;
    this.ivBack = ivBack;
    this.ivSentence = ivSentence;
    this.ivWord = ivWord;
    this.textViewGoChoose = textViewGoChoose;
    this.textViewNoGames = textViewNoGames;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters, and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityInteractionNewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInteractionNewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityInteractionNewBinding>inflateInternal(inflater, R.layout.activity_interaction_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInteractionNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInteractionNewBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, for a root the caller will add itself, such
    // as an activity content view.
    return ViewDataBinding.<ActivityInteractionNewBinding>inflateInternal(inflater, R.layout.activity_interaction_new, null, false, component);
  }

  public static ActivityInteractionNewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInteractionNewBinding bind(View view, Object component) {
    // Throws if the view lacks the layout tag, because the mapper rejects it; the cast holds since
    // the mapper builds only ActivityInteractionNewBindingImpl for this layout.
    return (ActivityInteractionNewBinding)bind(component, view, R.layout.activity_interaction_new);
  }
}
