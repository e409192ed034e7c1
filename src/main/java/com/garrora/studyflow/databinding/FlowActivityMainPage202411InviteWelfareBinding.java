/*
 * Base type for the binding of the invite welfare layout. It exposes a TextView and a
 * ConstraintLayout from that layout as final fields. The static inflate and bind methods let the
 * androidx data binding library create the concrete subclass, which fills those fields.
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
 * Typed handle to the views of R.layout.flow_activity_main_page_202411_invite_welfare, set once in the constructor.
 */
public abstract class FlowActivityMainPage202411InviteWelfareBinding extends ViewDataBinding {
  /**
   * TextView with id invite_welfare_leftday_tv. The field is final, so text updates always go to
   * the same instance for the life of the binding.
   */
  @NonNull
  public final android.widget.TextView inviteWelfareLeftdayTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout inviteWelfareNotifyLay;


  /**
   * Argument order must match the slot order the subclass reads from its bindings array: slot 1
   * first, then slot 2.
   */
  protected FlowActivityMainPage202411InviteWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView inviteWelfareLeftdayTv, androidx.constraintlayout.widget.ConstraintLayout inviteWelfareNotifyLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteWelfareLeftdayTv = inviteWelfareLeftdayTv;
    this.inviteWelfareNotifyLay = inviteWelfareNotifyLay;
  }

  @NonNull
  public static FlowActivityMainPage202411InviteWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowActivityMainPage202411InviteWelfareBinding>inflateInternal(inflater, R.layout.flow_activity_main_page_202411_invite_welfare, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityMainPage202411InviteWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  public static FlowActivityMainPage202411InviteWelfareBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view already inflated from this layout. The cast is to
    // this base type, whatever subclass the library returns.
    return (FlowActivityMainPage202411InviteWelfareBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_main_page_202411_invite_welfare);
  }
}
