/*
 * A Runnable carrying the constructor value, which run can read through getParams.
 */
package com.sylanix.businesslib.callback;

public abstract class ParamRunnable<T> implements Runnable {
    private T param;

    public ParamRunnable(T param) {
        this.param = param;
    }

    public T getParams() {
        return param;
    }
}
