/*
 * Connects the views of quiz_result_layout_new to the fields of QuizResultLayoutNewBinding. At
 * class load, a static table maps each view id to a slot index. The public constructor has
 * mapBindings walk the inflated tree into an array of fifteen slots. The private constructor then
 * casts each slot to its field type, keeps slot 0 as the ConstraintLayout root and tags the root
 * with this binding. The layout declares no variables or expressions, so the rebinding cycle only
 * sets and clears a dirty flag.
 */
package com.sylanix.quiz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.DrawableTextView;
import com.sylanix.quiz.R;
import com.opensource.svgaplayer.SVGAImageView;

public class QuizResultLayoutNewBindingImpl extends QuizResultLayoutNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 14 are the views with ids, and slot 0 is left for the root, which is why
        // mapBindings is asked for 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_svga, 1);
        sViewsWithIds.put(R.id.middle_guide_line, 2);
        sViewsWithIds.put(R.id.space_main_svga_top, 3);
        sViewsWithIds.put(R.id.main_svga, 4);
        sViewsWithIds.put(R.id.content_container, 5);
        sViewsWithIds.put(R.id.result_rate, 6);
        sViewsWithIds.put(R.id.result_coin, 7);
        sViewsWithIds.put(R.id.result_star, 8);
        sViewsWithIds.put(R.id.answer_result, 9);
        sViewsWithIds.put(R.id.btn_layout, 10);
        sViewsWithIds.put(R.id.retry_btn, 11);
        sViewsWithIds.put(R.id.finish_layout, 12);
        sViewsWithIds.put(R.id.finish_btn, 13);
        sViewsWithIds.put(R.id.space_mark, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public QuizResultLayoutNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills each slot by looking up a view's id in sViewsWithIds; for example the
        // view with id answer_result lands in bindings[9], which the private constructor passes on
        // as answerResult.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private QuizResultLayoutNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, and each cast must
        // match the type of the view stored at that index, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.sylanix.lib.widget.DrawableTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Space) bindings[3]
            , (android.widget.Space) bindings[14]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag so that it ends up holding this binding.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, which is how a later bind on the same view can
        // return this instance.
        setRootTag(root);
        // Marks the binding dirty right after construction, so that the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables to track separately;
                // it also replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags.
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
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a binding pass only resets the flags, which
            // makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
