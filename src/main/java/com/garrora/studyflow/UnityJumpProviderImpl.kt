/*
 * Decides how a request to open a Unity scene is handled. The scene opens through UnityJumpHelper
 * unless the user is a guest and the scene type is restricted; in that case the login page opens
 * instead.
 */
package com.garrora.studyflow

import android.app.Activity
import android.content.Context

import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.base.unityrouter.IUnityJumpProvider
import com.sylanix.unity.helper.UnityJumpHelper

class UnityJumpProviderImpl : IUnityJumpProvider {

    companion object {
        /**
         * Scene types 1 to 6 are the ones a guest login cannot open.
         */
        private val guestCheck = hashSetOf(1, 2, 3, 4, 5, 6)
    }

    override fun init(context: Context) {
    }

    override fun jumpToUnityPage(ctx: Activity?, sceneType: Int, extraParam: String?) {
        if (guestCheck(sceneType)) {
            UnityJumpHelper.openUnityPage(ctx!!, sceneType, extraParam ?: "")
        } else {
            RouteDelegate.build("/login/loginactivity_new_version").jump()
        }
    }

    private fun guestCheck(sceneType: Int): Boolean {
        val userInfo = DataManager.getUserInfo()
        // True when there is no user info, the login is not a guest, or the scene is unrestricted;
        // a guest asking for scene 3 gets false and goes to login, a guest asking for scene 8 gets
        // true.
        return userInfo == null || !userInfo.isGuestLogin || !guestCheck.contains(sceneType)
    }

}
