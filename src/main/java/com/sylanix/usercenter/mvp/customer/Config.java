/*
 * Builds an image cache directory path under the external storage root.
 */
package com.sylanix.usercenter.mvp.customer;

import android.os.Environment;

public class Config {
    public static final String SD_PATH = Environment.getExternalStorageDirectory() + "/";
    public static final String IMAGE_CACHE_DIR = (SD_PATH + "cache/image/");
}
