/*
 * Concrete binding for flow_fragment_watch_choice. Its public constructor has mapBindings walk the
 * inflated tree once and collect the root plus the eight id views into a nine-slot array. The
 * private constructor then casts each slot into the parent's fields. With no variables and no
 * observed fields, the rebind cycle only sets and clears one dirty bit.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public class FlowFragmentWatchChoiceBindingImpl extends FlowFragmentWatchChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, and the eight id views take slots 1 to 8, so the array passed to
        // mapBindings has 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_speaker, 2);
        sViewsWithIds.put(R.id.cb_translation, 3);
        sViewsWithIds.put(R.id.title_scroll_view, 4);
        sViewsWithIds.put(R.id.tv_question, 5);
        sViewsWithIds.put(R.id.iv_pic, 6);
        sViewsWithIds.put(R.id.click_zoom_view, 7);
        sViewsWithIds.put(R.id.rv_option, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FlowFragmentWatchChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FlowFragmentWatchChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order: cbTranslation comes first
        // from slot 3, and rvOption comes from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (com.sylanix.businesslib.view.ClickZoomView) bindings[7]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[4]
            , (com.sylanix.library.mvp.bookreadfollow.customview.tag.CustomTagGroup) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's tag and then stores this binding on it through setRootTag, so the root
        // view leads back to the binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the all-ones initial value. Traced: 0xffffffffffffffff,
                // then 0x1 after the constructor, then 0 after executeBindings, when
                // hasPendingBindings turns false.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same monitor that guards every write to the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored because the layout declares no variables; every id is still reported
        // as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change reaches a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the only work, as no view takes values from bindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
