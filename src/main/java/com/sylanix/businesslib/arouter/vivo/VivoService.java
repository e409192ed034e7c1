/*
 * Routable provider contract exposing a single exit operation that takes an Activity.
 */
package com.sylanix.businesslib.arouter.vivo;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VivoService extends IProvider {

    public void exit(Activity activity);

}
