package com.evdania.screenmatch;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 分辨率适配
 */
public interface ScreenMatch extends CancelAdapt {
}
