/*
 * Holds public, final references to the twenty-four views of the activity_preview_word layout and
 * offers static factories that inflate the layout or wrap a tree already inflated from it. Among
 * the views are plain image and text views, a RecyclerView, Lottie and SVGA animation views, and a
 * set of custom views. Overloads without a component fetch DataBindingUtil's default component and
 * delegate to deprecated twins that call ViewDataBinding. Because the class is abstract,
 * ViewDataBinding's factory code creates the instance and passes the found views to the protected
 * constructor, after which no field changes.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookdownloadactivity.DownloadProgress;
import com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.StarAnimView;
import com.sylanix.library.mvp.bookreadfollow.customview.SubmitAnimLayout;
import com.sylanix.library.mvp.bookreadfollow.customview.WordsTestResultAnimView;
import com.sylanix.library.mvp.wordcard.customview.SpeakSvgaView;
import com.sylanix.library.mvp.wordcard.customview.TouchCardView;
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewView;
import com.sylanix.library.view.ReadFullGuideNewView;
import com.sylanix.library.view.ReadFullGuideSettingView;
import com.sylanix.library.view.WordCardSettingGuideNewView;
import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityPreviewWordBinding extends ViewDataBinding {

    public final SubmitAnimLayout animLayout;
    public final AppCompatImageView btnNavBarButton;
    public final WordCardSettingGuideNewView guideLayoutWordcardSettingMask;
    public final ImageView imgLibiaryRazShankaVip;
    /**
     * An SVGAImageView from the SVGA player library, distinct from the SpeakSvgaView held in
     * ivSpeak.
     */
    public final SVGAImageView ivFrame;
    public final ImageView ivNextCard;
    public final ImageView ivPreCard;
    public final SpeakSvgaView ivSpeak;
    /**
     * A LottieAnimationView, which plays animations through the Lottie library.
     */
    public final LottieAnimationView lottieCardGuide;
    /**
     * Typed only as View, so callers need a cast to reach any subclass methods.
     */
    public final View maskSpeak;
    public final PlayClickRecordingGuideMask playClickRecordingGuideMask;
    public final DownloadProgress progressCommit;
    /**
     * readGuideView and readGuideView2 have different types, so they are not interchangeable
     * despite their names.
     */
    public final ReadFullGuideNewView readGuideView;
    public final ReadFullGuideSettingView readGuideView2;
    public final RecyclerView rvScore;
    public final StarAnimView starReadScore;
    public final TouchCardView touchCardView;
    public final RoundTextView tvCardNum;
    public final TextView tvProgressNum;
    public final AppCompatTextView tvScoreCommit;
    public final AppCompatImageView viewMicStopSvgaHint;
    /**
     * Also a plain View, unlike viewMicStopSvgaHint, which is an AppCompatImageView.
     */
    public final View viewMicSvgaHint;
    public final WordsCardSettingNewView wcSetting;
    public final WordsTestResultAnimView wordResultAnimView;

    /**
     * Twenty-four views follow the three base arguments. Several of them share a type (ImageView,
     * AppCompatImageView, View), so a misordered argument would still compile but would bind the
     * wrong view to a field.
     */
    protected ActivityPreviewWordBinding(Object _bindingComponent, View _root, int _localFieldCount, SubmitAnimLayout animLayout, AppCompatImageView btnNavBarButton, WordCardSettingGuideNewView guideLayoutWordcardSettingMask, ImageView imgLibiaryRazShankaVip, SVGAImageView ivFrame, ImageView ivNextCard, ImageView ivPreCard, SpeakSvgaView ivSpeak, LottieAnimationView lottieCardGuide, View maskSpeak, PlayClickRecordingGuideMask playClickRecordingGuideMask, DownloadProgress progressCommit, ReadFullGuideNewView readGuideView, ReadFullGuideSettingView readGuideView2, RecyclerView rvScore, StarAnimView starReadScore, TouchCardView touchCardView, RoundTextView tvCardNum, TextView tvProgressNum, AppCompatTextView tvScoreCommit, AppCompatImageView viewMicStopSvgaHint, View viewMicSvgaHint, WordsCardSettingNewView wcSetting, WordsTestResultAnimView wordResultAnimView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animLayout = animLayout;
        this.btnNavBarButton = btnNavBarButton;
        this.guideLayoutWordcardSettingMask = guideLayoutWordcardSettingMask;
        this.imgLibiaryRazShankaVip = imgLibiaryRazShankaVip;
        this.ivFrame = ivFrame;
        this.ivNextCard = ivNextCard;
        this.ivPreCard = ivPreCard;
        this.ivSpeak = ivSpeak;
        this.lottieCardGuide = lottieCardGuide;
        this.maskSpeak = maskSpeak;
        this.playClickRecordingGuideMask = playClickRecordingGuideMask;
        this.progressCommit = progressCommit;
        this.readGuideView = readGuideView;
        this.readGuideView2 = readGuideView2;
        this.rvScore = rvScore;
        this.starReadScore = starReadScore;
        this.touchCardView = touchCardView;
        this.tvCardNum = tvCardNum;
        this.tvProgressNum = tvProgressNum;
        this.tvScoreCommit = tvScoreCommit;
        this.viewMicStopSvgaHint = viewMicStopSvgaHint;
        this.viewMicSvgaHint = viewMicSvgaHint;
        this.wcSetting = wcSetting;
        this.wordResultAnimView = wordResultAnimView;
    }

    /**
     * Attaches the inflated layout to root only when attachToRoot is true. If root is null, the
     * layout gets no parent layout params.
     */
    public static ActivityPreviewWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is the inflate path the other overloads reach. inflateInternal inflates
     * R.layout.activity_preview_word and returns the binding, and component may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityPreviewWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPreviewWordBinding>inflateInternal(inflater, R.layout.activity_preview_word, root, attachToRoot, component);
    }

    /**
     * Parentless form: nothing is attached, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    public static ActivityPreviewWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the parent form with root null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityPreviewWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPreviewWordBinding>inflateInternal(inflater, R.layout.activity_preview_word, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_preview_word rather than inflating a new one.
     */
    public static ActivityPreviewWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind returns a plain ViewDataBinding for the given layout id, which is cast to this
     * type here.
     */
    @Deprecated
    public static ActivityPreviewWordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPreviewWordBinding)bind(component, view, R.layout.activity_preview_word);
    }
}
