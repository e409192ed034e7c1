/*
 * Fills the recite-words screen from a Progress object. The stage name goes into tvProgressName,
 * and the LinearLayoutCompat wrapper is shown only while a progress is set. setProgress marks bit
 * 0x1 and invalidateAll marks bit 0x2, and each then requests a rebind. executeBindings later
 * takes and clears the flags under the lock. It applies both view updates whenever either bit was
 * set. The views are gathered once through mapBindings: three by id and three by fixed slot,
 * counting the root.
 */
package com.garrora.flashcard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.BR;
import com.garrora.flashcard.R;
import com.garrora.flashcard.recite.words.Progress;

public class FlashcardActivityReciteWordsBindingImpl extends FlashcardActivityReciteWordsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are absent from this map. mapBindings fills them with the wrapper and
        // tvProgressName, the two views that executeBindings writes to.
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.pb_study_progress, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public FlashcardActivityReciteWordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the bound wrapper and text at 1 and 2, and the three id-mapped
        // views at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FlashcardActivityReciteWordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.garrora.flashcard.words.view.ReciteWordProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.tvProgressName.setTag(null);
        setRootTag(root);
        // Marks the binding dirty even if setProgress is never called. The first pass then sees a
        // null progress and hides the wrapper.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, so a caller can tell the variable does not belong to this
        // layout.
        if (BR.progress == variableId) {
            setProgress((com.garrora.flashcard.recite.words.Progress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(@Nullable Progress Progress) {
        // Stored before the flag is set. executeBindings reads mProgress only after taking the
        // flags, so it sees this value.
        this.mProgress = Progress;
        synchronized(this) {
            // ORed rather than assigned, so a pending invalidate bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's progress property before the views themselves are
        // refreshed.
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock. A setProgress that arrives during
            // the update sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String progressStageName = null;
        java.lang.Boolean progressStageIsNull = null;
        com.garrora.flashcard.recite.words.Progress progress = mProgress;
        int progressStageIsNullViewGONEViewVISIBLE = 0;

        // The mask 0x3 covers both the progress bit and the invalidate bit. If neither is set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null progress, the stage name stays null.
                if (progress != null) {
                    // read progress.stageName
                    progressStageName = progress.getStageName();
                }


                // read progress == null
                progressStageIsNull = (progress) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(progressStageIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read progress == null ? View.GONE : View.VISIBLE
                progressStageIsNullViewGONEViewVISIBLE = ((progressStageIsNull) ? (8) : (0));
        }
        // Both views update together. setProgress(null) yields 8 (View.GONE), which hides the
        // wrapper, and passes a null name to the text. Any non-null progress yields 0
        // (View.VISIBLE) and its stage name.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(progressStageIsNullViewGONEViewVISIBLE);
            // Goes through TextViewBindingAdapter, which skips the setText call when the new text
            // matches what is shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgressName, progressStageName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): null
        flag 2 (0x4L): progress == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): progress == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
