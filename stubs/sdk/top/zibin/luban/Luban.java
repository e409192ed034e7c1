// Stand-in for Luban (top.zibin.luban.Luban), the image compressor: a small working version. An
// image above the ignoreBy size (KB) is scaled down with Luban's sample-size rule and written as a
// JPEG (quality 60) into the target directory; a smaller one is handed back unchanged. Work runs
// on a background thread; the listener is called on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Luban {

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private String targetDir;
        private int ignoreByKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            sources.add(new File(path));
            return this;
        }

        public Builder load(File file) {
            sources.add(file);
            return this;
        }

        public Builder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            List<Object> work = new ArrayList<>(sources);
            Thread thread = new Thread(() -> {
                for (Object source : work) {
                    main.post(() -> {
                        if (listener != null) listener.onStart();
                    });
                    try {
                        File result = compress(source);
                        main.post(() -> {
                            if (listener != null) listener.onSuccess(result);
                        });
                    } catch (Throwable e) {
                        main.post(() -> {
                            if (listener != null) listener.onError(e);
                        });
                    }
                }
            }, "Luban");
            thread.setDaemon(true);
            thread.start();
        }

        private File compress(Object source) throws IOException {
            byte[] bytes;
            File original = null;
            if (source instanceof File) {
                original = (File) source;
                bytes = Files.readAllBytes(original.toPath());
            } else {
                Uri uri = (Uri) source;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    if (in == null) {
                        throw new IOException("cannot open " + uri);
                    }
                    bytes = readAll(in);
                }
                if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                    original = new File(uri.getPath());
                }
            }
            if (bytes.length <= ignoreByKb * 1024L && original != null) {
                return original;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image");
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = computeSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) {
                throw new IOException("image cannot be decoded");
            }
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // Always writes a JPEG named .jpg. Luban keeps a PNG's alpha when focusAlpha is set,
            // and it rotates a JPEG by its EXIF orientation first. Neither step exists here, so a
            // rotated photo comes back unrotated.
            File out = new File(dir, System.currentTimeMillis() + "" + new Random().nextInt(1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        /** Luban's rule for the decode sample size. */
        private static int computeSize(int width, int height) {
            int srcWidth = width % 2 == 1 ? width + 1 : width;
            int srcHeight = height % 2 == 1 ? height + 1 : height;
            int longSide = Math.max(srcWidth, srcHeight);
            int shortSide = Math.min(srcWidth, srcHeight);
            float scale = (float) shortSide / longSide;
            if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) {
                    return 1;
                } else if (longSide < 4990) {
                    return 2;
                } else if (longSide < 10240) {
                    return 4;
                } else {
                    return Math.max(1, longSide / 1280);
                }
            } else if (scale <= 0.5625 && scale > 0.5) {
                return Math.max(1, longSide / 1280);
            } else {
                return Math.max(1, (int) Math.ceil(longSide / (1280.0 / scale)));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
