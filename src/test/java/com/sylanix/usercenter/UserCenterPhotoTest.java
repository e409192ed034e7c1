/*
 * Runs the avatar picture flows under Robolectric. The photo page is tested in gallery mode and in
 * camera mode, and each must answer with a file path. The child page is tested through its whole
 * path: picking, cropping, uploading and saving. Before any page is built, permissions are granted
 * and shared storage is marked mounted, so the page finds them in place when it starts. Answers
 * from other activities are played back with receiveResult on the intent the page itself started,
 * so each step answers the request the previous step made. The last test reads head_img from the
 * server's data to see the saved address.
 */
package com.sylanix.usercenter;

import static com.sylanix.usercenter.UserCenterTestSupport.LILY;
import static com.sylanix.usercenter.UserCenterTestSupport.LILY_TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.sylanix.businesslib.view.crop.ClipImageActivity;
import com.sylanix.usercenter.mvp.new_version.UserCenterNewActivity;
import com.sylanix.usercenter.mvp.photo.UserCenterPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The avatar picture: the gallery's answer, as Android gives it, is handed back as a file path;
 * the child page crops it, uploads it to the object storage and saves its address on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterPhotoTest {

    @BeforeClass
    public static void startServer() {
        UserCenterTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        UserCenterTestSupport.begin();
        UserCenterTestSupport.loginAs(LILY, LILY_TOKEN);
    }

    @After
    public void endProcess() {
        UserCenterTestSupport.endProcess();
    }

    @Test
    public void theGalleryPictureIsHandedBack() throws Exception {
        // Grants both the newer media permission and the older storage ones, so whichever one the
        // SDK level checks is already held, along with the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The device has its shared storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserCenterPhotoActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.photo_type),
                        UserCenterPhotoActivity.PHOTO_TYPE_DOCUMENTS);
        UserCenterPhotoActivity photo = Robolectric.buildActivity(UserCenterPhotoActivity.class, open).setup().get();
        UserCenterTestSupport.settle(500);
        // Takes the request the page made for a result; its intent is needed so the answer below
        // is matched to that request.
        Intent gallery = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertNotNull(gallery);

        // Only the file's path is checked, so a few bytes of content are enough.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The gallery answers with a file Uri, which the page must turn into a plain path before
        // finishing.
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(photo.isFinishing());
        // The path extra is the file's absolute path, not the Uri string.
        assertEquals(picture.getAbsolutePath(), shadowOf(photo).getResultIntent().getStringExtra("path"));
    }

    /** 拍照: both permissions given, the camera app is asked for a picture into the app's file, handed back as its path. */
    @Test
    public void theCameraPictureIsHandedBack() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent open = new Intent(app, UserCenterPhotoActivity.class)
                .putExtra(app.getString(R.string.photo_type), UserCenterPhotoActivity.PHOTO_TYPE_CAMERA);
        UserCenterPhotoActivity photo = Robolectric.buildActivity(UserCenterPhotoActivity.class, open).setup().get();
        UserCenterTestSupport.settle(500);
        Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
        // Camera mode must ask for ACTION_IMAGE_CAPTURE.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera app writes its picture where EXTRA_OUTPUT says, then answers RESULT_OK.
        Uri out = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream stream = app.getContentResolver().openOutputStream(out)) {
            stream.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The camera answers without a data intent, so the page has to find the picture through
        // the Uri it passed in EXTRA_OUTPUT.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        // The handed-back path must point at the written file: 4 bytes were written, so its length
        // is 4.
        assertEquals(4, new File(shadowOf(photo).getResultIntent().getStringExtra("path")).length());
    }

    @Test
    public void theCroppedAvatarIsUploadedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The home page fetches the storage's endpoint when it starts (FlowHomeVM.fetchEndPointIfNeed).
        com.sylanix.businesslib.qiniu.QiNiuUploadManager uploads = com.sylanix.businesslib.qiniu.QiNiuUploadManager.getInstance();
        // The upload manager gets the app's HTTP helper and fetches the storage endpoint before
        // the home opens, because the upload on save needs that endpoint.
        uploads.setHttpHelper(((com.sylanix.businesslib.base.BaseApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().retrofitHelper());
        uploads.fetchEndPoint(com.sylanix.businesslib.qiniu.QiNiuUploadManager.TYPE_FROM_HOME);
        // Gives the endpoint fetch time to return.
        UserCenterTestSupport.settle(1000);
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_profile_edit).performClick();
        UserCenterTestSupport.settle(500);
        Activity child = UserCenterTestSupport.next();
        child.findViewById(R.id.fl_user_center_child_head).performClick();
        UserCenterTestSupport.settle(300);
        // Runs main-looper tasks still queued after settle, so the photo choice dialog is showing
        // before the search below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View gallery = null;
        // Earlier dialogs may still be in the shown list, so it keeps the one that is showing and
        // holds the gallery button.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.btn_user_center_child_photo_alert_duc) != null) {
                gallery = shown.findViewById(R.id.btn_user_center_child_photo_alert_duc);
            }
        }
        gallery.performClick();
        UserCenterTestSupport.settle(500);

        // The photo page answers with the picked picture's path.
        Intent photo = shadowOf(child).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.jpg");
        // A 300 by 200 picture is wider than it is tall, so the crop page has a square to cut out
        // of it.
        Bitmap drawn = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real JPEG, because the crop page has to decode this file, unlike the
            // earlier tests where only the path mattered.
            drawn.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo page's answer is given as a path extra, the form the two tests above check it
        // hands back.
        shadowOf(child).receiveResult(photo, 4, new Intent().putExtra("path", picture.getAbsolutePath()));

        // The crop page cuts the square and hands it back.
        Intent clipIntent = shadowOf(child).getNextStartedActivityForResult().intent;
        // The crop page is built from the exact intent the child page started, so it receives the
        // picture the child page passed on.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        clip.findViewById(R.id.clip_confirm).performClick();
        // Feeds the crop page's own result code and intent back to the child page, so it gets
        // exactly what the crop returned.
        shadowOf(child).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        child.findViewById(R.id.ivSave).performClick();
        // Allows time for the upload to the storage and then the save request to the server.
        UserCenterTestSupport.settle(4000);
        String head;
        synchronized (UserCenterTestSupport.server().data().lock()) {
            head = UserCenterTestSupport.server().data().userByToken(LILY_TOKEN).get("head_img").getAsString();
        }
        // The saved address must contain "oss_b_head_" followed by Lily's id and an underscore;
        // the address itself is the failure message.
        assertTrue(head, head.contains("oss_b_head_" + LILY + "_"));
    }
}
