/*
 * Posts feedback through FeedbackNewActivity and reads the server's stored feedbacks array to
 * check what arrived. The first test taps the first type tab and is refused with empty content. It
 * then posts text and opens the list and the older entry's reply. The second grants the camera,
 * fetches the upload endpoint by hand, feeds a drawn JPEG back as the camera's result and checks
 * the stored imgs name. feedbacks() reads under the data lock, and texts() joins the text of every
 * TextView under a view.
 */
package com.sylanix.usercenter;

import static com.sylanix.usercenter.UserCenterTestSupport.LILY;
import static com.sylanix.usercenter.UserCenterTestSupport.LILY_TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.sylanix.usercenter.mvp.new_version.UserCenterNewActivity;
import com.sylanix.usercenter.new_version.FeedbackNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback posted to the server, listed with its reply; empty feedback is refused. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFeedbackTest {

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
    public void feedbackIsPostedAndListed() throws Exception {
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_advice).performClick();
        UserCenterTestSupport.settle(500);
        FeedbackNewActivity post = (FeedbackNewActivity) UserCenterTestSupport.next();
        // The array's size before posting; the new entry lands at this index.
        int stored = feedbacks().size();
        // The types come from the server; the first is chosen.
        ((android.view.ViewGroup) post.findViewById(R.id.feedback_tablayout)).getChildAt(0).performClick();
        // Settling lets the tab choice take effect before the commit.
        UserCenterTestSupport.settle(600);

        // Empty feedback is refused before anything is sent.
        post.findViewById(R.id.feedback_commit).performClick();
        UserCenterTestSupport.settle(600);
        // The server's request log holds no POST to the feedback add path.
        assertFalse(UserCenterTestSupport.server().requests().contains("POST /v2/member/feedback/add"));
        assertEquals(stored, feedbacks().size());

        ((EditText) post.findViewById(R.id.feedback_input_content)).setText("绘本的声音太小了");
        // With content present, the commit goes through.
        post.findViewById(R.id.feedback_commit).performClick();
        UserCenterTestSupport.settle(1500);
        assertEquals(stored + 1, feedbacks().size());
        assertEquals("绘本的声音太小了",
                feedbacks().get(stored).getAsJsonObject().get("content").getAsString());
        // Type "1" is what the first tab posts.
        assertEquals("1", feedbacks().get(stored).getAsJsonObject().get("type").getAsString());

        post.findViewById(R.id.feedback_list).performClick();
        UserCenterTestSupport.settle(500);
        Activity list = UserCenterTestSupport.next();
        RecyclerView rows = list.findViewById(R.id.feedback_rv);
        // Newest first: the new feedback, then the older one with its reply.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Position 1 is the older entry, the one with a reply.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        UserCenterTestSupport.settle(500);
        Activity info = UserCenterTestSupport.next();
        // The reply the server keeps for it, shown as the page lays it out.
        RecyclerView replies = info.findViewById(R.id.rv_reply);
        // texts gathers every TextView's text under the list, so the reply is found wherever its
        // row places it.
        assertTrue(texts(replies).contains("感谢建议，恐龙主题绘本已在排期中"));
    }

    /** A photo taken for the feedback is uploaded to the storage's feedback bucket; its name is posted with it. */
    @Test
    public void feedbackWithAPhotoIsPosted() throws Exception {
        // Camera permission is granted up front, so taking a photo needs no prompt.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA);
        // The home page fetches the storage's endpoint when it starts (FlowHomeVM.fetchEndPointIfNeed).
        com.sylanix.businesslib.qiniu.QiNiuUploadManager uploads = com.sylanix.businesslib.qiniu.QiNiuUploadManager.getInstance();
        // The upload manager is given the app's retrofit helper and fetches its endpoint as the
        // home page does, before any upload.
        uploads.setHttpHelper(((com.sylanix.businesslib.base.BaseApplication) org.robolectric.RuntimeEnvironment.getApplication())
                .getAppComponent().retrofitHelper());
        uploads.fetchEndPoint(com.sylanix.businesslib.qiniu.QiNiuUploadManager.TYPE_FROM_HOME);
        // Waits for the endpoint reply.
        UserCenterTestSupport.settle(1000);
        FeedbackNewActivity post = UserCenterTestSupport.open("/usercenter/feedback_new_version");
        int stored = feedbacks().size();
        ((android.view.ViewGroup) post.findViewById(R.id.feedback_tablayout)).getChildAt(0).performClick();
        ((EditText) post.findViewById(R.id.feedback_input_content)).setText("这张图里的字看不清");

        // 添加图片, then 拍照 on its sheet: the photo page answers with the picture's path.
        post.findViewById(R.id.feedback_item_pic_add).performClick();
        UserCenterTestSupport.settle(600);
        post.getWindow().getDecorView().findViewById(R.id.iv_take_photo).performClick();
        UserCenterTestSupport.settle(600);
        // The camera intent is the activity started for a result; it is answered below.
        android.content.Intent camera = org.robolectric.Shadows.shadowOf(post).getNextStartedActivityForResult().intent;
        java.io.File picture = new java.io.File(post.getCacheDir(), "feedback.jpg");
        // A 300 by 200 blue bitmap, written as a JPEG at quality 90, gives the page a real file to
        // upload.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        drawn.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            drawn.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries the file's absolute path in the path extra.
        org.robolectric.Shadows.shadowOf(post).receiveResult(camera, Activity.RESULT_OK,
                new android.content.Intent().putExtra("path", picture.getAbsolutePath()));

        post.findViewById(R.id.feedback_commit).performClick();
        // Four seconds allow for the upload and the post.
        UserCenterTestSupport.settle(4000);
        assertEquals(stored + 1, feedbacks().size());
        String imgs = feedbacks().get(stored).getAsJsonObject().get("imgs").getAsString();
        // The stored imgs value starts with oss_feed_; the assertion message shows the whole
        // value.
        assertTrue(imgs, imgs.startsWith("oss_feed_"));
    }

    /**
     * Returns the stored feedbacks array, looked up under the data lock.
     */
    private static JsonArray feedbacks() {
        synchronized (UserCenterTestSupport.server().data().lock()) {
            return UserCenterTestSupport.server().data().array("feedbacks");
        }
    }

    /**
     * Joins, depth first, the text of every TextView under root, each followed by a newline.
     */
    private static String texts(android.view.View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
