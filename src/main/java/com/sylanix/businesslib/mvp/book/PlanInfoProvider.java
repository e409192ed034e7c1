/*
 * Keeps a book list and a node counter in one lazily created instance, so every caller of
 * getInstance shares the same state. The counter starts at 0 and is only changed by the setter,
 * addNode and resetNode.
 */
package com.sylanix.businesslib.mvp.book;

import java.util.ArrayList;
import java.util.List;

public class PlanInfoProvider {

    private static PlanInfoProvider instance;
    private List<NewPlanBookBean> mBookList;
    private int mCurrentNode = 0;

    public static PlanInfoProvider getInstance() {
        if (instance == null) {
            instance = new PlanInfoProvider();
        }
        return instance;
    }

    /**
     * Stores the reference as given, without copying. Passing null makes the next getBookList
     * create a new empty list.
     */
    public void setBookList(List<NewPlanBookBean> list) {
        mBookList = list;
    }

    /**
     * Never returns null. The empty list created here is kept, so items added to it persist.
     */
    public List<NewPlanBookBean> getBookList() {
        if (mBookList == null) {
            mBookList = new ArrayList<>();
        }
        return mBookList;
    }

    public int getCurrentNode() {
        return mCurrentNode;
    }

    public void setCurrentNode(int currentNode) {
        mCurrentNode = currentNode;
    }

    /**
     * Not bounded by the book list size. For example, three calls starting from 0 leave the node
     * at 3.
     */
    public void addNode() {
        mCurrentNode++;
    }

    public void resetNode() {
        mCurrentNode = 0;
    }

}
