/*
 * Runs the given callback once the permission is granted. A plain denial and a never-ask denial
 * both show the same dialog, built from the app name and a microphone message. A safe-denied
 * result instead finishes the activity with result code 80.
 */
package com.sylanix.library.new_version

import android.app.Activity
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.library.R

class PreviewWordPermissionCallback(
    private val callback: () -> Unit,
    private val activity: PreviewWordActivity
) : PermissionSafeCallback {
    override fun permissionGranted(permission: String?) {
        callback()
    }

    override fun permissionDenied(permission: String?) {
        PermissionUtils.showNeverAskAgainDialog(
            activity as Activity,
            activity.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限"
        )
    }

    override fun permissionDeniedWithNeverAsk(permission: String?) {
        PermissionUtils.showNeverAskAgainDialog(
            activity as Activity,
            activity.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限"
        )
    }

    override fun onPermissionSafeDenied(permissions: Array<out String>?) {
        activity.setResultAndFinish(80)
    }

}
