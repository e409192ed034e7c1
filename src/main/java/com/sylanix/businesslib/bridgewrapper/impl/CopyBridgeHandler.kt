/*
 * Registers a "CopyTextEvent" bridge handler that copies the "text" field of the posted JSON to
 * the system clipboard. It answers the page with a status string: 200 on success, 501 when "text"
 * is absent, 502 when parsing fails and 503 when the payload is null.
 */
package com.sylanix.businesslib.bridgewrapper.impl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.sylanix.businesslib.bridgewrapper.BridgeAdapter
import com.sylanix.businesslib.bridgewrapper.BridgeRegisterHelper
import com.sylanix.businesslib.bridgewrapper.IBridge
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONObject

class CopyBridgeHandler: IBridge {
    override fun callHandler(view: BridgeWebView?) {

        BridgeRegisterHelper.registerHandler(view, object : BridgeAdapter("CopyTextEvent") {
            override fun handler(data: String?, function: CallBackFunction?) {
                if (data == null) {
                    function?.onCallBack("{code:503,msg:'data is empty'}")
                    return
                }

                val jsonObject: JSONObject
                try {
                    jsonObject = JSONObject(data)
                    if (jsonObject.has("text")) {
                        val copyData = jsonObject.getString("text")
                        // The context and clipboard lookups are null-safe, so the code still
                        // reports 200 when neither is available, even though nothing was copied.
                        val content = view?.context
                        val cmb = content?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        cmb?.setPrimaryClip(ClipData.newPlainText(null, copyData))
                        function?.onCallBack("{code:200,msg:'success'}")
                    } else {
                        function?.onCallBack("{code:501,msg:'not found text'}")
                    }
                } catch (e: Exception) {
                    function?.onCallBack("{code:502,msg:'data parse error'}")
                }

            }
        })
    }
}
