// Stand-in for the vivo module's pay page (/vivo/main, vivo's union pay SDK), which can't be had:
// billing can't be had, so it makes no payment and answers at once as a payment the user cancelled
// (UnionCode.PAY_CANCEL, 10300); the store's onVivoPaymentRes shows 取消支付 and the order stays unpaid.
package com.sylanix.vendor;

import android.app.Activity;
import android.os.Bundle;

import com.sylanix.businesslib.huawei.UnionCode;

public class VivoPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(UnionCode.PAY_CANCEL);
        finish();
    }
}
