/*
 * Adds columns of debug buttons to an activity's views. testEval builds buttons that crash the app
 * or drive a voice evaluation SDK, whose instance is kept in dpSdk. testUnity builds buttons that
 * open pages through UnityJumpHelper or share through UnityShareHelper. Each call creates a new
 * vertical LinearLayout with a 150-pixel top margin and adds it, so repeated calls add more
 * columns. The evaluation buttons depend on the init button: until it is pressed dpSdk is null,
 * and start and cancel do nothing.
 */
package com.sylanix.unity.utest

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.sylanix.unity.data.share.ShareBean
import com.sylanix.unity.helper.LogHelper
import com.sylanix.unity.helper.UnityJumpHelper
import com.sylanix.unity.helper.UnityShareHelper
import com.prisania.talvoice.TALVoiceSDK
import com.prisania.talvoice.bean.UnityEvalConfig
import com.google.gson.Gson

class UnityTest{
    fun testEval(activity: Activity){
        // The column goes onto the window's decor view, so it sits above all of the window
        // content, not only the content view.
        val layout = activity.window.decorView as ViewGroup
        val debugBtnLayout = LinearLayout(activity)
        debugBtnLayout.orientation = LinearLayout.VERTICAL
        val crashButton = Button(activity)
        crashButton.text = "crash unity"
        // Integer division by zero throws ArithmeticException when clicked, which crashes the app.
        crashButton.setOnClickListener {
            val a = 0/0
        }
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, // width
            LinearLayout.LayoutParams.WRAP_CONTENT // height
        )
        crashButton.layoutParams = lp

        val initSDK = Button(activity)
        initSDK.text = "初始化语音sdk"
        initSDK.setOnClickListener {
            // Each press builds a new SDK instance and replaces dpSdk, then passes it a config
            // with engineType 1, serialized to JSON by Gson.
            val logD = LogHelper.logD("--:初始化语音sdk")
            dpSdk = TALVoiceSDK(activity)
            dpSdk?.also {
                it.initSDK("")
            }

            val engineType = 1
            val config = UnityEvalConfig()
            config.engineType = engineType
            dpSdk?.configEvaluationSDKWithParams(Gson().toJson(config))
        }
        initSDK.layoutParams = gainLp()

        val startEva = Button(activity)
        startEva.text = "开始评测 double"

        val startEvaSingle = Button(activity)
        startEvaSingle.text = "开始评测 single"
        startEvaSingle.setOnClickListener {
            dpSdk?.also {
                it.startEvaluationWithParams("")
            }
        }

        // Starts evaluation twice back to back on the same instance, where the single button
        // starts it once.
        startEva.setOnClickListener {
            val logD = LogHelper.logD("--:开始评测")
            dpSdk?.also {
                it.startEvaluationWithParams("")
            }
            dpSdk?.also {
                it.startEvaluationWithParams("")
            }
        }
        startEva.layoutParams = gainLp()

        val cancelEval = Button(activity)
        cancelEval.text = "取消评测"
        cancelEval.layoutParams = gainLp()
        // Cancels evaluation on the current instance and does nothing if init has not run.
        cancelEval.setOnClickListener {
            val logD = LogHelper.logD("--:停止评测")
            dpSdk?.also {
                it.cancelEvaluation()
            }
        }


        debugBtnLayout.addView(crashButton)
        debugBtnLayout.addView(initSDK)
        debugBtnLayout.addView(startEva)
        debugBtnLayout.addView(startEvaSingle)
        debugBtnLayout.addView(cancelEval)
        debugBtnLayout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also { it.setMargins(0, 150, 0, 0) }
        layout.addView(debugBtnLayout)

    }

    /**
     * Set only by the init button, and null before that.
     */
    private var dpSdk: TALVoiceSDK? = null


    /**
     * 测试跳转u3d的按钮
     */
    fun testUnity(viewGroup: ViewGroup, ctx: AppCompatActivity){
        // Unlike testEval, the caller supplies the parent that receives the column.
        val debugBtnLayout = LinearLayout(ctx)
        debugBtnLayout.orientation = LinearLayout.VERTICAL

        // Each jump button passes a different page number, from 1 to 4, to
        // UnityJumpHelper.openUnityPage with the same activity.
        val jumpMatch = Button(ctx)
        jumpMatch.text = "PK主界面"
        jumpMatch.setOnClickListener {
            UnityJumpHelper.openUnityPage(ctx,1)
        }
        jumpMatch.layoutParams = gainLp()

        val jumpAd = Button(ctx)
        jumpAd.text = "广场"
        jumpAd.setOnClickListener {
            UnityJumpHelper.openUnityPage(ctx,2)
        }
        jumpAd.layoutParams = gainLp()

        val jumpShop = Button(ctx)
        jumpShop.text = "商店"
        jumpShop.setOnClickListener {
            UnityJumpHelper.openUnityPage(ctx,3)
        }
        jumpShop.layoutParams = gainLp()

        val jumpCheckIn = Button(ctx)
        jumpCheckIn.text = "打卡"
        jumpCheckIn.setOnClickListener {
            UnityJumpHelper.openUnityPage(ctx,4)
        }

        val jumpShare = Button(ctx)
        jumpShare.text = "分享"
        jumpShare.setOnClickListener {
            // Shares a ShareBean built by its default constructor, with no fields assigned here.
            val shareBean = ShareBean()
            UnityShareHelper.share(shareBean,ctx)
        }
        jumpShare.layoutParams = gainLp()
        debugBtnLayout.addView(jumpMatch)
        debugBtnLayout.addView(jumpAd)
        debugBtnLayout.addView(jumpShop)
        debugBtnLayout.addView(jumpCheckIn)
        debugBtnLayout.addView(jumpShare)

        // Uses the same 150-pixel top margin as testEval, so both columns start at the same height
        // when they share a parent.
        debugBtnLayout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also { it.setMargins(0, 150, 0, 0) }

        viewGroup.addView(debugBtnLayout)
    }

    /**
     * Builds a new params object on each call, so each button gets its own instance.
     */
    private fun gainLp(): LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, // width
            LinearLayout.LayoutParams.WRAP_CONTENT // height
        )

}
