package com.sylanix.businesslib.eval.impl.tal.entity;

/**
 * @ClassName MutiRecBean
 */
public class MutiRecBean {
    /**
     * id : 0
     * rec : Why did the cat draw a line on its forehead
     * total_score : 59
     */

    public int id; //识别的句子在请求集合中的编号，从0开始。
    public String rec; //识别的文本内容。
    /**
     * Score for this one recognised sentence (59 in the sample).
     */
    public int total_score;
}
