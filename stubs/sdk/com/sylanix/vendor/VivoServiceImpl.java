// Stand-in for the vivo module's service (/vivo/service, VivoService), which wraps vivo's union SDK,
// which can't be had: exit closes the activity.
package com.sylanix.vendor;

import android.app.Activity;
import android.content.Context;

import com.sylanix.businesslib.arouter.vivo.VivoService;

public class VivoServiceImpl implements VivoService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void exit(Activity activity) {
        activity.finish();
    }
}
