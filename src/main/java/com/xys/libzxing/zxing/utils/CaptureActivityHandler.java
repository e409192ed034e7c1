/*
 * Spreads scanning over two threads. This handler runs on the main looper, keeps the scan state
 * and asks the CameraManager for frames. A private DecodeHandler runs on its own HandlerThread,
 * decodes each frame and posts decode_succeeded or decode_failed to the handler the callback
 * returns. A miss asks for the next frame at once, while a hit holds the state at SUCCESS until
 * restart_preview. quitSynchronously stops the preview and the decode thread.
 */
package com.xys.libzxing.zxing.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.xys.libzxing.R;
import com.xys.libzxing.zxing.camera.CameraManager;
import com.xys.libzxing.zxing.mvp.contract.CaptureActivityCallback;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs the scan: starts the preview, has each preview frame decoded (ZXing) on a decode thread
 * within the screen's crop rectangle, asks for the next frame after a miss and hands a hit to the
 * screen (handleDecode). restart_preview starts decoding again after a hit.
 */
public class CaptureActivityHandler extends Handler {

    /** Decode modes: one-dimensional barcodes, QR codes, or both (0x300). */
    public static final int BARCODE_MODE = 0x100;
    /**
     * hints tests these flags with a bitwise AND, so BARCODE_MODE | QRCODE_MODE turns on both
     * sets. A mode with neither bit set gives an empty format set.
     */
    public static final int QRCODE_MODE = 0x200;

    /**
     * PREVIEW means a frame request is in flight, SUCCESS means idle after a hit or before the
     * first request, and DONE means shut down.
     */
    private enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureActivityCallback callback;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(CaptureActivityCallback callback, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.callback = callback;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), callback, hints(decodeMode));
        // Starting in SUCCESS lets restartPreviewAndDecode pass its guard and send the first
        // request. startPreview has to come first because requestPreviewFrame sends nothing while
        // the preview is stopped.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // Leaves the loop idle, and no frame is asked for until restart_preview arrives.
            state = State.SUCCESS;
            callback.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == R.id.decode_failed) {
            // Each miss asks for one more frame right away, so decoding runs as a
            // one-frame-at-a-time loop.
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /**
     * stopPreview makes later frame requests send nothing, and pending decode messages are
     * dropped. The decode thread is told to quit and waited on for up to 500 ms, and then results
     * already queued on this handler are removed.
     */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeHandler.removeCallbacksAndMessages(null);
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller still sees it.
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // This guard makes restart_preview do nothing while a request is in flight or after
        // shutdown.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /**
     * For example, 0x300 has both bits set and gives the nine 1-D formats plus QR_CODE, while
     * 0x200 gives QR_CODE alone.
     */
    private static Map<DecodeHintType, Object> hints(int decodeMode) {
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                    BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Decoded text content is read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    /** Decodes the frames on the decode thread and answers the screen's handler. */
    private static final class DecodeHandler extends Handler {
        private final CaptureActivityCallback callback;
        /**
         * Used from handleMessage on the decode thread; reset after every frame so no state
         * carries over to the next.
         */
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, CaptureActivityCallback callback, Map<DecodeHintType, Object> hints) {
            super(looper);
            this.callback = callback;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what != R.id.decode) {
                return;
            }
            int width = message.arg1;
            int height = message.arg2;
            // The crop comes from the screen for each frame; null or empty means the whole frame
            // is decoded.
            Rect crop = callback.getCropRect();
            if (crop == null || crop.isEmpty()) {
                crop = new Rect(0, 0, width, height);
            }
            // Clips the crop to the frame. For example, (1000,500,1400,800) on a 1280x720 frame
            // becomes (1000,500,1280,720). Without overlap, intersect leaves the crop unchanged
            // and the source's IllegalArgumentException below counts as a miss.
            crop.intersect(0, 0, width, height);
            Result result = null;
            try {
                // The frame bytes are read as the luminance plane, without a horizontal flip.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj, width, height,
                        crop.left, crop.top, crop.width(), crop.height(), false);
                // decodeWithState reuses the hints set in the constructor instead of passing them
                // on each call.
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                // nothing found in this frame
            } finally {
                reader.reset();
            }
            // If the screen has no handler, the result is dropped and no further frame is
            // requested, so the loop stops.
            Handler handler = callback.getHandler();
            if (handler == null) {
                return;
            }
            if (result != null) {
                Message hit = Message.obtain(handler, R.id.decode_succeeded, result);
                // An empty Bundle, so handleDecode receives non-null data.
                hit.setData(new Bundle());
                hit.sendToTarget();
            } else {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
