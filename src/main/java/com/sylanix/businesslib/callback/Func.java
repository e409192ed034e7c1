package com.sylanix.businesslib.callback;

public interface Func<O> {
    /**
     * 函数调用
     *
     * @param p1 参数
     */
    void call(O p1);
}
