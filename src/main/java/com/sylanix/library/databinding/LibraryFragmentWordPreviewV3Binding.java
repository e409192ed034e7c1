/*
 * Binds the views of the library_fragment_word_preview_v3 layout to typed fields, so callers reach
 * each view through a field instead of looking it up by id. The static inflate methods inflate
 * that layout through the data binding library and return a binding. The bind methods wrap a view
 * that was already inflated from it. The class is abstract: an instance is always one of its
 * concrete subclasses, which resolve the views and pass them to the constructor, and that
 * constructor fills every field once.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.lib.widget.StudyNextStageView;
import com.sylanix.lib.widget.TabScoreView;
import com.sylanix.lib.widget.ViewpagerEventInterceptView;
import com.sylanix.lib.widget.recording.view.RecordingViewImplV3;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask;
import com.sylanix.library.mvp.wordcard.customview.TouchCardViewV3;
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewViewV3;
import com.sylanix.library.view.ReadFullGuideNewViewV3;
import com.sylanix.library.view.ReadFullGuideSettingViewV3;
import com.sylanix.library.view.WordCardSettingGuideNewViewV3;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LibraryFragmentWordPreviewV3Binding extends ViewDataBinding {
    @NonNull
    public final View centerVerticalRight;

    @NonNull
    public final FrameLayout flPlayUserVoice;

    @NonNull
    public final WordCardSettingGuideNewViewV3 guideLayoutWordcardSettingMask;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivNextCard;

    @NonNull
    public final ImageView ivPlayImg;

    @NonNull
    public final ImageView ivPreCard;

    @NonNull
    public final RecordingViewImplV3 ivRecord;

    @NonNull
    public final StudyNextStageView nextTaskCl;

    @NonNull
    public final PlayClickRecordingGuideMask playClickRecordingGuideMask;

    @NonNull
    public final ReadFullGuideNewViewV3 readGuideView;

    @NonNull
    public final ReadFullGuideSettingViewV3 readGuideView2;

    @NonNull
    public final SVGAImageView svgaPlayGuide;

    @NonNull
    public final TabScoreView tabStarGroup;

    @NonNull
    public final TouchCardViewV3 touchCardView;

    @NonNull
    public final ViewpagerEventInterceptView viewViewpagerEventIntercept;

    @NonNull
    public final WordsCardSettingNewViewV3 wcSetting;

    @NonNull
    public final ViewPager2 wordsPager;

    /**
     * Views are matched to parameters by position, not by name, so the subclasses must pass them
     * in exactly this order. The four ImageView parameters accept each other's views, so swapping
     * two of them still compiles and wires the wrong views. _localFieldCount is the number of
     * observable fields the binding tracks, and both subclasses pass 0.
     */
    protected LibraryFragmentWordPreviewV3Binding(Object _bindingComponent, View _root,
        int _localFieldCount, View centerVerticalRight, FrameLayout flPlayUserVoice,
        WordCardSettingGuideNewViewV3 guideLayoutWordcardSettingMask, ImageView ivNext,
        ImageView ivNextCard, ImageView ivPlayImg, ImageView ivPreCard,
        RecordingViewImplV3 ivRecord, StudyNextStageView nextTaskCl,
        PlayClickRecordingGuideMask playClickRecordingGuideMask,
        ReadFullGuideNewViewV3 readGuideView, ReadFullGuideSettingViewV3 readGuideView2,
        SVGAImageView svgaPlayGuide, TabScoreView tabStarGroup, TouchCardViewV3 touchCardView,
        ViewpagerEventInterceptView viewViewpagerEventIntercept,
        WordsCardSettingNewViewV3 wcSetting, ViewPager2 wordsPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerVerticalRight = centerVerticalRight;
        this.flPlayUserVoice = flPlayUserVoice;
        this.guideLayoutWordcardSettingMask = guideLayoutWordcardSettingMask;
        this.ivNext = ivNext;
        this.ivNextCard = ivNextCard;
        this.ivPlayImg = ivPlayImg;
        this.ivPreCard = ivPreCard;
        this.ivRecord = ivRecord;
        this.nextTaskCl = nextTaskCl;
        this.playClickRecordingGuideMask = playClickRecordingGuideMask;
        this.readGuideView = readGuideView;
        this.readGuideView2 = readGuideView2;
        this.svgaPlayGuide = svgaPlayGuide;
        this.tabStarGroup = tabStarGroup;
        this.touchCardView = touchCardView;
        this.viewViewpagerEventIntercept = viewViewpagerEventIntercept;
        this.wcSetting = wcSetting;
        this.wordsPager = wordsPager;
    }

    @NonNull
    public static LibraryFragmentWordPreviewV3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which stays null unless the app
        // registers one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryFragmentWordPreviewV3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only supplies layout parameters and may be null.
        return ViewDataBinding.<LibraryFragmentWordPreviewV3Binding>inflateInternal(inflater, R.layout.library_fragment_word_preview_v3, root, attachToRoot, component);
    }

    @NonNull
    public static LibraryFragmentWordPreviewV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryFragmentWordPreviewV3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root view has no parent
        // layout parameters until the caller adds it to a container.
        return ViewDataBinding.<LibraryFragmentWordPreviewV3Binding>inflateInternal(inflater, R.layout.library_fragment_word_preview_v3, null, false, component);
    }

    /**
     * For a view that was already inflated from this layout; the binding returned gives field
     * access to its child views.
     */
    public static LibraryFragmentWordPreviewV3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LibraryFragmentWordPreviewV3Binding bind(@NonNull View view,
        @Nullable Object component) {
        // The library builds the concrete binding that matches this layout id and the view, and
        // the cast narrows it to the abstract type.
        return (LibraryFragmentWordPreviewV3Binding)bind(component, view, R.layout.library_fragment_word_preview_v3);
    }
}
