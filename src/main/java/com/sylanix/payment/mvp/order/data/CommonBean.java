package com.sylanix.payment.mvp.order.data;

/**
 * One entry of the province, city or area list: its code (the parent of the next level) and its
 * name.
 */
public class CommonBean {

    private int code;
    private String name;

    public CommonBean(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
