/*
 * Holds a key id and two int counts, star and gold_star.
 */
package com.sylanix.library.mvp.bookreadfollow.data;

public class StarResultData {

    public int id; //主键

    public int star; //星数

    public int gold_star; //金星数

}
