/*
 * Gives typed access to flow_book_detail_guide_view. The subclass maps nine views and passes them
 * in slot order 1 to 9 to the constructor, which stores each in a final public field. Callers
 * reach those fields after inflate, with or without a parent, or after bind on an existing root.
 * All three paths use the default DataBindingComponent. If a view's class changes in the layout,
 * its type must change both in this constructor and in the subclass cast.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Typed handle to the views of R.layout.flow_book_detail_guide_view, set once in the constructor.
 */
public abstract class FlowBookDetailGuideViewBinding extends ViewDataBinding {
  /**
   * The view from slot 1 in the subclass. This field and those below are assigned once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final android.widget.ImageView bookCover;

  @NonNull
  public final android.widget.TextView bookDetailTitle;

  @NonNull
  public final android.widget.TextView bookDetailThemeValue;

  @NonNull
  public final android.widget.TextView bookDetailWordsCountValue;

  @NonNull
  public final android.widget.TextView bookDetailReadingTimeValue;

  /**
   * The ImageView with id book_detail_sound, from slot 6. In argument order it sits between the
   * TextViews for reading time and description.
   */
  @NonNull
  public final android.widget.ImageView bookDetailSound;

  @NonNull
  public final android.widget.TextView bookDetailDesc;

  @NonNull
  public final android.widget.ImageView imgAnimationEntry;

  /**
   * Declared as a TextView, not a Button, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final android.widget.TextView flowButtonContinue;


  /**
   * Parameter order must match the order in which the subclass passes bindings 1 to 9. Several
   * TextView parameters sit next to each other, so swapping two of them would still compile.
   */
  protected FlowBookDetailGuideViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bookCover, android.widget.TextView bookDetailTitle, android.widget.TextView bookDetailThemeValue, android.widget.TextView bookDetailWordsCountValue, android.widget.TextView bookDetailReadingTimeValue, android.widget.ImageView bookDetailSound, android.widget.TextView bookDetailDesc, android.widget.ImageView imgAnimationEntry, android.widget.TextView flowButtonContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookCover = bookCover;
    this.bookDetailTitle = bookDetailTitle;
    this.bookDetailThemeValue = bookDetailThemeValue;
    this.bookDetailWordsCountValue = bookDetailWordsCountValue;
    this.bookDetailReadingTimeValue = bookDetailReadingTimeValue;
    this.bookDetailSound = bookDetailSound;
    this.bookDetailDesc = bookDetailDesc;
    this.imgAnimationEntry = imgAnimationEntry;
    this.flowButtonContinue = flowButtonContinue;
  }

  @NonNull
  public static FlowBookDetailGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowBookDetailGuideViewBinding>inflateInternal(inflater, R.layout.flow_book_detail_guide_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowBookDetailGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowBookDetailGuideViewBinding bind(@NonNull View view) {
    return (FlowBookDetailGuideViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_book_detail_guide_view);
  }
}
