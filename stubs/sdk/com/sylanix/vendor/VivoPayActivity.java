// Stand-in for the vivo module's pay page (/vivo/main, vivo's union pay SDK), which can't be had:
// billing can't be had, so it makes no payment and answers at once as a page left unpaid
// (RESULT_CANCELED); the store's onVivoPaymentRes hears it and the order stays unpaid.
package com.sylanix.vendor;

import android.app.Activity;
import android.os.Bundle;

public class VivoPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
