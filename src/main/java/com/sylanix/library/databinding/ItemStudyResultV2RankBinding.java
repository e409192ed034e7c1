/*
 * Holds typed references to fifteen child views of the item_study_result_v2_rank layout: two
 * FrameLayouts, six ImageViews and seven TextViews. ItemStudyResultV2RankBindingImpl finds each
 * view by id and hands it to the protected constructor, which stores it in a final field that
 * callers read directly. The static inflate overloads and bind route through ViewDataBinding with
 * DataBindingUtil's default component, so each of them yields the concrete subclass through this
 * abstract type.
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
 * Typed references to the views of item_study_result_v2_rank (written in the form of the generated bindings beside it).
 */
public abstract class ItemStudyResultV2RankBinding extends ViewDataBinding {
    /**
     * Each field is final and assigned once in the constructor, in the same order as its
     * parameter.
     */
    public final android.widget.FrameLayout flSvgaContainer;
    public final android.widget.ImageView ivRankImg;
    public final android.widget.TextView tvRankingNum;
    public final android.widget.TextView tvName;
    public final android.widget.ImageView ivHead;
    public final android.widget.TextView tvArea;
    public final android.widget.TextView tvHotNum;
    public final android.widget.ImageView ivThumbsUpOrShare;
    public final android.widget.TextView tvNoRecords;
    public final android.widget.ImageView ivPlayWord;
    public final android.widget.ImageView ivReportAudio;
    public final android.widget.FrameLayout flSvgaThumbsContainer;
    public final android.widget.TextView tvBestInHistory;
    public final android.widget.TextView tvFollowRead;
    public final android.widget.ImageView ivIconHotFire;

    /**
     * Parameters are positional and several share a widget type, so swapping two TextViews in the
     * subclass call would still compile but would wire the wrong view to the field.
     */
    protected ItemStudyResultV2RankBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flSvgaContainer, android.widget.ImageView ivRankImg, android.widget.TextView tvRankingNum, android.widget.TextView tvName, android.widget.ImageView ivHead, android.widget.TextView tvArea, android.widget.TextView tvHotNum, android.widget.ImageView ivThumbsUpOrShare, android.widget.TextView tvNoRecords, android.widget.ImageView ivPlayWord, android.widget.ImageView ivReportAudio, android.widget.FrameLayout flSvgaThumbsContainer, android.widget.TextView tvBestInHistory, android.widget.TextView tvFollowRead, android.widget.ImageView ivIconHotFire) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSvgaContainer = flSvgaContainer;
        this.ivRankImg = ivRankImg;
        this.tvRankingNum = tvRankingNum;
        this.tvName = tvName;
        this.ivHead = ivHead;
        this.tvArea = tvArea;
        this.tvHotNum = tvHotNum;
        this.ivThumbsUpOrShare = ivThumbsUpOrShare;
        this.tvNoRecords = tvNoRecords;
        this.ivPlayWord = ivPlayWord;
        this.ivReportAudio = ivReportAudio;
        this.flSvgaThumbsContainer = flSvgaThumbsContainer;
        this.tvBestInHistory = tvBestInHistory;
        this.tvFollowRead = tvFollowRead;
        this.ivIconHotFire = ivIconHotFire;
    }

    @NonNull
    public static ItemStudyResultV2RankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates item_study_result_v2_rank and attaches it to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ItemStudyResultV2RankBinding>inflateInternal(inflater, R.layout.item_study_result_v2_rank, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStudyResultV2RankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with a null parent.
        return inflate(inflater, null, false);
    }

    public static ItemStudyResultV2RankBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout; the cast expects DataBindingUtil to
        // return this layout's binding for the given id.
        return (ItemStudyResultV2RankBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_study_result_v2_rank);
    }
}
