/*
 * Moves a ViewPager to a page with smooth scrolling, and ignores a null pager.
 */
package com.sylanix.library.util;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager wrapper
 */
public class ViewPagerWrapper {

    /**
     * 设置ViewPager的当前item
     */
    public static void setCurrentItem(ViewPager viewPager, int position) {
        if (null == viewPager) {
            return;
        }
        viewPager.setCurrentItem(position, true);
    }
}
