/*
 * A callback with no arguments and no result, invoked through call.
 */
package com.sylanix.businesslib.callback;

public interface Fun {
    /**
     * 函数调用
     */
    void call();
}
