package com.xys.libzxing.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the device camera (a device can't be had here). It "opens" on the preview surface
 * and hands the decoder one preview frame per request: the luminance of a white picture of
 * FRAME_WIDTH x FRAME_HEIGHT with what the camera sees in its middle. What it sees is the picture
 * given to {@link #show(Bitmap)}, else the image file named by the system property
 * "camera.frame", else nothing (a blank frame). A picture larger than the frame is scaled down
 * to fit.
 */
public class CameraManager {

    public static final int FRAME_WIDTH = 1280;
    public static final int FRAME_HEIGHT = 720;

    private static Bitmap shown;

    private final Context context;
    private boolean open;
    private boolean previewing;
    private int displayOrientation;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Puts a picture in front of the camera (null: nothing). */
    public static synchronized void show(Bitmap picture) {
        shown = picture;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("No preview surface");
        }
        open = true;
    }

    public synchronized void closeDriver() {
        previewing = false;
        open = false;
    }

    public synchronized void startPreview() {
        if (open) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    public Point getCameraResolution() {
        return new Point(FRAME_WIDTH, FRAME_HEIGHT);
    }

    /** The stand-in has no android.hardware.Camera, so there is no Camera.Size to give. */
    public Camera.Size getPreviewSize() {
        return null;
    }

    public synchronized void setDisplayOrientation(int degrees) {
        displayOrientation = degrees;
    }

    public synchronized int getDisplayOrientation() {
        return displayOrientation;
    }

    /**
     * Hands one preview frame (luminance bytes, FRAME_WIDTH x FRAME_HEIGHT) to the handler as
     * message {@code what} with arg1 = width and arg2 = height, as a camera's preview callback
     * does. Nothing is sent while the preview is stopped.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        synchronized (this) {
            if (!previewing || handler == null) {
                return;
            }
        }
        handler.obtainMessage(what, FRAME_WIDTH, FRAME_HEIGHT, frame()).sendToTarget();
    }

    private static byte[] frame() {
        byte[] data = new byte[FRAME_WIDTH * FRAME_HEIGHT];
        java.util.Arrays.fill(data, (byte) 0xff);
        Bitmap picture = picture();
        if (picture == null) {
            return data;
        }
        float scale = Math.min(1f, Math.min((float) FRAME_WIDTH / picture.getWidth(), (float) FRAME_HEIGHT / picture.getHeight()));
        int w = Math.max(1, Math.round(picture.getWidth() * scale));
        int h = Math.max(1, Math.round(picture.getHeight() * scale));
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(picture, w, h, true) : picture;
        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = (FRAME_WIDTH - w) / 2;
        int top = (FRAME_HEIGHT - h) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                int lum = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
                data[(top + y) * FRAME_WIDTH + left + x] = (byte) lum;
            }
        }
        return data;
    }

    private static synchronized Bitmap picture() {
        if (shown != null) {
            return shown;
        }
        String file = System.getProperty("camera.frame");
        return file == null ? null : BitmapFactory.decodeFile(file);
    }
}
