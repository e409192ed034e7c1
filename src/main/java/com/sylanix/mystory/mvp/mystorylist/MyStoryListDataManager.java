/*
 * Keeps the user's story books grouped by the keys of each loaded page, and flattens them into the
 * row list that an adapter reads. Pages come in through addNewStoryListInto, which merges them
 * into the sortedMap of the first stored MyStoryList, keyed first by group and then by report_sn.
 * makeList then rebuilds mItemList as one section row per group followed by that group's books.
 * deleteBookData and ClearData change the same store, and adds and deletes rebuild the rows
 * through makeList. addNewStoryListInto must run before deleteBookData or makeList, since both
 * read the stored object without a null check.
 */
package com.sylanix.mystory.mvp.mystorylist;

import android.text.TextUtils;

import com.sylanix.mystory.mvp.mystorylist.data.MyStoryItem;
import com.sylanix.mystory.mvp.mystorylist.data.MyStoryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyStoryListDataManager {
    /**
     * The first page object ever added. Its sortedMap is the single grouped store, and its
     * total_num is the count the fragment keeps current. Later pages only merge into it.
     */
    private MyStoryList mMyStoryListData;
    /**
     * Group key mapped to its books, filled again by makeList and emptied by ClearData.
     */
    private Map<String, Map<String, MyStoryList.MyStorybean>> mMyStoryMapList = new HashMap<>();
    /**
     * The report_sn that the fragment passes to deleteBookData when a delete succeeds.
     */
    public String readyTODeleteSN;
    /**
     * Flat rows in sortedMap order: a section row for each group, then that group's books.
     */
    private List<MyStoryItem> mItemList = new ArrayList<>();
    public MyStoryList getMyStoryOriginData() { return  mMyStoryListData;}
    public MyStoryListDataManager() {
    }
    /**
     * Removes the book from the first group that holds its report_sn. If the group still has
     * books, dateKey is reset and the rows are rebuilt at once. If the group becomes empty, its
     * key is removed after the loop and then the rows are rebuilt, so no empty header is left. An
     * unknown report_sn changes nothing. Example: group K holds {a, b}; deleting a leaves K with
     * {b}; deleting b then removes K.
     */
    public void deleteBookData(String strReportSN) {
        Map<String, Map<String, MyStoryList.MyStorybean>> mMap = mMyStoryListData.sortedMap;
        String dateKey = null;
        for (Map.Entry<String, Map<String, MyStoryList.MyStorybean>> item : mMap.entrySet()) {
            Map<String, MyStoryList.MyStorybean> mSortStoryMap = item.getValue();
            if (mSortStoryMap.containsKey(strReportSN)) {
                mSortStoryMap.remove(strReportSN);
                dateKey = item.getKey();
                if (!mSortStoryMap.isEmpty()) {
                    dateKey = null;
                    makeList();
                }
                break;
            }
        }
        if (!TextUtils.isEmpty(dateKey)) {
            mMap.remove(dateKey);
            makeList();
        }
    }

    /**
     * dropStored true also empties the stored sortedMap, so the next add starts from nothing;
     * false keeps it for merging. The fragment passes true only for page 1.
     */
    public void ClearData(boolean dropStored) {
        mItemList.clear();
        mMyStoryMapList.clear();
        if (dropStored && mMyStoryListData != null && mMyStoryListData.sortedMap != null) {
            mMyStoryListData.sortedMap.clear();
        }
    }
    /**
     * Counts section rows when isSection is true and book rows when it is false. For example, 2
     * groups holding 3 books give 2 and 3.
     */
    public int getItemCount(Boolean isSection) {
        int result = 0;
        int size = mItemList.size();
        if (size == 0) {
            return result;
        }
        for (MyStoryItem myStoryItem : mItemList) {
            if (myStoryItem.mIsSection == isSection)
                result++;
        }
        return result;
    }
    public List<MyStoryItem> getmItemList() {
        return mItemList;
    }

    /**
     * The first call adopts the passed object as the store and gives it a new insertion-ordered
     * sortedMap, so groups keep their arrival order. For a group already stored, a report_sn that
     * is already present keeps its first bean. A new group is copied whole, so a report_sn
     * repeated within one page keeps the later bean.
     */
    public void addNewStoryListInto(MyStoryList myStoryList) {

        if(mMyStoryListData == null) {
            mMyStoryListData = myStoryList;
            mMyStoryListData.sortedMap = new LinkedHashMap<>();
        }
        Map<String, List<MyStoryList.MyStorybean>> originlist = myStoryList.list;

        if(originlist!= null)
        {
            for(Map.Entry<String, List<MyStoryList.MyStorybean>> stringListEntry: originlist.entrySet()) {

                // With no sortedMap the merge stops and makeList is skipped.
                if (mMyStoryListData.sortedMap == null) return;
                if (mMyStoryListData.sortedMap.containsKey(stringListEntry.getKey())) {

                    for (MyStoryList.MyStorybean storybean : stringListEntry.getValue()) {
                        if (!mMyStoryListData.sortedMap.get(stringListEntry.getKey()).containsKey(storybean.report_sn)) {
                            mMyStoryListData.sortedMap.get(stringListEntry.getKey()).put(storybean.report_sn, storybean);
                        }
                    }

                } else {
                    Map<String, MyStoryList.MyStorybean> mStoryBeanMap = new LinkedHashMap<>();
                    for (MyStoryList.MyStorybean storybean : stringListEntry.getValue()) {
                        mStoryBeanMap.put(storybean.report_sn, storybean);
                    }
                    mMyStoryListData.sortedMap.put(stringListEntry.getKey(), mStoryBeanMap);
                }
            }

        }

        makeList();
    }

    /**
     * Rebuilds the rows from scratch. For example, groups A {s1, s2} and B {s3} give [A header,
     * s1, s2, B header, s3], which is five rows. An empty store leaves the list empty.
     */
    public void makeList() {
        mItemList.clear();
        Map<String, Map<String, MyStoryList.MyStorybean>> mMap = mMyStoryListData.sortedMap!= null? mMyStoryListData.sortedMap : new LinkedHashMap<>();
        if (mMap.size() == 0) return;
        for (Map.Entry<String, Map<String, MyStoryList.MyStorybean>> item : mMap.entrySet()) {
            Map<String, MyStoryList.MyStorybean> bookinDate = item.getValue();
            // A null group gets no header and no rows.
            if(bookinDate==null) continue;
            mMyStoryMapList.put(item.getKey(), bookinDate);
            // The header carries the group key and the group's first non-null book, which may be
            // null.
            MyStoryItem itemdate = new MyStoryItem(getFirstOrNull(bookinDate),true, item.getKey());
            mItemList.add(itemdate);
            for (Map.Entry<String, MyStoryList.MyStorybean> innerItem : bookinDate.entrySet()) {
                MyStoryItem myitem = new MyStoryItem(innerItem.getValue(),false, item.getKey());
                mItemList.add(myitem);
            }
        }
    }

    /**
     * Returns the first non-null value in iteration order, or null for an empty or all-null map.
     */
    private MyStoryList.MyStorybean getFirstOrNull(Map<String, MyStoryList.MyStorybean> value) {
        MyStoryList.MyStorybean resultValue = null;
        for (Map.Entry<String, MyStoryList.MyStorybean> item : value.entrySet()) {
            resultValue = item.getValue();
            if(resultValue!= null) break;
        }
        return resultValue ;

    }
}
