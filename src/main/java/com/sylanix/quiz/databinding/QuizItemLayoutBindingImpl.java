/*
 * Binds one quiz item layout inside a root ConstraintLayout: an SVGAImageView, a
 * LinearLayoutCompat container, a word TextView, translate and speak ImageViews, and a
 * RecyclerView of pictures. mapBindings fills a seven-slot array, with the root at 0 and the six
 * views with ids at 1 to 6. With no variables declared, the dirty flag is the only binding state.
 */
package com.sylanix.quiz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.quiz.R;
import com.opensource.svgaplayer.SVGAImageView;

public class QuizItemLayoutBindingImpl extends QuizItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.toto_state lands in slot 1 and R.id.pictures in slot 6. The slot count of
        // 7 is these six plus the root.
        sViewsWithIds.put(R.id.toto_state, 1);
        sViewsWithIds.put(R.id.word_container, 2);
        sViewsWithIds.put(R.id.word, 3);
        sViewsWithIds.put(R.id.translate, 4);
        sViewsWithIds.put(R.id.speak, 5);
        sViewsWithIds.put(R.id.pictures, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public QuizItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuizItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: pictures is
        // slot 6, speak 5, totoState 1, translate 4, word 3 and wordContainer 2.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[5]
            , (SVGAImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayoutCompat) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
