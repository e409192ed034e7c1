/*
 * Static getters that return fixed WeChat identifiers and a customer-service URL; each call
 * returns the same literal.
 */
package com.sylanix.socialize;

public class WeChatConfig {
    public static String getWexinID() {
        
        return "WECHAT_APP_ID_PLACEHOLDER" ;
    }

    /**
     * The mini-program id is separate from the app id that getWexinID supplies.
     */
    public static String getWXMinprogramID() {
       
        return "WECHAT_MINIPROGRAM_ID_PLACEHOLDER";
    }
    public static String getCorpId() {
        
        return "WECHAT_CORP_ID_PLACEHOLDER" ;
    }
    public static String getWechatCustomUrl(){
      
        return "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER";
    }
}
