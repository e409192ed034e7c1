/*
 * Two plain int counters, pop and star, with no logic attached.
 */
package com.sylanix.businesslib.data;

public class HomeStarBean {
    public int pop;
    public int star;
}
