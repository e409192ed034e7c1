/*
 * Holds typed references to ten child views of layout_share_book_img_v2: one FrameLayout, four
 * ImageViews and five TextViews. LayoutShareBookImgV2BindingImpl looks up each view by id and
 * passes it to the protected constructor, which stores it in a final field for callers to use
 * directly. Inflation and binding go through ViewDataBinding with DataBindingUtil's default
 * component, and the result is returned as this abstract type.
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
 * Typed references to the views of layout_share_book_img_v2 (written in the form of the generated bindings beside it).
 */
public abstract class LayoutShareBookImgV2Binding extends ViewDataBinding {
    /**
     * Each field is assigned exactly once in the constructor, matching its parameter position.
     */
    public final android.widget.FrameLayout flShareV2Content;
    public final android.widget.ImageView ivShareShareQrCodeV2;
    public final android.widget.TextView tvImgWorkNumV2;
    public final android.widget.ImageView ivShareBookImgV2;
    public final android.widget.TextView tvShareFractionV2;
    public final android.widget.ImageView ivImgAvatarFrameV2;
    public final android.widget.TextView tvImgUserNameV2;
    public final android.widget.TextView tvImgStudyWorldNumV2;
    public final android.widget.TextView tvImgPlacketNumV2;
    public final android.widget.ImageView ivBgPlay;

    /**
     * The parameters are positional and widget types repeat (five TextViews, four ImageViews), so
     * a reordered call would compile yet bind the wrong views.
     */
    protected LayoutShareBookImgV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flShareV2Content, android.widget.ImageView ivShareShareQrCodeV2, android.widget.TextView tvImgWorkNumV2, android.widget.ImageView ivShareBookImgV2, android.widget.TextView tvShareFractionV2, android.widget.ImageView ivImgAvatarFrameV2, android.widget.TextView tvImgUserNameV2, android.widget.TextView tvImgStudyWorldNumV2, android.widget.TextView tvImgPlacketNumV2, android.widget.ImageView ivBgPlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flShareV2Content = flShareV2Content;
        this.ivShareShareQrCodeV2 = ivShareShareQrCodeV2;
        this.tvImgWorkNumV2 = tvImgWorkNumV2;
        this.ivShareBookImgV2 = ivShareBookImgV2;
        this.tvShareFractionV2 = tvShareFractionV2;
        this.ivImgAvatarFrameV2 = ivImgAvatarFrameV2;
        this.tvImgUserNameV2 = tvImgUserNameV2;
        this.tvImgStudyWorldNumV2 = tvImgStudyWorldNumV2;
        this.tvImgPlacketNumV2 = tvImgPlacketNumV2;
        this.ivBgPlay = ivBgPlay;
    }

    @NonNull
    public static LayoutShareBookImgV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates layout_share_book_img_v2 and attaches it to root only when attachToRoot is
        // true; root may be null.
        return ViewDataBinding.<LayoutShareBookImgV2Binding>inflateInternal(inflater, R.layout.layout_share_book_img_v2, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutShareBookImgV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with a null parent.
        return inflate(inflater, null, false);
    }

    public static LayoutShareBookImgV2Binding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout; the cast expects this layout's binding
        // for the given id.
        return (LayoutShareBookImgV2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_share_book_img_v2);
    }
}
