/*
 * Gives typed access to a TextView and a ProgressBar of one layout through final fields. Instances
 * come from inflating the layout with DataBindingUtil's default component, or from binding a view
 * that was already inflated from it. The concrete subclass finds both views and passes them in
 * through the protected constructor.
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
 * Typed references to the views of library_layout_book_downloading (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryLayoutBookDownloadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView progressText;

  @NonNull
  public final android.widget.ProgressBar progressDownload;

  /**
   * Both views are assigned once here; callers then set text and progress on them directly,
   * because the binding itself writes no values.
   */
  protected LibraryLayoutBookDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView progressText, android.widget.ProgressBar progressDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressText = progressText;
    this.progressDownload = progressDownload;
  }

  @NonNull
  public static LibraryLayoutBookDownloadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryLayoutBookDownloadingBinding>inflateInternal(inflater, R.layout.library_layout_book_downloading, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryLayoutBookDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with a null parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  /**
   * Returns this layout's binding for a view already inflated from it, cast to this type.
   */
  public static LibraryLayoutBookDownloadingBinding bind(@NonNull View view) {
    return (LibraryLayoutBookDownloadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_layout_book_downloading);
  }
}
