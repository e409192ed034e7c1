/*
 * Handles the page's downloadApp call. It reads appScheme and appLink from the JSON data and tries
 * to open the scheme. Only if that launch fails does it open the link. No reply is sent through
 * the callback.
 */
package com.sylanix.businesslib.bridgewrapper.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sylanix.businesslib.bridgewrapper.BridgeAdapter;
import com.sylanix.businesslib.bridgewrapper.BridgeRegisterHelper;
import com.sylanix.businesslib.bridgewrapper.IBridge;
import com.sylanix.lib_common.utils.LogUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class DownloadBridgeHandler implements IBridge {

    @Override
    public void callHandler(BridgeWebView webView) {
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("downloadApp") {
            @Override
            public void handler(String data, CallBackFunction function) {
                addPoint("goto_sylanix");
                final Context context = webView.getContext();
                LogUtil.e("js method : downloadApp , Msg: " + data);

                // These stay empty if the data is not valid JSON, because the exception is only
                // printed. optString also gives an empty string when a key is missing.
                String appScheme = "";
                String appLink = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    appScheme = jsonObject.optString("appScheme");
                    appLink = jsonObject.optString("appLink");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //先唤起App
                boolean appScheme_ok = startTo(context, Uri.parse(appScheme));

                //如果App已经安装则返回
                if (appScheme_ok) {
                    // The scheme launch succeeded, so the link is not opened.
                    return ;
                }

                //没有安装则启动App的安装页
                if (TextUtils.isEmpty(appLink)){
                    // There is no link to fall back to, so nothing more happens.
                    return;
                }
                startTo(context, Uri.parse(appLink));

            }
        });

    }

    /**
     * Returns true only if startActivity did not throw, for example false when no activity can
     * handle the URI. NEW_TASK lets the launch work from a context that is not an activity.
     */
    private boolean startTo(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private String addPoint(String pointTag) {
        return pointTag;
    }
}
