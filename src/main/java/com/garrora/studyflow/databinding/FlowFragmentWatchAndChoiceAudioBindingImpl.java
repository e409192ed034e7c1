/*
 * Concrete binding for flow_fragment_watch_and_choice_audio. Its public constructor calls
 * mapBindings, which walks the inflated tree once and fills a twelve-slot array with the root and
 * the eleven id views. The private constructor then casts each slot and passes the views to the
 * parent's fields. Since the layout has no variables and observes no fields, the rebind cycle only
 * sets and clears one dirty bit and never writes to a view.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public class FlowFragmentWatchAndChoiceAudioBindingImpl extends FlowFragmentWatchAndChoiceAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and the eleven id views take slots 1 to 11, which is why mapBindings
        // is sized 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_speaker, 2);
        sViewsWithIds.put(R.id.tv_question, 3);
        sViewsWithIds.put(R.id.iv_pic, 4);
        sViewsWithIds.put(R.id.click_zoom_view, 5);
        sViewsWithIds.put(R.id.rg_answer, 6);
        sViewsWithIds.put(R.id.rb_option1, 7);
        sViewsWithIds.put(R.id.rb_option2, 8);
        sViewsWithIds.put(R.id.rb_option3, 9);
        sViewsWithIds.put(R.id.rb_option4, 10);
        sViewsWithIds.put(R.id.check_tv, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FlowFragmentWatchAndChoiceAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FlowFragmentWatchAndChoiceAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, not slot order. For example,
        // checkTv is passed first but read from slot 11, and tvTitle is passed last from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.sylanix.businesslib.view.ClickZoomView) bindings[5]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (com.garrora.studyflow2.view.NoFastCheckRadioGroup) bindings[6]
            , (com.sylanix.library.mvp.bookreadfollow.customview.tag.CustomTagGroup) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root is a ConstraintLayout; its tag is cleared before setRootTag stores this binding
        // on it, so the binding can be found from the root view later.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit. Traced:
                // 0xffffffffffffffff at field init, 0x1 after the constructor, 0 after
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock used by invalidateAll and executeBindings, so a
            // write made on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is discarded and every id is reported as
        // accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this path never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
