/*
 * Sends a collect or uncollect request for one word, built from the member id in DataManagerV5,
 * then tells the dialog's win content view to update that word's collected mark. Anything thrown,
 * including by await, goes to the configured exception handler with c cast to Activity.
 */
package com.sylanix.library.new_version.dialog

import android.app.Activity

import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.net.await
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.new_version.api.HttpHelperKt

suspend fun SubmitScoreSuccessDialogV3.collectWordsV5(collect: Boolean, wordsId: Int) {
    try {
        val memberId = DataManagerV5.getMemberId()
        val type = if (collect) 1 else 2

        val collectReq = ReqWordsCollect(
            memberId,
            type,
            wordsId
        )

        val response = HttpHelperKt.api.collectWordsV5(collectReq)

        // The item is only updated when await returns a non-null result.
        response.await()?.let {
            mYouWinContentViewV3?.notifyItemCollectChanged(wordsId, collect)
        }
    } catch (e: Throwable) {
        IKtxConfig.instance.exceptionHandler?.onHandlerException(c as Activity, e)
    }
}
