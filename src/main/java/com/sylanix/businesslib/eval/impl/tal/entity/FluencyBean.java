/*
 * Wraps a single integer for overall fluency, such as 80 in the sample, which is read and written
 * through one setter and getter pair.
 */
package com.sylanix.businesslib.eval.impl.tal.entity;

/**
 * @ClassName FluencyBean
 */
public class FluencyBean {
    /**
     * overall : 80
     */
    public int overall; //整体流利程度的量化

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public int getOverall() {
        return overall;
    }
}
