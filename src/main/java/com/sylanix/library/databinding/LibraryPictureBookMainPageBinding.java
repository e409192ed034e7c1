/*
 * Gives typed references to the views of the library_picture_book_main_page layout, so callers
 * reach the back button, filter buttons, unread checkboxes, search view, pager, tab bar and guide
 * views without looking them up by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and every bind overload ends in
 * ViewDataBinding.bind with that id. A concrete subclass, such as the Impl class below, finds each
 * view and hands it to the protected constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally need only those.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.NoneScrollViewPager;
import com.sylanix.library.R;
import com.sylanix.library.mvp.libraryentrance.view.filter.CheckBoxView;
import com.sylanix.library.mvp.libraryentrance.view.filter.FilterButton;
import com.sylanix.library.mvp.libraryentrance.view.filter.LibrarySearchView;
import com.sylanix.library.view.PictureBookTypeView;
import com.sylanix.library.view.pictureBookGuide.PictureBookGuideView;

/**
 * Abstract so that only a subclass that knows how the layout's views map to array slots can build
 * it; callers hold and use this type.
 */
public abstract class LibraryPictureBookMainPageBinding extends ViewDataBinding {

    public final FilterButton aiAnimationCategoryFilterBtn;

    public final ImageView btnGoBack;

    public final ConstraintLayout btnToRecent;

    public final FilterButton cambridgeCategoryFilterBtn;

    /**
     * A ConstraintLayout Group changes visibility for every view it references, so the Cambridge
     * filter controls are shown or hidden together through this one field, as are the controls
     * behind the other Group fields.
     */
    public final Group cambridgeFilterGroup;

    public final CheckBoxView cambridgeShowUnreadCb;

    public final FilterButton cnCultureCategoryFilterBtn;

    public final Group cnCultureFilterGroup;

    public final CheckBoxView cnCultureShowUnreadCb;

    public final LibrarySearchView contentSearchView;

    public final Group filterRazBookGroup;

    public final FrameLayout flGuide;

    public final NoneScrollViewPager fragPager;

    public final PictureBookGuideView guide1;

    public final PictureBookGuideView guide2;

    public final ImageView itemCambridgeBookIntro;

    public final TextView itemTotalCountTv;

    public final PictureBookTypeView leftTabBar;

    public final CheckBoxView oldRankCb;

    public final CheckBoxView onlyShowUnreadCb;

    public final FilterButton phonicsCategoryFilterBtn;

    public final FilterButton razLevelFilterBtn;

    public final FilterButton razThemeFilterBtn;

    public final Group shakespeareFilterGroup;

    public final CheckBoxView shakespeareShowUnreadCb;

    /**
     * Receives each view already found by the subclass and keeps it in the matching final field.
     * _localFieldCount is the number of observable fields the subclass tracks, and the Impl passes
     * 0.
     */
    protected LibraryPictureBookMainPageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FilterButton aiAnimationCategoryFilterBtn, ImageView btnGoBack,
        ConstraintLayout btnToRecent, FilterButton cambridgeCategoryFilterBtn,
        Group cambridgeFilterGroup, CheckBoxView cambridgeShowUnreadCb,
        FilterButton cnCultureCategoryFilterBtn, Group cnCultureFilterGroup,
        CheckBoxView cnCultureShowUnreadCb, LibrarySearchView contentSearchView,
        Group filterRazBookGroup, FrameLayout flGuide, NoneScrollViewPager fragPager,
        PictureBookGuideView guide1, PictureBookGuideView guide2, ImageView itemCambridgeBookIntro,
        TextView itemTotalCountTv, PictureBookTypeView leftTabBar, CheckBoxView oldRankCb,
        CheckBoxView onlyShowUnreadCb, FilterButton phonicsCategoryFilterBtn,
        FilterButton razLevelFilterBtn, FilterButton razThemeFilterBtn,
        Group shakespeareFilterGroup, CheckBoxView shakespeareShowUnreadCb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiAnimationCategoryFilterBtn = aiAnimationCategoryFilterBtn;
        this.btnGoBack = btnGoBack;
        this.btnToRecent = btnToRecent;
        this.cambridgeCategoryFilterBtn = cambridgeCategoryFilterBtn;
        this.cambridgeFilterGroup = cambridgeFilterGroup;
        this.cambridgeShowUnreadCb = cambridgeShowUnreadCb;
        this.cnCultureCategoryFilterBtn = cnCultureCategoryFilterBtn;
        this.cnCultureFilterGroup = cnCultureFilterGroup;
        this.cnCultureShowUnreadCb = cnCultureShowUnreadCb;
        this.contentSearchView = contentSearchView;
        this.filterRazBookGroup = filterRazBookGroup;
        this.flGuide = flGuide;
        this.fragPager = fragPager;
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.itemCambridgeBookIntro = itemCambridgeBookIntro;
        this.itemTotalCountTv = itemTotalCountTv;
        this.leftTabBar = leftTabBar;
        this.oldRankCb = oldRankCb;
        this.onlyShowUnreadCb = onlyShowUnreadCb;
        this.phonicsCategoryFilterBtn = phonicsCategoryFilterBtn;
        this.razLevelFilterBtn = razLevelFilterBtn;
        this.razThemeFilterBtn = razThemeFilterBtn;
        this.shakespeareFilterGroup = shakespeareFilterGroup;
        this.shakespeareShowUnreadCb = shakespeareShowUnreadCb;
    }

    /**
     * The usual entry point. With attachToRoot false, root only supplies layout parameters, and
     * the caller adds the returned root view to a parent itself.
     */
    @NonNull
    public static LibraryPictureBookMainPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryPictureBookMainPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout's id and returns the binding object created for the
        // new root view.
        return ViewDataBinding.<LibraryPictureBookMainPageBinding>inflateInternal(inflater, R.layout.library_picture_book_main_page, root, attachToRoot, component);
    }

    @NonNull
    public static LibraryPictureBookMainPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryPictureBookMainPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent means the root view gets no layout parameters from a parent.
        return ViewDataBinding.<LibraryPictureBookMainPageBinding>inflateInternal(inflater, R.layout.library_picture_book_main_page, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component instead
     * of inflating again.
     */
    public static LibraryPictureBookMainPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LibraryPictureBookMainPageBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view is expected to be the root of library_picture_book_main_page, since that is the
        // layout id passed to the base bind.
        return (LibraryPictureBookMainPageBinding)bind(component, view, R.layout.library_picture_book_main_page);
    }
}
