package com.sylanix.businesslib.home;

/**
 * Adds completion callbacks to the start events of DrawerListener.
 */
public interface DrawerStateListener extends DrawerListener {
    /**
     * drawer展开完成
     * @param byUser 是否由用户触发
     */
    void onDrawerOpenFinish(boolean byUser);

    /**
     * drawer关闭完成
     * @param byUser 是否由用户触发
     */
    void onDrawerCloseFinish(boolean byUser);
}
