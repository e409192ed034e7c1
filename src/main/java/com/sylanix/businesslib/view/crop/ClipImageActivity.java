/*
 * Avatar crop screen: goToClipActivity starts it for a result with the picked image uri, and
 * onCreate resolves that uri to a file path through FileUtil and decodes it. The confirm button
 * runs clipAndReturn, which writes the crop and hands back its file uri. A source that cannot be
 * resolved or decoded closes the screen with a toast and no result.
 */
package com.sylanix.businesslib.view.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylanix.businesslib.R;
import com.sylanix.businesslib.view.crop.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Square crop for an avatar: shows the picked picture with the centre square marked; "confirm"
 * cuts that square out, scales it to 400 px, saves it as a PNG in the cache and returns its uri
 * with result code 150 (what the child-profile pages wait for). "Cancel" returns nothing.
 */
public class ClipImageActivity extends Activity {

    /**
     * Callers match on this code rather than RESULT_OK; cancel and a load failure leave the
     * default RESULT_CANCELED.
     */
    public static final int RESULT_CODE_CLIP = 150;
    public static final int REQUEST_CODE_CLIP = 101;
    private static final int OUTPUT_SIZE = 400;

    private Bitmap mSource;

    public static void goToClipActivity(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_CODE_CLIP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        ImageView preview = findViewById(R.id.clip_image_view);
        String path = FileUtil.getRealFilePathFromUri(this, getIntent().getData());
        mSource = path == null ? null : BitmapFactory.decodeFile(path);
        if (mSource == null) {
            Toast.makeText(this, R.string.clip_image_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        preview.setImageBitmap(mSource);
        findViewById(R.id.clip_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.clip_confirm).setOnClickListener(v -> clipAndReturn());
    }

    private void clipAndReturn() {
        // Centre square of the source: a 1200x800 picture gives side 800, left 200, top 0.
        int side = Math.min(mSource.getWidth(), mSource.getHeight());
        int left = (mSource.getWidth() - side) / 2;
        int top = (mSource.getHeight() - side) / 2;
        Bitmap square = Bitmap.createBitmap(mSource, left, top, side, side);
        Bitmap scaled = Bitmap.createScaledBitmap(square, OUTPUT_SIZE, OUTPUT_SIZE, true);
        // A timestamped name gives each crop its own cache file.
        File out = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            scaled.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.clip_image_save_failed, Toast.LENGTH_SHORT).show();
            // On a write failure the screen stays open, so the user can confirm again or cancel.
            return;
        }
        Intent result = new Intent();
        result.setData(Uri.fromFile(out));
        setResult(RESULT_CODE_CLIP, result);
        finish();
    }
}
