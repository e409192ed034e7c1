/*
 * Gives typed references to the views of the library_report_audio_dialog layout: two TextViews, a
 * RoundLinearLayout, an ImageView and a RecyclerView. The inflate overloads call
 * ViewDataBinding.inflateInternal and the bind overloads call ViewDataBinding.bind, each with this
 * layout's id. A concrete subclass looks up the views and passes them to the protected
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.library.R;

public abstract class LibraryReportAudioDialogBinding extends ViewDataBinding {

    public final TextView audioReportDialogBtnCancel;

    public final TextView audioReportDialogBtnSubmit;

    public final RoundLinearLayout clockActivityRuleBg;

    public final ImageView clockActivityRuleDialogExitIv;

    public final RecyclerView reportContentRv;

    /**
     * Stores the five views the subclass found. _localFieldCount is handed to the base class as
     * the number of observable fields the subclass tracks.
     */
    protected LibraryReportAudioDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView audioReportDialogBtnCancel,
        TextView audioReportDialogBtnSubmit, RoundLinearLayout clockActivityRuleBg,
        ImageView clockActivityRuleDialogExitIv, RecyclerView reportContentRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioReportDialogBtnCancel = audioReportDialogBtnCancel;
        this.audioReportDialogBtnSubmit = audioReportDialogBtnSubmit;
        this.clockActivityRuleBg = clockActivityRuleBg;
        this.clockActivityRuleDialogExitIv = clockActivityRuleDialogExitIv;
        this.reportContentRv = reportContentRv;
    }

    @NonNull
    public static LibraryReportAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryReportAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout's id and returns the binding for the new root.
        return ViewDataBinding.<LibraryReportAudioDialogBinding>inflateInternal(inflater, R.layout.library_report_audio_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static LibraryReportAudioDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryReportAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false attach mean the root gets no parent layout parameters and stays
        // detached.
        return ViewDataBinding.<LibraryReportAudioDialogBinding>inflateInternal(inflater, R.layout.library_report_audio_dialog, null, false, component);
    }

    /**
     * For a view already inflated from library_report_audio_dialog, using the default component.
     */
    public static LibraryReportAudioDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LibraryReportAudioDialogBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view being the root of library_report_audio_dialog, the layout id
        // passed to the base bind.
        return (LibraryReportAudioDialogBinding)bind(component, view, R.layout.library_report_audio_dialog);
    }
}
