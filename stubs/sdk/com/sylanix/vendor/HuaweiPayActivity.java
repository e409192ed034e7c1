// Stand-in for the Huawei module's pay page (/huawei/main, HMS in-app payment), which can't be had:
// billing can't be had, so it makes no payment and answers at once as a payment the user cancelled
// (UnionCode.PAY_CANCEL, 10300); the store's onHuaweiPaymentRes shows its pay-failed dialog and the order stays unpaid.
package com.sylanix.vendor;

import android.app.Activity;
import android.os.Bundle;

import com.sylanix.businesslib.huawei.UnionCode;

public class HuaweiPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(UnionCode.PAY_CANCEL);
        finish();
    }
}
