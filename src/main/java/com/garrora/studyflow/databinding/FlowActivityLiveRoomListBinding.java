/*
 * Holds typed references to the back image, the main background image and the content RecyclerView
 * of the flow_activity_live_room_list layout. Static methods build the holder either by inflating
 * that layout or by attaching to a view tree that is already inflated. Each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and a subclass
 * passes the located views to the protected constructor.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.studyflow.R;

public abstract class FlowActivityLiveRoomListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMainBg;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Only subclasses call this; both ImageView parameters share a type, so swapping them compiles
   * but binds the wrong views to ivBack and ivMainBg.
   */
  protected FlowActivityLiveRoomListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivMainBg, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMainBg = ivMainBg;
    this.rvContent = rvContent;
  }

  @NonNull
  public static FlowActivityLiveRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component from DataBindingUtil and forwards it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowActivityLiveRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowActivityLiveRoomListBinding>inflateInternal(inflater, R.layout.flow_activity_live_room_list, root, attachToRoot, component);
  }

  @NonNull
  public static FlowActivityLiveRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowActivityLiveRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the inflated tree unattached, with no parent
    // layout params on its root.
    return ViewDataBinding.<FlowActivityLiveRoomListBinding>inflateInternal(inflater, R.layout.flow_activity_live_room_list, null, false, component);
  }

  public static FlowActivityLiveRoomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowActivityLiveRoomListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding the library creates for the view, and the result is cast
    // to this class.
    return (FlowActivityLiveRoomListBinding)bind(component, view, R.layout.flow_activity_live_room_list);
  }
}
