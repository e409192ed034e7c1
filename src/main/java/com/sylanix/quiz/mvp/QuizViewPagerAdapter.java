/*
 * Serves a growing list of prebuilt views to a ViewPager as its pages. Views are added to the
 * container when a page is created and removed when it is destroyed, and each page's key object is
 * the view itself.
 */
package com.sylanix.quiz.mvp;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuizViewPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    /**
     * Views are appended after any already present; a null list adds nothing but still triggers
     * notifyDataSetChanged.
     */
    public void addViews(List<View> views) {
        if (views != null) {
            this.views.addAll(views);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view must not already have a parent, since Android's addView throws
        // IllegalStateException for a view that is already attached elsewhere.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }
}
