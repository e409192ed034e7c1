/*
 * Single-method listener notified when a logout happens.
 */
package com.sylanix.businesslib.arouter.xiaomi;

public interface XiaoMiLogoutCallBack {
    void logout();
}
