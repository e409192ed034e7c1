/*
 * Exposes the two ImageViews of lib_trans_speaker_view, transSpeakerIvPlay and
 * transSpeakerIvTranslate, which the protected constructor stores once.
 * LibTransSpeakerViewBindingImpl supplies them from mapped slots. The static methods inflate or
 * bind the layout through ViewDataBinding with DataBindingUtil's default component.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Typed references to the views of lib_trans_speaker_view (written in the form of the generated bindings beside it).
 */
public abstract class LibTransSpeakerViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView transSpeakerIvPlay;

  @NonNull
  public final android.widget.ImageView transSpeakerIvTranslate;

  /**
   * Both views are ImageViews, so only the argument order decides which one becomes
   * transSpeakerIvPlay.
   */
  protected LibTransSpeakerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView transSpeakerIvPlay, android.widget.ImageView transSpeakerIvTranslate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transSpeakerIvPlay = transSpeakerIvPlay;
    this.transSpeakerIvTranslate = transSpeakerIvTranslate;
  }

  @NonNull
  public static LibTransSpeakerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches the inflated view to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<LibTransSpeakerViewBinding>inflateInternal(inflater, R.layout.lib_trans_speaker_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibTransSpeakerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent.
    return inflate(inflater, null, false);
  }

  public static LibTransSpeakerViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the cast expects this layout's binding back.
    return (LibTransSpeakerViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_trans_speaker_view);
  }
}
