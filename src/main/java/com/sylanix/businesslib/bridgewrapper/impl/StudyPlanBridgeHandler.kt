/*
 * Registers "studyPlanSetTargetResult". It posts the page's raw payload as a
 * StudyPlanSetTargetEvent on the default EventBus and then finishes the hosting activity.
 */
package com.sylanix.businesslib.bridgewrapper.impl

import com.sylanix.businesslib.bridgewrapper.BridgeAdapter
import com.sylanix.businesslib.bridgewrapper.BridgeRegisterHelper
import com.sylanix.businesslib.bridgewrapper.IBridge
import com.sylanix.businesslib.event.eventmodel.StudyPlanSetTargetEvent
import com.sylanix.lib_common.base.BaseMVPActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.greenrobot.eventbus.EventBus

/**
 * 学习计划选课
 */
class StudyPlanBridgeHandler : IBridge {

    override fun callHandler(view: BridgeWebView?) {
        BridgeRegisterHelper.registerHandler(view, object : BridgeAdapter("studyPlanSetTargetResult") {


            override fun handler(data: String, function: CallBackFunction) {
                val isSingleSelect = view!!.context is BaseMVPActivity<*>
                // The event is posted before finish(), so subscribers get the selection before the
                // page closes.
                EventBus.getDefault().post(StudyPlanSetTargetEvent(data))

                (view!!.context as BaseMVPActivity<*>).finish()
            }
        })
    }
}
