/*
 * Listener reporting a payment's success or failure, without any result data.
 */
package com.sylanix.businesslib.arouter.xiaomi;

public interface XiaoMiPayCallBack {
    void success();
    void failed();
}
