/*
 * Extends PermissionCallBack with a denial callback for the explanation dialog, plus optional size
 * and dismiss hooks. The defaults return 0 or null or do nothing, so implementers override only
 * what they use.
 */
package com.sylanix.businesslib.permission_safe;

import com.sylanix.lib.widget.dialog.newversion.DialogSize;
import com.sylanix.lib_common.utils.Permission.PermissionCallBack;

public interface PermissionSafeCallback extends PermissionCallBack {

    /**
     * 权限禁止
     * @param permissions 权限列表
     */
    void onPermissionSafeDenied(String[] permissions);

    /**
     * 对话框高度
     */
    default int getPermissionDialogHeight() {
        return 0;
    }
    /**
     * 对话框宽度
     */
    default int getPermissionDialogWidth() {
        return 0;
    }

    /**
     * 对话框尺寸
     */
    default DialogSize getPermissionDialogSizeModel() {
        return null;
    }

    /**
     * 对话框关闭时回调
     */
    default void dismiss(){
    }

}
