/*
 * Wraps one list row: a MyStorybean, a date string, and the section flag that
 * MyStorySpaceItemDecoration reads to give section rows no left offset.
 */
package com.sylanix.mystory.mvp.mystorylist.data;

public class MyStoryItem {

    public MyStoryList.MyStorybean mMyStorybean;
    public boolean mIsSection;
    public String mDate;

    public MyStoryItem(MyStoryList.MyStorybean myStorybean, boolean isSection, String date) {
        mMyStorybean = myStorybean;
        mIsSection = isSection;
        mDate = date;

    }
}
