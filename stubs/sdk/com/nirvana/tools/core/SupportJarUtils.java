// Stand-in for the Aliyun number-auth SDK helper (com.nirvana.tools.core.SupportJarUtils): a
// permission check that works without the support library.
package com.nirvana.tools.core;

import android.content.Context;
import android.os.Process;

public final class SupportJarUtils {

    private SupportJarUtils() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return -1;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
