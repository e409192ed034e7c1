package com.sylanix.businesslib.wechat;

import android.graphics.Bitmap;
import android.os.Binder;

/**
 * Carries a bitmap to the share activity inside a Bundle (putBinder) instead of parceling it, so
 * large images do not hit the transaction size limit; works within one process.
 */
public class BitmapBinder extends Binder {
    private final Bitmap bitmap;

    public BitmapBinder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
