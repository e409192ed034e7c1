/*
 * Turns a named login UI action into a custom statistics event of the same name. handleBind
 * compares the name against five fixed strings and calls a private method, which sends that event
 * through StatisticsHelper with an empty label and null extras.
 */
package com.sylanix.model.login;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.statistics.BaseDelegate;

public class LoginDelegate extends BaseDelegate {

    @Override
    public void handleBind(String method, Object obj) {
        if ("login_loading".equals(method)) {
            login_loading(obj);
        }else if ("log_click".equals(method)) {
            log_click(obj);
        }else if ("log_UserProtocol_click".equals(method)) {
            log_UserProtocol_click(obj);
        }else if ("log_policy_click".equals(method)) {
            log_policy_click(obj);
        }else if ("log_back_click".equals(method)) {
            log_back_click(obj);
        }
    }

    /**
     * 登录loading
     */
    private void login_loading(Object obj) {
        StatisticsHelper.getHelper().customEventTrack("login_loading", "", null);
    }

    private void log_click(Object obj) {
        StatisticsHelper.getHelper().customEventTrack("log_click", "", null);
    }

    private void log_UserProtocol_click(Object obj) {
        StatisticsHelper.getHelper().customEventTrack("log_UserProtocol_click", "", null);
    }

    private void log_policy_click(Object obj) {
        StatisticsHelper.getHelper().customEventTrack("log_policy_click", "", null);
    }

    private void log_back_click(Object obj) {
        StatisticsHelper.getHelper().customEventTrack("log_back_click", "", null);
    }

}
