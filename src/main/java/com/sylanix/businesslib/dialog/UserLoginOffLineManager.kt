/*
 * Tracks the offline-tips activity through a weak reference. updateActivity records it, show
 * launches UserOffLineTipsActivity only while no recorded activity is still reachable, dismiss
 * finishes the recorded one, and release drops the reference.
 */
package com.sylanix.businesslib.dialog

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import com.sylanix.businesslib.base.UserOffLineTipsActivity
import com.sylanix.lib_common.utils.LogUtil
import java.lang.ref.WeakReference

object UserLoginOffLineManager : LifecycleObserver {

    private const val TAG = "UserLoginOffLineManager"
    private var mActivityRefer: WeakReference<Activity>? = null

    private fun isShowing(): Boolean {
        return mActivityRefer?.get() != null
    }

    fun show(activity: Activity) {
        log("显示下线弹窗" + activity.javaClass.simpleName)
        // A finished activity still counts as showing until release is called or it is garbage
        // collected, so show does nothing during that time.
        if (isShowing()) return
        val intent = Intent(activity, UserOffLineTipsActivity::class.java)
        intent.setPackage(activity.packageName)
        activity.startActivity(intent)
    }

    fun updateActivity(activity: Activity) {
        mActivityRefer = WeakReference(activity)
    }

    fun log(msg: String) {
        LogUtil.i("$TAG===>$msg")
    }

    fun isViewShowing(): Boolean {
        return isShowing()
    }

    fun dismiss() {
        log("关闭下线弹窗")
        mActivityRefer?.get()?.finish()
    }

    fun release() {
        mActivityRefer?.clear()
        mActivityRefer = null
    }

}
