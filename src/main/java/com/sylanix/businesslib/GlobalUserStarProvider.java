/*
 * Keeps a star total and a separate pending sum. initStarNum sets the total and clears the pending
 * sum. add accumulates into the pending sum, and merge folds it into the total.
 */
package com.sylanix.businesslib;

public class GlobalUserStarProvider {
    private static GlobalUserStarProvider mGlobalUserStarProvider;
    private int starNum;
    private int addNum;

    public static GlobalUserStarProvider getInstance() {
        if (mGlobalUserStarProvider == null) {
            mGlobalUserStarProvider = new GlobalUserStarProvider();
        }
        return mGlobalUserStarProvider;
    }

    public int getStarNum() {
        return starNum;
    }

    public void initStarNum(int starNum) {
        this.starNum = starNum;
        addNum = 0;
    }

    public int add(int addNum) {
        this.addNum += addNum;
        return this.addNum;
    }

    /**
     * For example, initStarNum(10), then add(3) and add(2), gives addNum 5. getStarNum still
     * returns 10 until merge, which returns 15 and resets addNum to 0.
     */
    public int merge() {
        starNum = starNum + addNum;
        addNum = 0;
        return starNum;
    }

    public int getAddNum(){
        return addNum;
    }
}
