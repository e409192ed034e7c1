/*
 * Implements FmMediaService by posting an FmMediaEvent on the event bus, with true to start FM and
 * false to pause it. init does nothing.
 */
package com.sylanix.fm.service;

import android.content.Context;

import com.sylanix.businesslib.arouter.FmMediaService;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.fm.mvp.fmentrance.event.FmMediaEvent;

public class FmMediaServiceImpl implements FmMediaService {

    @Override
    public void startFM() {
        EventBusUtil.post(new FmMediaEvent(true));
    }

    @Override
    public void pauseFM() {
        EventBusUtil.post(new FmMediaEvent(false));
    }

    @Override
    public void init(Context context) {

    }
}
