/*
 * Connects flow_fragment_watch_choice_word to its binding: eleven view ids map to slots 1 to 11,
 * mapBindings fills a twelve-slot array with the root at 0, and the private constructor casts each
 * slot to its widget type and passes them to the base class in slot order. It then tags the root
 * and calls invalidateAll, which sets one dirty bit and requests a rebind; executeBindings clears
 * that bit without touching any view.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_fragment_watch_choice_word. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowFragmentWatchChoiceWordBindingImpl extends FlowFragmentWatchChoiceWordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.click_zoom_view, 1);
        sViewsWithIds.put(R.id.iv_pic, 2);
        sViewsWithIds.put(R.id.iv_speaker, 3);
        // Numbers are the array indexes read by the private constructor, so a change here needs
        // the matching cast changed: R.id.rg_answer at 8 is read as bindings[8] and cast to the
        // radio group type.
        sViewsWithIds.put(R.id.rb_option1, 4);
        sViewsWithIds.put(R.id.rb_option2, 5);
        sViewsWithIds.put(R.id.rb_option3, 6);
        sViewsWithIds.put(R.id.rb_option4, 7);
        sViewsWithIds.put(R.id.rg_answer, 8);
        sViewsWithIds.put(R.id.rl_container, 9);
        sViewsWithIds.put(R.id.tv_question, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowFragmentWatchChoiceWordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus eleven mapped ids; an id not found in the tree leaves its slot
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FlowFragmentWatchChoiceWordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the base constructor's parameter order; slots 4 to 7 are all
        // RadioButton, so swapping two would still compile but bind the wrong option.
        super(bindingComponent, root, 0
            , (com.sylanix.businesslib.view.ClickZoomView) bindings[1]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (com.garrora.studyflow2.view.NoFastCheckRadioGroup) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this class sets.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
}
