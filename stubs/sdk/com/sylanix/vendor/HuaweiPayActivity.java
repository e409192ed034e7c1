// Stand-in for the Huawei module's pay page (/huawei/main, HMS in-app payment), which can't be had:
// billing can't be had, so it makes no payment and answers at once as a payment the user cancelled
// (10300, the page's cancel code); the store's onHuaweiPaymentRes shows its pay-failed dialog and the order stays unpaid.
package com.sylanix.vendor;

import android.app.Activity;
import android.os.Bundle;

public class HuaweiPayActivity extends Activity {

    /** The Huawei page's result for a payment the user cancelled. */
    public static final int CANCELLED = 10300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(CANCELLED);
        finish();
    }
}
