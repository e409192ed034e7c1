/*
 * Wraps the endpoints of AIAnimationListApi as callback-style calls. Each method creates the API
 * from getHttpHelper(), starts a coroutine on the given activity or fragment, awaits the response
 * and calls its callback only when that response is non-null. The two list methods also take a
 * failure callback and send errors through the optional global exception handler from IKtxConfig.
 * The tab and play-info methods have no failure callback, so on a failed or null response their
 * callback simply never runs. No state is kept between calls, so they can be made in any order.
 */
package com.sylanix.host.mvp.aianimation.usecase

import androidx.core.app.ComponentActivity
import androidx.fragment.app.Fragment
import com.sylanix.businesslib.usecase.BaseUseCase
import com.sylanix.host.mvp.aianimation.bean.AIAnimationItem
import com.sylanix.host.mvp.aianimation.bean.AIAnimationListTab
import com.sylanix.host.mvp.aianimation.network.AIAnimationListApi
import com.sylanix.host.mvp.aianimation.network.http.req.AiListReq
import com.sylanix.host.mvp.aianimation.network.http.req.AiPlayInfoReq
import com.sylanix.host.mvp.aianimation.network.http.resp.AiAnimaResp
import com.sylanix.host.mvp.aianimation.network.http.resp.AiPlayInfoResp
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.net.await
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.library.mvp.bookactivity.data.AIAnimationPlayInfo

class AIAnimationListUseCase: BaseUseCase() {

    fun getTabs(
        activity: ComponentActivity,
        callback: (List<AIAnimationListTab>) -> Unit
    ) {
        // This uses the launch helper with its default hooks and has no error lambda, so the
        // caller gets no failure signal.
        activity.launch {
            val resp = getHttpHelper().create(AIAnimationListApi::class.java)
                .getTabs()
                .await()
            resp?.let {
                callback.invoke(it)
            }
        }
    }

    /**
     * The third API argument is page * limit, so pages start at zero: page 0 sends 0, and page 2
     * with the default limit of 20 sends 40.
     */
    fun getAIAnims(
        fragment: Fragment,
        cid: Int,
        page: Int,
        limit: Int = 20,
        loadingDialog: Boolean = true,
        failureCallback: () -> Unit,
        callback: (List<AIAnimationItem>) -> Unit,
    ) {
        // Both branches send the same request and differ only in whether launch runs its default
        // onStart and onCompletion hooks.
        if (loadingDialog) {
            fragment.launch {
                val resp = getHttpHelper().create(AIAnimationListApi::class.java)
                    .getAIAnimatons(cid, limit, page * limit)
                    .await { exception, _, _ ->
                        if (IKtxConfig.instance.exceptionHandler != null) {
                            IKtxConfig.instance.exceptionHandler
                                ?.onHandlerException(fragment.activity, exception)
                        }
                        // This runs whether or not a handler is configured, so the caller can
                        // reset its own loading or paging state.
                        failureCallback.invoke()
                    }
                resp?.let {
                    callback.invoke(it)
                }
            }
        } else {
            // no loading dialog
            fragment.launch(onStart = null, onCompletion = null) {
                val resp = getHttpHelper().create(AIAnimationListApi::class.java)
                    .getAIAnimatons(cid, limit, page * limit)
                    .await { exception, _, _ ->
                        if (IKtxConfig.instance.exceptionHandler != null) {
                            IKtxConfig.instance.exceptionHandler
                                ?.onHandlerException(fragment.activity, exception)
                        }
                        failureCallback.invoke()
                    }
                resp?.let {
                    callback.invoke(it)
                }
            }
        }
    }


    /**
     * The flow is the same as getAIAnims, but the whole query travels in req, and the callback
     * receives the full AiAnimaResp rather than a bare list.
     */
    fun getAIAnimsV5(
        fragment: Fragment,
        req: AiListReq,
        loadingDialog: Boolean = true,
        failureCallback: () -> Unit,
        callback: (AiAnimaResp) -> Unit,
    ) {
        if (loadingDialog) {
            fragment.launch {
                val resp = getHttpHelper().create(AIAnimationListApi::class.java)
                    .getAiAnimatonsV5(req)
                    .await { exception, errorCode, errorDesc ->
                        if (IKtxConfig.instance.exceptionHandler != null) {
                            IKtxConfig.instance.exceptionHandler
                                ?.onHandlerException(fragment.activity, exception)
                        }
                        failureCallback.invoke()
                    }
                resp?.let {
                    callback.invoke(it)
                }
            }
        } else {
            // no loading dialog
            fragment.launch(onStart = null, onCompletion = null) {
                val resp = getHttpHelper().create(AIAnimationListApi::class.java)
                    .getAiAnimatonsV5(req)
                    .await { exception, _, _ ->
                        if (IKtxConfig.instance.exceptionHandler != null) {
                            IKtxConfig.instance.exceptionHandler
                                ?.onHandlerException(fragment.activity, exception)
                        }
                        failureCallback.invoke()
                    }
                resp?.let {
                    callback.invoke(it)
                }
            }
        }
    }

    /**
     * 获取能量动画的地址等信息
     */
    fun getAIAnimationPlayInfo(
        fragment: Fragment,
        bookId: Int,
        callback: (AIAnimationPlayInfo) -> Unit,
    ) {
        // Unlike the list calls, this one has no error lambda, so a failed request gives the
        // caller no signal and the callback runs only for a non-null response.
        fragment.launch {
            val resp = getHttpHelper().create(AIAnimationListApi::class.java)
                .getAIAnimationPlayInfo(bookId)
                .await()
            resp?.let {
                callback.invoke(it)
            }
        }
    }

    /**
     * 版本5
     *获取能量动画的地址等信息
     */
    fun getAIAnimationPlayInfoV5(
        fragment: Fragment,
        req: AiPlayInfoReq,
        callback: (AiPlayInfoResp) -> Unit,
    ) {
        // The request object replaces the bare bookId used above, and the result arrives as
        // AiPlayInfoResp; failures still reach the caller only as a callback that never runs.
        fragment.launch {
            val resp = getHttpHelper().create(AIAnimationListApi::class.java)
                .getAIAnimationPlayInfoV5(req)
                .await()
            resp?.let {
                callback.invoke(it)
            }
        }

    }

}
