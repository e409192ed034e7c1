/*
 * Collects the views of the rank result page into typed fields: two action containers, the next
 * book cover image, an alert label, and the nested binding of an included result and rank layout.
 * A concrete subclass supplies each through the protected constructor. Static inflate and bind
 * create or wrap this layout with the default binding component. These fields are declared without
 * nullability annotations.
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
 * Typed references to the views of fragment_study_result_v2_rank (written in the form of the generated
 * bindings beside it).
 */
public abstract class FragmentStudyResultV2RankBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flAdvancedExercises;
    public final android.widget.FrameLayout flReadNextBook;
    /**
     * This is the included layout's own binding. The subclass watches it and forwards invalidation
     * and lifecycle to it.
     */
    public final IcBookResultAndRankViewBinding icDataView;
    public final android.widget.ImageView ivNextBookCover;
    public final android.widget.TextView tvDataFlushAlert;

    /**
     * The subclass passes its casts of the mapped slots in this exact order, with the included
     * binding in third place.
     */
    protected FragmentStudyResultV2RankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flAdvancedExercises, android.widget.FrameLayout flReadNextBook,
            IcBookResultAndRankViewBinding icDataView, android.widget.ImageView ivNextBookCover,
            android.widget.TextView tvDataFlushAlert) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAdvancedExercises = flAdvancedExercises;
        this.flReadNextBook = flReadNextBook;
        this.icDataView = icDataView;
        this.ivNextBookCover = ivNextBookCover;
        this.tvDataFlushAlert = tvDataFlushAlert;
    }

    @NonNull
    public static FragmentStudyResultV2RankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_study_result_v2_rank. The included layout's binding is built as part
        // of the same call.
        return ViewDataBinding.<FragmentStudyResultV2RankBinding>inflateInternal(inflater, R.layout.fragment_study_result_v2_rank, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStudyResultV2RankBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent applied.
        return inflate(inflater, null, false);
    }

    public static FragmentStudyResultV2RankBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout and returns the binding cast to this type.
        return (FragmentStudyResultV2RankBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_study_result_v2_rank);
    }
}
