/*
 * Declares the two TextView fields of library_layout_word_setting_guide_new_v3 and the static ways
 * to get a binding for it. Both inflate overloads end in inflateInternal with the default
 * DataBindingComponent. bind wraps a view that is already inflated. The constructor sets the
 * fields once from the subclass's mapped views.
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
 * Typed references to the views of library_layout_word_setting_guide_new_v3 (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryLayoutWordSettingGuideNewV3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rbEvalStar;

  @NonNull
  public final android.widget.TextView rbEvalScore;

  /**
   * Subclasses must pass the views in this order, star then score, to match the slots they read
   * from their bindings array.
   */
  protected LibraryLayoutWordSettingGuideNewV3Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView rbEvalStar, android.widget.TextView rbEvalScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbEvalStar = rbEvalStar;
    this.rbEvalScore = rbEvalScore;
  }

  @NonNull
  public static LibraryLayoutWordSettingGuideNewV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryLayoutWordSettingGuideNewV3Binding>inflateInternal(inflater, R.layout.library_layout_word_setting_guide_new_v3, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryLayoutWordSettingGuideNewV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static LibraryLayoutWordSettingGuideNewV3Binding bind(@NonNull View view) {
    // The cast holds only for a view inflated from this layout id, because that id chooses which
    // binding class is built.
    return (LibraryLayoutWordSettingGuideNewV3Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_layout_word_setting_guide_new_v3);
  }
}
