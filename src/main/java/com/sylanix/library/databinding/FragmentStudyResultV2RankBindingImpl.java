/*
 * Maps the rank result page, which nests an included layout inside a second frame, and keeps both
 * bindings in step. The static tables tell mapBindings to put the include's binding in slot 2 and
 * four id-tagged views in slots 3 to 6. The constructor also keeps the two untagged frames in
 * slots 0 and 1 and registers the included binding as a child. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on icDataView, so one
 * call covers the whole page.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.BR;
import com.sylanix.library.R;

/**
 * Besides its own views, this binding forwards invalidation, pending checks, lifecycle owner and
 * execution to the included icDataView binding (in the form of FragmentBookRankV2BindingImpl).
 */
public class FragmentStudyResultV2RankBindingImpl extends FragmentStudyResultV2RankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots cover the root, the inner frame, the included binding and the four id-tagged
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares that the view in slot 1 contains one include of ic_book_result_and_rank_view,
        // whose binding goes into slot 2.
        sIncludes.setIncludes(1
            , new String[] {"ic_book_result_and_rank_view"}
            , new int[] {2}
            , new int[] {com.sylanix.library.R.layout.ic_book_result_and_rank_view});
        // The ids start at 3 because slots 0 to 2 are already taken by the two frames and the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_data_flush_alert, 3);
        sViewsWithIds.put(R.id.fl_advanced_exercises, 4);
        sViewsWithIds.put(R.id.fl_read_next_book, 5);
        sViewsWithIds.put(R.id.iv_next_book_cover, 6);
    }
    /**
     * mboundView0 and mboundView1 are the root frame and the frame holding the include. They are
     * kept only to clear their tags.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentStudyResultV2RankBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStudyResultV2RankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.sylanix.library.databinding.IcBookResultAndRankViewBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers icDataView as a child binding so the runtime treats it as part of this
        // binding.
        setContainedBinding(this.icDataView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one local field, bit 0 is that field's change flag, and bit 1 (0x2) marks a
                // full rebind of this binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include as well, so one call redraws both bindings.
        icDataView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding's flags or the included binding's are non-zero, so a
        // clean parent still reports an unbound child.
        return icDataView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
          return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes LiveData with the same owner as this page.
        icDataView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to every property of field 0 marks bit 0 dirty. Any other field id or
        // property is ignored and reported as unhandled.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after clearing this binding's own flags, so the
        // include is never left stale.
        executeBindingsOn(icDataView);
    }
    /**
     * Declared last, but Java still runs this initializer right after the super constructor call,
     * before invalidateAll sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
