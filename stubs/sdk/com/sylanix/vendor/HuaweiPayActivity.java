// Stand-in for the Huawei module's pay page (/huawei/main, HMS in-app payment), which can't be had:
// billing can't be had, so it makes no payment and answers at once as a page left unpaid
// (RESULT_CANCELED); the store's onHuaweiPaymentRes hears it and the order stays unpaid.
package com.sylanix.vendor;

import android.app.Activity;
import android.os.Bundle;

public class HuaweiPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
