/*
 * Contract a capture screen implements: it supplies the crop rectangle, a handler and the camera
 * preview size, and accepts a decoded zxing Result with a Bundle or an Intent.
 */
package com.xys.libzxing.zxing.mvp.contract;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.Result;

public interface CaptureActivityCallback {
    Rect getCropRect();

    Handler getHandler();

    Camera.Size getPreviewSize();

    void handleDecode(Result obj, Bundle bundle);

    void rightNowResult(Intent intent);
}
