/*
 * ARouter provider contract for pausing and starting FM playback from another module.
 */
package com.sylanix.businesslib.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface FmMediaService extends IProvider {

    void pauseFM();
    void startFM();
}
