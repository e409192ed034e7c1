/*
 * Tracks a selected index that wraps around a list of totalSize items, plus a default book id. An
 * index of -1 means nothing is selected, and reset returns to it. totalSize must be set before
 * stepping, because both moves wrap against it.
 */
package com.sylanix.fm.mvp.fmentrance.adapter;

public class SelectLogic {

    private int currentPos;
    private int totalSize;
    private String defaultBookId;

    public SelectLogic() {

        currentPos = -1;
        defaultBookId = "";
    }

    public boolean nextPos() {
        // Wraps past the end: with totalSize 5, position 4 moves to 0, and position -1 also moves
        // to 0.
        if (currentPos + 1 >= totalSize) {
            currentPos = 0;
        } else {
            currentPos ++;
        }
        return true;
    }

    public boolean prePos() {
        // Moving back from 0 or -1 wraps to the last index, so with totalSize 0 the position
        // becomes -1.
        if (currentPos <= 0) {
            currentPos = totalSize - 1;
        } else {
            currentPos --;
        }
        return true;
    }

    public void setCurrentPos(int pos) {
        currentPos = pos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setTotalSize(int size) {
        totalSize = size;
    }

    public void setDefaultId(String bookId) {
        defaultBookId = bookId;
    }

    public String getDefaultBookId() {
        return defaultBookId;
    }

    public void reset() {
        currentPos = -1;
    }
}
