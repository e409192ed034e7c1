/*
 * Registers the login group's eight activity routes in the router's map: the third-party bind
 * screen, the main and quick login screens, and the email screens for login, registration,
 * password reset with its result, and verification. Only the verification route declares a
 * parameter.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.model.login.mvp.NewLoginActivity;
import com.sylanix.model.login.mvp.ThirdBindActivity;
import com.sylanix.model.login.mvp.email_login.NewEmailForgetPwdActivity;
import com.sylanix.model.login.mvp.email_login.NewEmailForgetPwdResultActivity;
import com.sylanix.model.login.mvp.email_login.NewEmailLoginActivity;
import com.sylanix.model.login.mvp.email_login.NewEmailRegistActivity;
import com.sylanix.model.login.mvp.email_login.NewEmailVerificationInActivity;
import com.sylanix.model.login.quicklogin.NewQuickLoginActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // bind has no new_version suffix, unlike the seven routes after it.
        atlas.put("/login/bind", RouteMeta.build(RouteType.ACTIVITY, ThirdBindActivity.class, "/login/bind", "login", null, -1, Integer.MIN_VALUE));
        atlas.put("/login/email_login_find_pwd_new_version", RouteMeta.build(RouteType.ACTIVITY, NewEmailForgetPwdActivity.class, "/login/email_login_find_pwd_new_version", "login", null, -1, Integer.MIN_VALUE));
        atlas.put("/login/email_login_find_pwd_result_new_version", RouteMeta.build(RouteType.ACTIVITY, NewEmailForgetPwdResultActivity.class, "/login/email_login_find_pwd_result_new_version", "login", null, -1, Integer.MIN_VALUE));
        atlas.put("/login/email_login_new_version", RouteMeta.build(RouteType.ACTIVITY, NewEmailLoginActivity.class, "/login/email_login_new_version", "login", null, -1, Integer.MIN_VALUE));
        atlas.put("/login/email_login_regist_new_version", RouteMeta.build(RouteType.ACTIVITY, NewEmailRegistActivity.class, "/login/email_login_regist_new_version", "login", null, -1, Integer.MIN_VALUE));
        // Declares one parameter, email, with type code 8, in a map built inline by an anonymous
        // HashMap subclass; every other route in this group passes null.
        atlas.put("/login/email_verification_hint_after_72_new_version", RouteMeta.build(RouteType.ACTIVITY, NewEmailVerificationInActivity.class, "/login/email_verification_hint_after_72_new_version", "login", new HashMap<String, Integer>() {{put("email", 8);}}, -1, Integer.MIN_VALUE));
        // The key and the stored path are the same lower-case string on every line here, so
        // callers can use the path exactly as written.
        atlas.put("/login/loginactivity_new_version", RouteMeta.build(RouteType.ACTIVITY, NewLoginActivity.class, "/login/loginactivity_new_version", "login", null, -1, Integer.MIN_VALUE));
        atlas.put("/login/quick_login_new_version", RouteMeta.build(RouteType.ACTIVITY, NewQuickLoginActivity.class, "/login/quick_login_new_version", "login", null, -1, Integer.MIN_VALUE));
    }
}
