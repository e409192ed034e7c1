package com.sylanix.businesslib.iprovider;

import android.app.Activity;

import com.sylanix.businesslib.data.ScanEntrance;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider for starting a scan. The overloads differ in whether camera permission and an
 * entrance are given.
 */
public interface IScanService extends IProvider {

    /**
     * 0x1001 is 4097.
     */
    public static final int SCAN_REQUEST_CODE = 0x1001;

    /**
     * Scan起始后续逻辑
     *
     * @param activity      activity
     * @param hasPermission 是否有相机权限,true:有,false:没有
     * @param entrance      Scan入口
     */
    public void scan(Activity activity, boolean hasPermission, ScanEntrance entrance);

    /**
     * Scan起始后续逻辑
     *
     * @param activity      activity
     * @param hasPermission 是否有相机权限,true:有,false:没有
     */
    public void scan(Activity activity, boolean hasPermission);

    /**
     * Scan起始后续逻辑
     *
     * @param activity
     */
    public void scan(Activity activity);

}
