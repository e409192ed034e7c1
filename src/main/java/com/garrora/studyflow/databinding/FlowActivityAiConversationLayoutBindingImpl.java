/*
 * Wraps the views of one conversation screen layout in a binding. The constructor maps seven
 * id-tagged views and the root into an array and passes them, by slot, to the superclass fields.
 * Construction ends with invalidateAll, which marks the binding dirty and asks the library to
 * rebind. executeBindings later clears that mark, and hasPendingBindings reports it until then.
 * The methods below read and write the flags under the instance lock.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_activity_ai_conversation_layout. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowActivityAiConversationLayoutBindingImpl extends FlowActivityAiConversationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so mapBindings gets no included-layout table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot its view takes in the bindings array. Slot 0 is reserved for
        // the root, so numbering starts at 1.
        sViewsWithIds.put(R.id.ai_character, 1);
        sViewsWithIds.put(R.id.ai_recording_mask_view, 2);
        sViewsWithIds.put(R.id.ai_recording_view, 3);
        sViewsWithIds.put(R.id.ai_task_finish_layout, 4);
        sViewsWithIds.put(R.id.conversation_recycler_view, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.progress_view, 7);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowActivityAiConversationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 8: the seven mapped ids plus the root at slot 0. The casts in the private
        // constructor rely on this slot order. A view of a different class at one of these ids
        // fails its cast with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FlowActivityAiConversationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.garrora.ai.tutor.view.AiRecordingView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.garrora.ai.tutor.view.AiTutorProgressView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root under a keyed tag, so DataBindingUtil.getBinding can
        // find it from the view.
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told there are 0 observable fields, so no field change ever triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
