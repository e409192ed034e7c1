/*
 * Turns a task id into a screen jump. goToTask picks a target by id, and the private helpers open
 * it through RouteDelegate, ARouter or UnityJumpHelper. Ids not listed do nothing, and several ids
 * share the same target.
 */
package com.garrora.studyflow.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.unity.helper.UnityJumpHelper
import com.alibaba.android.arouter.launcher.ARouter

class TaskJumpHelper(ctx: Context) {

    /**
     * Used only for opening Unity pages, which need an Activity.
     */
    private var context: Context = ctx

    /**
     * Task ids 20002 and 20003 both open book study, and 20008, 20013, 20014 and 20015 all open
     * the payment page.
     */
    fun goToTask(taskId: Int) {
        when (taskId) {
            20002 -> {
                //选书
                toBookStudy()
            }
            20003 -> {
                //精听
                toBookStudy()
            }
            20004 -> {
                //拼句
                goUnityPage(5)
            }
            20006 -> {
                //积木拼词
                goUnityPage(1)
            }
            20007 -> {
                //对话练习
                goUnityPage(4)
            }
            20008 -> {
                //打卡任务
                goToShop()
            }

            20009 -> {
                RouteDelegate.build("/login/loginactivity_new_version").jump()
            }
            20010 -> {
                //完善信息
                goUserCenter()
            }

            20011 -> {
                //修改阅读水平
                goToLevelConfig()
            }
            20013 -> {
                goToShop()
            }
            20014 -> {
                goToShop()
            }

            20015 -> {
                goToShop()
            }
        }
    }

    private fun goUnityPage(pageId: Int) {
        // With a context that is not an Activity, the call is skipped and nothing opens.
        if (context is Activity) UnityJumpHelper.openUnityPageGuestCheck(context as Activity, pageId)
    }

    private fun goUserCenter() {
        RouteDelegate.jump("/usercenter/main_new_version")
    }

    private fun goToLevelConfig() {
        // An empty stored level opens the configuration screen. A set value is passed on to the
        // edit screen under level_config_key.
        val levelConfig = MMKVStore.getValue("USER_INFO_LEVEL", "")
        if (TextUtils.isEmpty(levelConfig)) {
            //未配置
            ARouter.getInstance().build("/learningplan/config_b_new_version").navigation()
        } else {
            ARouter.getInstance()
                .build("/learningplan/modify_read_level_b_new_version")
                .withString("level_config_key", levelConfig)
                .navigation()
        }

    }


    private fun toBookStudy() {
        // Opens the study flow with its book info page shown and tags the jump with the from
        // value.
        RouteDelegate.build("/study/flow_transition_v2")
            .withString("from", "任务")
            .withBoolean("showBookInfoPage", true)
            .jump()
    }

    /**
     * Always passes fromType 1 to the payment page.
     */
    private fun goToShop(type: Int = 0) {
        RouteDelegate.build("/payment/main")
            .withInt("fromType", 1).jump()
    }

}
