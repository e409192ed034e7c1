/*
 * Public-field holder pairing an id and a rec string with its total_score.
 */
package com.sylanix.businesslib.voiceassess.entity;

public class MutiRecBean {

    public int id;
    public String rec;
    public int total_score;
}
