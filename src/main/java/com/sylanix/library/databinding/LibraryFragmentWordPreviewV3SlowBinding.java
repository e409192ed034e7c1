/*
 * Binds the views of the library_fragment_word_preview_v3_slow layout to typed fields, and
 * provides static inflate and bind entry points for that layout. Compared with
 * LibraryFragmentWordPreviewV3Binding, it exposes a SoundAnimView as libraryPlayUserRecord and has
 * no ivPlayImg or readGuideView2 fields. The class is abstract: an instance comes from a concrete
 * subclass, which passes the resolved views to the constructor, and the constructor assigns every
 * field once.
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

import com.sylanix.businesslib.view.SoundAnimView;
import com.sylanix.lib.widget.StudyNextStageView;
import com.sylanix.lib.widget.TabScoreView;
import com.sylanix.lib.widget.ViewpagerEventInterceptView;
import com.sylanix.lib.widget.recording.view.RecordingViewImplV3;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask;
import com.sylanix.library.mvp.wordcard.customview.TouchCardViewV3;
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewViewV3;
import com.sylanix.library.view.ReadFullGuideNewViewV3;
import com.sylanix.library.view.WordCardSettingGuideNewViewV3;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LibraryFragmentWordPreviewV3SlowBinding extends ViewDataBinding {
    /**
     * All 17 fields are final and are assigned only in the constructor, each holding a view that
     * has an id in the slow layout.
     */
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
    public final ImageView ivPreCard;

    @NonNull
    public final RecordingViewImplV3 ivRecord;

    /**
     * This view exists only in this binding, not in LibraryFragmentWordPreviewV3Binding.
     */
    @NonNull
    public final SoundAnimView libraryPlayUserRecord;

    @NonNull
    public final StudyNextStageView nextTaskCl;

    @NonNull
    public final PlayClickRecordingGuideMask playClickRecordingGuideMask;

    @NonNull
    public final ReadFullGuideNewViewV3 readGuideView;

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
     * Parameters are matched by position, not by name, so the subclass must pass views in exactly
     * this order. The three ImageView parameters ivNext, ivNextCard and ivPreCard accept each
     * other's views without a compile error.
     */
    protected LibraryFragmentWordPreviewV3SlowBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View centerVerticalRight, FrameLayout flPlayUserVoice,
        WordCardSettingGuideNewViewV3 guideLayoutWordcardSettingMask, ImageView ivNext,
        ImageView ivNextCard, ImageView ivPreCard, RecordingViewImplV3 ivRecord,
        SoundAnimView libraryPlayUserRecord, StudyNextStageView nextTaskCl,
        PlayClickRecordingGuideMask playClickRecordingGuideMask,
        ReadFullGuideNewViewV3 readGuideView, SVGAImageView svgaPlayGuide,
        TabScoreView tabStarGroup, TouchCardViewV3 touchCardView,
        ViewpagerEventInterceptView viewViewpagerEventIntercept,
        WordsCardSettingNewViewV3 wcSetting, ViewPager2 wordsPager) {
        // Passes the component, the root and the observable-field count to ViewDataBinding before
        // any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.centerVerticalRight = centerVerticalRight;
        this.flPlayUserVoice = flPlayUserVoice;
        this.guideLayoutWordcardSettingMask = guideLayoutWordcardSettingMask;
        this.ivNext = ivNext;
        this.ivNextCard = ivNextCard;
        this.ivPreCard = ivPreCard;
        this.ivRecord = ivRecord;
        this.libraryPlayUserRecord = libraryPlayUserRecord;
        this.nextTaskCl = nextTaskCl;
        this.playClickRecordingGuideMask = playClickRecordingGuideMask;
        this.readGuideView = readGuideView;
        this.svgaPlayGuide = svgaPlayGuide;
        this.tabStarGroup = tabStarGroup;
        this.touchCardView = touchCardView;
        this.viewViewpagerEventIntercept = viewViewpagerEventIntercept;
        this.wcSetting = wcSetting;
        this.wordsPager = wordsPager;
    }

    @NonNull
    public static LibraryFragmentWordPreviewV3SlowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which stays null unless the app registers one
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryFragmentWordPreviewV3SlowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the slow layout id, so this binding never inflates the non-slow layout. When
        // attachToRoot is false, root only supplies layout parameters and may be null.
        return ViewDataBinding.<LibraryFragmentWordPreviewV3SlowBinding>inflateInternal(inflater, R.layout.library_fragment_word_preview_v3_slow, root, attachToRoot, component);
    }

    @NonNull
    public static LibraryFragmentWordPreviewV3SlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryFragmentWordPreviewV3SlowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the returned root has no parent layout parameters until
        // the caller adds it to a container.
        return ViewDataBinding.<LibraryFragmentWordPreviewV3SlowBinding>inflateInternal(inflater, R.layout.library_fragment_word_preview_v3_slow, null, false, component);
    }

    public static LibraryFragmentWordPreviewV3SlowBinding bind(@NonNull View view) {
        // For a view that was already inflated from the slow layout; the returned binding gives
        // field access to its child views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LibraryFragmentWordPreviewV3SlowBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The library builds the binding for this layout id, and the cast narrows it to this
        // abstract type.
        return (LibraryFragmentWordPreviewV3SlowBinding)bind(component, view, R.layout.library_fragment_word_preview_v3_slow);
    }
}
