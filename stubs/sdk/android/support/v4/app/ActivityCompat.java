// Stand-in for the support library's android.support.v4.app.ActivityCompat, which arouter-api
// 1.5.2 calls to start every ACTIVITY route (the build excludes com.android.support:*). It hands
// the calls to androidx.core.app.ActivityCompat, as Jetifier would have rewritten them.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
