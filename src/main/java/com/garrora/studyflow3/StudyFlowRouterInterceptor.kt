/*
 * Acts as an ARouter interceptor that lets most paths pass but sends the quiz page and the quiz
 * result page to newer test pages, unless the request carries from_phonics set to 1. The
 * replacement page is opened with a formatted intent that carries the original extras. The
 * original navigation is then interrupted.
 */
package com.garrora.studyflow3

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.sylanix.businesslib.arouter.ARouterURI
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * 学习流路由拦截器，非自然拼读来源的 Quiz 页面跳转到新版测试页
 */
class StudyFlowRouterInterceptor : IInterceptor {

    override fun init(context: Context?) {}

    override fun process(postcard: Postcard, callback: InterceptorCallback?) {
        when (postcard.path) {
            "/study/main_page" -> {
                callback?.onContinue(postcard)
            }
            "/quiz/quizactivity" -> {
                // Missing extras or a missing key both fail this check, so such requests are
                // redirected.
                if (postcard.extras?.getInt("from_phonics") == 1) {
                    callback?.onContinue(postcard)
                } else {
                    jumpPage(postcard, "quiz", "/quiz/test")
                    callback?.onInterrupt(null)
                }
            }
            "/quiz/result" -> {
                if (postcard.extras?.getInt("from_phonics") == 1) {
                    callback?.onContinue(postcard)
                } else {
                    jumpPage(postcard, "quiz", "/quiz/test/result")
                    callback?.onInterrupt(null)
                }
            }
            else -> {
                callback?.onContinue(postcard)
            }
        }
    }

    private fun jumpPage(
        postcard: Postcard,
        host: String,
        path: String,
        params: MutableMap<String, String>? = null
    ) {
        val intent = ARouterURI.formatIntent(host, path, params, false)
        postcard.extras?.let { bundle -> intent.putExtras(bundle) }
        // Starting an activity from a non-Activity context requires the new task flag.
        if (postcard.context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        postcard.context.startActivity(intent)
    }

}
