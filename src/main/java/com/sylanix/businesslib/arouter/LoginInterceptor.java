/*
 * An ARouter interceptor that halts any route whose extra equals ArouterConstant.LOGIN_NEED and
 * then opens the login route. Every other postcard is passed to the next interceptor unchanged.
 */
package com.sylanix.businesslib.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

@Interceptor(priority = 7, name = "登录拦截")
public class LoginInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The interrupt is sent before the login jump, so the requested target is dropped here
        // rather than opened.
        if (postcard.getExtra() == ArouterConstant.LOGIN_NEED) {
            //接受到中断的通知
            callback.onInterrupt(new RuntimeException("need login"));
            //定义操作，进行登录
            RouteDelegate.login().jump();
            return;
        }
        //让当前导航继续走后续拦截器
        callback.onContinue(postcard);
    }
}
