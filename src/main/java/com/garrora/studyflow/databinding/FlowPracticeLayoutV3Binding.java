/*
 * Exposes the nine views of the practice layout that have ids as final, non-null fields, from
 * check boxes and a heart container to a ViewPager2 and library widgets. It also offers the static
 * inflate and bind entry points. Every entry point passes the default binding component from
 * DataBindingUtil and this layout's resource id to the base class, which creates the binding for
 * that layout. Callers keep the returned binding and reach the views through these fields instead
 * of looking each one up by id.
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
 * Typed handle to the views of R.layout.flow_practice_layout_v3, set once in the constructor.
 */
public abstract class FlowPracticeLayoutV3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbHeart1;

  @NonNull
  public final android.widget.CheckBox cbHeart2;

  @NonNull
  public final android.widget.CheckBox cbHeart3;

  @NonNull
  public final com.garrora.studyflow3.view.PracticeRelativeLayout crlContent;

  @NonNull
  public final android.view.View exFinishMaskView;

  @NonNull
  public final com.sylanix.lib.widget.roundview.RoundLinearLayout llHeartLayout;

  @NonNull
  public final com.sylanix.lib.widget.StudyNextStageView nextTaskCl;

  @NonNull
  public final com.sylanix.lib.widget.TabScoreView tabStarGroup;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpager;


  /**
   * Each view argument is stored as-is into the field of the same name; _localFieldCount goes to
   * the base class, which uses it for the fields it observes.
   */
  protected FlowPracticeLayoutV3Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbHeart1, android.widget.CheckBox cbHeart2, android.widget.CheckBox cbHeart3, com.garrora.studyflow3.view.PracticeRelativeLayout crlContent, android.view.View exFinishMaskView, com.sylanix.lib.widget.roundview.RoundLinearLayout llHeartLayout, com.sylanix.lib.widget.StudyNextStageView nextTaskCl, com.sylanix.lib.widget.TabScoreView tabStarGroup, androidx.viewpager2.widget.ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbHeart1 = cbHeart1;
    this.cbHeart2 = cbHeart2;
    this.cbHeart3 = cbHeart3;
    this.crlContent = crlContent;
    this.exFinishMaskView = exFinishMaskView;
    this.llHeartLayout = llHeartLayout;
    this.nextTaskCl = nextTaskCl;
    this.tabStarGroup = tabStarGroup;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FlowPracticeLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout params and may be null.
    return ViewDataBinding.<FlowPracticeLayoutV3Binding>inflateInternal(inflater, R.layout.flow_practice_layout_v3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowPracticeLayoutV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and not attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Wraps views already inflated from flow_practice_layout_v3 rather than creating new ones; the
   * result is cast to this type.
   */
  public static FlowPracticeLayoutV3Binding bind(@NonNull View view) {
    return (FlowPracticeLayoutV3Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_practice_layout_v3);
  }
}
