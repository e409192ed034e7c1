/*
 * Connects the views of the main activity layout to its binding. A static table gives each view id
 * a slot, mapBindings fills a 23-entry array from the inflated tree, and the private constructor
 * casts each slot and passes the views to the superclass in its parameter order. The class has no
 * variables and no observed fields, so its only state is a dirty flag. invalidateAll sets the flag
 * and executeBindings only clears it. The constructor ends with invalidateAll, so a rebind is
 * requested as soon as the binding exists.
 */
package com.sylanix.fm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.fm.R;

public class FmMainActivityV6BindingImpl extends FmMainActivityV6Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 22 index the array that mapBindings returns, and slot 0 holds the root, which
        // is why the public constructor asks for 23 entries. Renumbering a slot here without
        // changing the matching cast below hands the wrong view to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fm_bg_svga, 1);
        sViewsWithIds.put(R.id.fm_left_popo, 2);
        sViewsWithIds.put(R.id.fm_right_popo, 3);
        sViewsWithIds.put(R.id.fm_vertical_line, 4);
        sViewsWithIds.put(R.id.fm_back, 5);
        sViewsWithIds.put(R.id.fm_name, 6);
        sViewsWithIds.put(R.id.fm_level, 7);
        sViewsWithIds.put(R.id.fm_words_count, 8);
        sViewsWithIds.put(R.id.svga_music, 9);
        sViewsWithIds.put(R.id.fm_cover_svga_bg, 10);
        sViewsWithIds.put(R.id.fm_cover_bg, 11);
        sViewsWithIds.put(R.id.fm_cover, 12);
        sViewsWithIds.put(R.id.fm_previous, 13);
        sViewsWithIds.put(R.id.fm_play_pause, 14);
        sViewsWithIds.put(R.id.fm_next, 15);
        sViewsWithIds.put(R.id.fm_clock, 16);
        sViewsWithIds.put(R.id.clock_time, 17);
        sViewsWithIds.put(R.id.fm_repeat, 18);
        sViewsWithIds.put(R.id.fm_favorite, 19);
        sViewsWithIds.put(R.id.fm_more, 20);
        sViewsWithIds.put(R.id.fm_viewpager, 21);
        sViewsWithIds.put(R.id.fm_indicator, 22);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FmMainActivityV6BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FmMainActivityV6BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, the
        // first view passed is bindings[17], which the table gives to R.id.clock_time. If a view
        // in the layout has a type other than the one cast here, a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (com.sylanix.fm.mvp.v6.indicator.ViewPager2Indicator) bindings[22]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it, and setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the all-ones starting value of mDirtyFlags is
        // replaced by 1 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings also writes, so a reset here and a
        // clear there cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so
        // hasPendingBindings reports true until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variable fields, so every id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0 to super, so no observed field exists
        // that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no expressions are bound to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
