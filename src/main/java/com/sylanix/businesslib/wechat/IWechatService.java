package com.sylanix.businesslib.wechat;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * An ARouter IProvider, so implementations are looked up through ARouter rather than constructed
 * directly.
 */
public interface IWechatService extends IProvider {

    public void detach();

    /**
     * 检测是否安装微信 APP
     * @return true安装微信；否则false
     */
    public boolean isWXAppInstalled();

    /**
     * 获取wx支持的API版本
     * @return version
     */

    public int getWXAppSupportAPI();

    /**
     * 注册应用
     * @param app_id 微信应用 ID
     * @return true成功，否则失败
     */
    public boolean registerApp(String app_id);

    /**
     * 注册应用
     * @param delay 延时
     * @param app_id 微信应用 ID
     * @return true成功，否则失败
     */
    public boolean registerApp(String app_id, long delay);

    /**
     * 解注册应用
     */
    public void unregisterApp();


    /**
     * 尝试打开微信APP
     */
    public boolean openWXApp();

}
