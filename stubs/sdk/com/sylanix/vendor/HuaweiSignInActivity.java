// Stand-in for the Huawei account sign-in page (HMS account SDK), which can't be had: it signs in
// the stand-in's Huawei account at once and hands back its open id, as the Huawei module does
// (result 0 with the extra "openId").
package com.sylanix.vendor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sylanix.businesslib.arouter.huawei.HuaweiPayService;

public class HuaweiSignInActivity extends Activity {

    /** The open id of the stand-in's Huawei account. */
    public static final String OPEN_ID = "hw-open-10001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(HuaweiPayService.HuaweiLoginState.STATE_SUCCESS, new Intent().putExtra("openId", OPEN_ID));
        finish();
    }
}
