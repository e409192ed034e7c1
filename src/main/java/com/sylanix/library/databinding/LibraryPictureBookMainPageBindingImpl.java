/*
 * Builds the main-page binding from an inflated view tree. A static id-to-slot table lets
 * mapBindings gather every needed view into one array, and the private constructor passes each
 * slot to the parent's fields. The layout binds no expressions or variables, so binding state is a
 * single dirty flag: invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 * The flag is only read or written inside synchronized(this) blocks.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class LibraryPictureBookMainPageBindingImpl extends LibraryPictureBookMainPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry sends a view id to its index in the bindings array. Index 0 is kept for the
        // root ConstraintLayout, so the 25 ids here fill slots 1 to 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_go_back, 1);
        sViewsWithIds.put(R.id.raz_level_filter_btn, 2);
        sViewsWithIds.put(R.id.raz_theme_filter_btn, 3);
        sViewsWithIds.put(R.id.phonics_category_filter_btn, 4);
        sViewsWithIds.put(R.id.ai_animation_category_filter_btn, 5);
        sViewsWithIds.put(R.id.cambridge_category_filter_btn, 6);
        sViewsWithIds.put(R.id.cn_culture_category_filter_btn, 7);
        sViewsWithIds.put(R.id.item_total_count_tv, 8);
        sViewsWithIds.put(R.id.item_cambridge_book_intro, 9);
        sViewsWithIds.put(R.id.shakespeare_show_unread_cb, 10);
        sViewsWithIds.put(R.id.cambridge_show_unread_cb, 11);
        sViewsWithIds.put(R.id.cn_culture_show_unread_cb, 12);
        sViewsWithIds.put(R.id.old_rank_cb, 13);
        sViewsWithIds.put(R.id.only_show_unread_cb, 14);
        sViewsWithIds.put(R.id.content_search_view, 15);
        sViewsWithIds.put(R.id.btn_to_recent, 16);
        sViewsWithIds.put(R.id.frag_pager, 17);
        sViewsWithIds.put(R.id.left_tab_bar, 18);
        sViewsWithIds.put(R.id.shakespeare_filter_group, 19);
        sViewsWithIds.put(R.id.cambridge_filter_group, 20);
        sViewsWithIds.put(R.id.cn_culture_filter_group, 21);
        sViewsWithIds.put(R.id.filter_raz_book_group, 22);
        sViewsWithIds.put(R.id.fl_guide, 23);
        sViewsWithIds.put(R.id.guide_1, 24);
        sViewsWithIds.put(R.id.guide_2, 25);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LibraryPictureBookMainPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 26 is the array length: the root plus the 25 mapped views. A new view needs a table
        // entry, a larger count and a new constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LibraryPictureBookMainPageBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch. Each cast reads the
        // slot given in the table. For example, R.id.frag_pager was put at 17, so bindings[17]
        // becomes fragPager. Arguments follow the parent constructor's parameter order, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (com.sylanix.library.mvp.libraryentrance.view.filter.FilterButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.FilterButton) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.CheckBoxView) bindings[11]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.FilterButton) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.CheckBoxView) bindings[12]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.LibrarySearchView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (com.sylanix.lib.widget.NoneScrollViewPager) bindings[17]
            , (com.sylanix.library.view.pictureBookGuide.PictureBookGuideView) bindings[24]
            , (com.sylanix.library.view.pictureBookGuide.PictureBookGuideView) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.sylanix.library.view.PictureBookTypeView) bindings[18]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.CheckBoxView) bindings[13]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.CheckBoxView) bindings[14]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.FilterButton) bindings[4]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.FilterButton) bindings[2]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.FilterButton) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (com.sylanix.library.mvp.libraryentrance.view.filter.CheckBoxView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker read while mapping. setRootTag
        // then attaches this binding to the root so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding uses, since nothing in the layout is bound.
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
        // No observable fields are registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole update, and it ends
            // the pending state set by invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Field initializers run before the constructor body, so the
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
