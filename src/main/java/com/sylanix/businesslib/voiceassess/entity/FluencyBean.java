/*
 * Holds one overall fluency score, readable through the field or the accessor pair.
 */
package com.sylanix.businesslib.voiceassess.entity;

public class FluencyBean {

    public int overall;

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public int getOverall() {
        return overall;
    }
}
