package com.sylanix.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.quiz.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Typed access to quiz_item_layout: a word row with translate and speak icons, an SVGA state view
 * and a picture list.
 */
public abstract class QuizItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pictures;

  @NonNull
  public final ImageView speak;

  @NonNull
  public final SVGAImageView totoState;

  @NonNull
  public final ImageView translate;

  @NonNull
  public final TextView word;

  @NonNull
  public final LinearLayoutCompat wordContainer;

  /**
   * The Impl passes these views in slot order, and the argument order here must match its casts.
   */
  protected QuizItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pictures, ImageView speak, SVGAImageView totoState, ImageView translate,
      TextView word, LinearLayoutCompat wordContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictures = pictures;
    this.speak = speak;
    this.totoState = totoState;
    this.translate = translate;
    this.word = word;
    this.wordContainer = wordContainer;
  }

  @NonNull
  public static QuizItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static QuizItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root's layout params come from root even when attachToRoot is false.
    return ViewDataBinding.<QuizItemLayoutBinding>inflateInternal(inflater, R.layout.quiz_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QuizItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Suitable when the item view is attached later, for example by an adapter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static QuizItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout params are ignored until the view is
    // attached.
    return ViewDataBinding.<QuizItemLayoutBinding>inflateInternal(inflater, R.layout.quiz_item_layout, null, false, component);
  }

  public static QuizItemLayoutBinding bind(@NonNull View view) {
    // The view must be a root inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static QuizItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // If the tag is missing or belongs to another layout, the mapper throws.
    return (QuizItemLayoutBinding)bind(component, view, R.layout.quiz_item_layout);
  }
}
