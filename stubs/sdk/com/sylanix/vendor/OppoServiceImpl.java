// Stand-in for the OPPO module's service (/oppo/service, OppoService), which wraps OPPO's game-centre
// SDK, which can't be had: exit closes the activity.
package com.sylanix.vendor;

import android.app.Activity;
import android.content.Context;

import com.sylanix.businesslib.arouter.oppo.OppoService;

public class OppoServiceImpl implements OppoService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void exit(Activity activity) {
        activity.finish();
    }
}
