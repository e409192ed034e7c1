/*
 * Declares typed view handles for R.layout.flashcard_activity_word_study_report and the factory
 * methods that produce a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), and the ones taking a component are deprecated. The
 * constructor is protected, so instances come from a subclass, and callers read views through
 * public final fields that are assigned once.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.garrora.flashcard.R;

public abstract class FlashcardActivityWordStudyReportBinding extends ViewDataBinding {
  /**
   * The five Guideline fields only position other views and draw nothing, yet they are exposed
   * like any other view.
   */
  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llTotalDays;

  @NonNull
  public final Guideline middleGuideLine;

  @NonNull
  public final Space spacePrisaNiaStart;

  @NonNull
  public final Space spaceTitleTop;

  @NonNull
  public final Guideline startGuideLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final AppCompatTextView tvInsistDays;

  @NonNull
  public final AppCompatTextView tvInspiring1;

  @NonNull
  public final AppCompatTextView tvInspiring2;

  @NonNull
  public final AppCompatTextView tvReportTitle;

  @NonNull
  public final AppCompatTextView tvTotalDaysKey;

  @NonNull
  public final AppCompatTextView tvTotalWords;

  @NonNull
  public final AppCompatTextView tvWords;

  /**
   * Views arrive in alphabetical field order, not layout order, so a subclass must pass them in
   * exactly this sequence. Neighbouring parameters share types (five Guidelines, seven
   * AppCompatTextViews), so a swapped argument still compiles and wires the wrong view.
   */
  protected FlashcardActivityWordStudyReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline bottomGuideLine, Button btnShare, Guideline endGuideLine,
      ImageView ivBack, LinearLayoutCompat llTotalDays, Guideline middleGuideLine,
      Space spacePrisaNiaStart, Space spaceTitleTop, Guideline startGuideLine, TextView title,
      Guideline topGuideLine, AppCompatTextView tvInsistDays, AppCompatTextView tvInspiring1,
      AppCompatTextView tvInspiring2, AppCompatTextView tvReportTitle,
      AppCompatTextView tvTotalDaysKey, AppCompatTextView tvTotalWords, AppCompatTextView tvWords) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideLine = bottomGuideLine;
    this.btnShare = btnShare;
    this.endGuideLine = endGuideLine;
    this.ivBack = ivBack;
    this.llTotalDays = llTotalDays;
    this.middleGuideLine = middleGuideLine;
    this.spacePrisaNiaStart = spacePrisaNiaStart;
    this.spaceTitleTop = spaceTitleTop;
    this.startGuideLine = startGuideLine;
    this.title = title;
    this.topGuideLine = topGuideLine;
    this.tvInsistDays = tvInsistDays;
    this.tvInspiring1 = tvInspiring1;
    this.tvInspiring2 = tvInspiring2;
    this.tvReportTitle = tvReportTitle;
    this.tvTotalDaysKey = tvTotalDaysKey;
    this.tvTotalWords = tvTotalWords;
    this.tvWords = tvWords;
  }

  @NonNull
  public static FlashcardActivityWordStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses the default component held by DataBindingUtil, which may be null when none was set.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlashcardActivityWordStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Follows LayoutInflater rules: root supplies layout params, and when attachToParent is true
    // the new view is also added to root.
    return ViewDataBinding.<FlashcardActivityWordStudyReportBinding>inflateInternal(inflater, R.layout.flashcard_activity_word_study_report, root, attachToParent, component);
  }

  @NonNull
  public static FlashcardActivityWordStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlashcardActivityWordStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<FlashcardActivityWordStudyReportBinding>inflateInternal(inflater, R.layout.flashcard_activity_word_study_report, null, false, component);
  }

  public static FlashcardActivityWordStudyReportBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardActivityWordStudyReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view under this layout's id and casts it; view is expected to be
    // this layout's inflated root.
    return (FlashcardActivityWordStudyReportBinding)bind(component, view, R.layout.flashcard_activity_word_study_report);
  }
}
