/*
 * Receives login outcomes: success with a LoginEntity, in progress, failure, or cancellation.
 */
package com.sylanix.businesslib.arouter.xiaomi;

import com.sylanix.businesslib.arouter.huawei.LoginEntity;

public interface XiaoMiLoginCallBack {
    void success(LoginEntity loginEntity);
    void logining();
    void failed();
    void cancle();
}
