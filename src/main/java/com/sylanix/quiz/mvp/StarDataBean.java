/*
 * Holds two counts as public integers: stars lit and gold stars lit.
 */
package com.sylanix.quiz.mvp;

public class StarDataBean {

    public int star;//当前点亮星星数
    public int gold_star;//当前点亮金色星星数
}
