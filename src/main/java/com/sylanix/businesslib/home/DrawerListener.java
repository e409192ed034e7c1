package com.sylanix.businesslib.home;

/**
 * Callbacks fired when a drawer begins to open or close.
 */
public interface DrawerListener {
    /**
     * drawer开始打开
     * @param byUser 是否由用户触发
     */
    void onDrawerStartOpen(boolean byUser);

    /**
     * drawer开始关闭
     * @param byUser 是否由用户触发
     */
    void onDrawerStartClose(boolean byUser);
}
