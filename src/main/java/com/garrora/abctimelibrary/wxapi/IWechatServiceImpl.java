package com.garrora.abctimelibrary.wxapi;

import android.content.Context;

import com.sylanix.businesslib.wechat.IWechatService;
import com.sylanix.socialize.WeChatConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat service of the app (route /socialize/service): the WeChat OpenSDK's API for the app's
 * WeChat id, made when ARouter first hands the service out.
 */
public class IWechatServiceImpl implements IWechatService {

    private IWXAPI mWXApi;

    @Override
    public void init(Context context) {
        mWXApi = WXAPIFactory.createWXAPI(context, WeChatConfig.getWexinID());
    }

    @Override
    public void detach() {
        mWXApi.detach();
    }

    @Override
    public boolean isWXAppInstalled() {
        return mWXApi.isWXAppInstalled();
    }

    @Override
    public int getWXAppSupportAPI() {
        return mWXApi.getWXAppSupportAPI();
    }

    @Override
    public boolean registerApp(String app_id) {
        return mWXApi.registerApp(app_id);
    }

    @Override
    public boolean registerApp(String app_id, long delay) {
        return mWXApi.registerApp(app_id, delay);
    }

    @Override
    public void unregisterApp() {
        mWXApi.unregisterApp();
    }

    @Override
    public boolean openWXApp() {
        return mWXApi.openWXApp();
    }
}
