/*
 * Gives typed, non-null access to the views of the lp_level_config_fragment layout and provides
 * static methods to inflate or bind it. Callers use inflate to build a new view tree, or bind when
 * a view from this layout already exists. Every path ends in ViewDataBinding, which builds the
 * concrete subclass for R.layout.lp_level_config_fragment and hands its views to the protected
 * constructor. That constructor assigns each view field once, so the fields stay fixed for the
 * binding's life. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.learningplan.R;
import com.sylanix.learningplan.level.view.LevelStudyProgressView;
import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;

/**
 * Abstract so that callers depend only on this set of view fields; the instance they receive is a
 * subclass the data binding library creates for this layout.
 */
public abstract class LpLevelConfigFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundFrameLayout currentLevelBottomBg;

  @NonNull
  public final TextView currentLevelContentTv;

  @NonNull
  public final LinearLayout currentLevelLansGroup;

  @NonNull
  public final LinearLayout currentLevelNewCurriculumLay;

  /**
   * Held with its concrete progress-view type, so callers can reach its own methods without a
   * cast.
   */
  @NonNull
  public final LevelStudyProgressView currentLevelProgressView;

  @NonNull
  public final RoundFrameLayout currentLevelRoundFrameBg;

  /**
   * Exposed as-is; nothing in this binding sets an adapter or a layout manager, so the caller must
   * supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView currentLevelRv;

  @NonNull
  public final TextView currentProgressDescribeTv2;

  @NonNull
  public final TextView lansContentTv;

  @NonNull
  public final TextView lansDescribeTv;

  @NonNull
  public final ImageView levelConfigNextStepIv;

  @NonNull
  public final LinearLayout levelConfigNextStepLay;

  @NonNull
  public final TextView levelConfigNextStepTv;

  @NonNull
  public final RoundTextView levelConfigTargetLevelTv;

  @NonNull
  public final ImageView lpTargetBubbleBottom;

  @NonNull
  public final ImageView lpTargetBubbleTop;

  @NonNull
  public final RoundTextView modifyTargetLevelTv;

  @NonNull
  public final TextView newCurriculumContentTv;

  @NonNull
  public final TextView newCurriculumDescribeTv;

  @NonNull
  public final FrameLayout stageContentBgLay;

  @NonNull
  public final TextView stageDescribeTv;

  @NonNull
  public final TextView totalReadNumContentTv;

  @NonNull
  public final TextView totalReadNumDescribeTv;

  @NonNull
  public final LinearLayout totalReadNumGroup;

  /**
   * Takes the views by position, in the same alphabetical order as the fields. A subclass must
   * keep that order exactly: lansContentTv and lansDescribeTv are both TextView, and
   * lpTargetBubbleBottom and lpTargetBubbleTop are both ImageView, so swapping either pair would
   * still compile but wire the wrong views.
   */
  protected LpLevelConfigFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundFrameLayout currentLevelBottomBg, TextView currentLevelContentTv,
      LinearLayout currentLevelLansGroup, LinearLayout currentLevelNewCurriculumLay,
      LevelStudyProgressView currentLevelProgressView,
      RoundFrameLayout currentLevelRoundFrameBg, RecyclerView currentLevelRv,
      TextView currentProgressDescribeTv2, TextView lansContentTv, TextView lansDescribeTv,
      ImageView levelConfigNextStepIv, LinearLayout levelConfigNextStepLay,
      TextView levelConfigNextStepTv, RoundTextView levelConfigTargetLevelTv,
      ImageView lpTargetBubbleBottom, ImageView lpTargetBubbleTop,
      RoundTextView modifyTargetLevelTv, TextView newCurriculumContentTv,
      TextView newCurriculumDescribeTv, FrameLayout stageContentBgLay, TextView stageDescribeTv,
      TextView totalReadNumContentTv, TextView totalReadNumDescribeTv,
      LinearLayout totalReadNumGroup) {
    // _localFieldCount sizes the parent's table of observed fields; the Impl subclass passes 0
    // because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLevelBottomBg = currentLevelBottomBg;
    this.currentLevelContentTv = currentLevelContentTv;
    this.currentLevelLansGroup = currentLevelLansGroup;
    this.currentLevelNewCurriculumLay = currentLevelNewCurriculumLay;
    this.currentLevelProgressView = currentLevelProgressView;
    this.currentLevelRoundFrameBg = currentLevelRoundFrameBg;
    this.currentLevelRv = currentLevelRv;
    this.currentProgressDescribeTv2 = currentProgressDescribeTv2;
    this.lansContentTv = lansContentTv;
    this.lansDescribeTv = lansDescribeTv;
    this.levelConfigNextStepIv = levelConfigNextStepIv;
    this.levelConfigNextStepLay = levelConfigNextStepLay;
    this.levelConfigNextStepTv = levelConfigNextStepTv;
    this.levelConfigTargetLevelTv = levelConfigTargetLevelTv;
    this.lpTargetBubbleBottom = lpTargetBubbleBottom;
    this.lpTargetBubbleTop = lpTargetBubbleTop;
    this.modifyTargetLevelTv = modifyTargetLevelTv;
    this.newCurriculumContentTv = newCurriculumContentTv;
    this.newCurriculumDescribeTv = newCurriculumDescribeTv;
    this.stageContentBgLay = stageContentBgLay;
    this.stageDescribeTv = stageDescribeTv;
    this.totalReadNumContentTv = totalReadNumContentTv;
    this.totalReadNumDescribeTv = totalReadNumDescribeTv;
    this.totalReadNumGroup = totalReadNumGroup;
  }

  @NonNull
  public static LpLevelConfigFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, so a default set through DataBindingUtil also
    // applies to this shortest overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpLevelConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as its parent; when attachToRoot is false, root only supplies
    // layout params and the caller must add the view itself.
    return ViewDataBinding.<LpLevelConfigFragmentBinding>inflateInternal(inflater, R.layout.lp_level_config_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LpLevelConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpLevelConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    return ViewDataBinding.<LpLevelConfigFragmentBinding>inflateInternal(inflater, R.layout.lp_level_config_fragment, null, false, component);
  }

  public static LpLevelConfigFragmentBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, for example one a fragment created earlier, instead
    // of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpLevelConfigFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from lp_level_config_fragment, because the library
    // chooses the binding class from that layout id.
    return (LpLevelConfigFragmentBinding)bind(component, view, R.layout.lp_level_config_fragment);
  }
}
