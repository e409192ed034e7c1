/*
 * Gives typed access to the two named views of flashcard_activity_remember: the content
 * FrameLayout and the back ImageView. The binding is created either by inflating that layout or by
 * wrapping an already inflated root. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with the same layout resource. The default binding component is used unless one is passed.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

public abstract class FlashcardActivityRememberBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Called by a subclass once the views are found. Both views are stored once and never
   * reassigned.
   */
  protected FlashcardActivityRememberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivBack = ivBack;
  }

  @NonNull
  public static FlashcardActivityRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, and attaches to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashcardActivityRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlashcardActivityRememberBinding>inflateInternal(inflater, R.layout.flashcard_activity_remember, root, attachToRoot, component);
  }

  @NonNull
  public static FlashcardActivityRememberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached, and the caller must add it to a
    // window or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashcardActivityRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlashcardActivityRememberBinding>inflateInternal(inflater, R.layout.flashcard_activity_remember, null, false, component);
  }

  public static FlashcardActivityRememberBinding bind(@NonNull View view) {
    // Wraps a root that is already inflated instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardActivityRememberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from flashcard_activity_remember for the cast to the binding type to
    // hold.
    return (FlashcardActivityRememberBinding)bind(component, view, R.layout.flashcard_activity_remember);
  }
}
