/*
 * Supplies fixed module and process names, both "Login", for the log configuration contract; the
 * setters ignore their arguments, so the names cannot be changed.
 */
package com.sylanix.businesslib.login;

import com.sylanix.lib_common.aliyunLog.bean.AliLogBase;

/** 登录 log 配置 */
public class LoginAliLog implements AliLogBase {

    @Override
    public String getModuleName() {
        return "Login";
    }

    @Override
    public void setModuleName(String moduleName) {

    }

    @Override
    public String getProcessName() {
        return "Login";
    }

    @Override
    public void setProcessName(String processName) {

    }
}
