// Stand-in for the Xiaomi module's service (/xiaomi/service, XiaoMiService), which wraps the Xiaomi
// account SDK, which can't be had: sign-in answers the stand-in's Xiaomi account. Its auth code is
// the account's open id (the stand-in server's third-party login looks the account up by it).
package com.sylanix.vendor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sylanix.businesslib.arouter.huawei.LoginEntity;
import com.sylanix.businesslib.arouter.xiaomi.XiaoMiLoginCallBack;
import com.sylanix.businesslib.arouter.xiaomi.XiaoMiService;
import com.sylanix.businesslib.login.LoginType;

public class XiaoMiServiceImpl implements XiaoMiService {

    /** The open id of the stand-in's Xiaomi account. */
    public static final String OPEN_ID = "mi-open-10001";

    @Override
    public void init(Context context) {
    }

    @Override
    public void login(Activity activity, XiaoMiLoginCallBack callBack) {
        callBack.logining();
        LoginEntity entity = new LoginEntity();
        entity.openId = OPEN_ID;
        entity.accessToken = OPEN_ID;
        entity.displayName = "小米用户";
        entity.photoUrl = "";
        entity.openSource = String.valueOf(LoginType.XIAOMI.getType());
        entity.loginType = LoginType.XIAOMI;
        new Handler(Looper.getMainLooper()).post(() -> callBack.success(entity));
    }
}
