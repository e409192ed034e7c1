/*
 * Declares the seven view fields of the book_new_share_anim_right_content_v2 layout, two of them
 * StarNumTextView from the libraryentrance view package. Static inflate and bind overloads produce
 * a binding for that layout. The short forms pass DataBindingUtil's default component to the
 * deprecated forms, which call inflateInternal or bind with the layout id.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;
import com.sylanix.library.mvp.libraryentrance.view.StarNumTextView;

public abstract class BookNewShareAnimRightContentV2Binding extends ViewDataBinding {
  /**
   * Receives slot 0, the root view, in BookNewShareAnimRightContentV2BindingImpl.
   */
  public final FrameLayout flRightContent;

  public final AppCompatImageView ivShareAvatarFrame;

  public final TextView tvExceedPerson;

  public final StarNumTextView tvPlacketNum;

  public final StarNumTextView tvStudyWorldNum;

  public final TextView tvUserName;

  public final TextView tvWorkNum;

  /**
   * Fields are final and fixed at construction from the subclass's arguments. _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  protected BookNewShareAnimRightContentV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flRightContent, AppCompatImageView ivShareAvatarFrame,
      TextView tvExceedPerson, StarNumTextView tvPlacketNum, StarNumTextView tvStudyWorldNum,
      TextView tvUserName, TextView tvWorkNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRightContent = flRightContent;
    this.ivShareAvatarFrame = ivShareAvatarFrame;
    this.tvExceedPerson = tvExceedPerson;
    this.tvPlacketNum = tvPlacketNum;
    this.tvStudyWorldNum = tvStudyWorldNum;
    this.tvUserName = tvUserName;
    this.tvWorkNum = tvWorkNum;
  }

  public static BookNewShareAnimRightContentV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookNewShareAnimRightContentV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The inflated layout joins root only when attachToRoot is true. Otherwise root just provides
    // layout parameters.
    return ViewDataBinding.<BookNewShareAnimRightContentV2Binding>inflateInternal(inflater, R.layout.book_new_share_anim_right_content_v2, root, attachToRoot, component);
  }

  public static BookNewShareAnimRightContentV2Binding inflate(LayoutInflater inflater) {
    // Uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookNewShareAnimRightContentV2Binding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the result is not attached.
    return ViewDataBinding.<BookNewShareAnimRightContentV2Binding>inflateInternal(inflater, R.layout.book_new_share_anim_right_content_v2, null, false, component);
  }

  public static BookNewShareAnimRightContentV2Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookNewShareAnimRightContentV2Binding bind(View view,
      Object component) {
    // A binding of another type for this view would fail this cast with ClassCastException.
    return (BookNewShareAnimRightContentV2Binding)bind(component, view, R.layout.book_new_share_anim_right_content_v2);
  }
}
