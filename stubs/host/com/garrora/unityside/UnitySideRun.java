package com.garrora.unityside;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.garrora.microphone.Microphone;
import com.garrora.start.HostMicrophone;
import com.prisania.plugin.video.VideoUtil;
import com.prisania.talvoice.TALSTTSDK;
import com.prisania.talvoice.TALVoiceSDK;
import com.prisania.talvoice.TalTTSSdk;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.unity.MainUnityActivity;
import com.sylanix.unity.helper.UnityJumpHelper;
import com.sylanix.unity.local.LocalService;
import com.sylanix.unity.message.UnityMessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Unity's C# side, run by {@link UnitySide}. Every UnitySendMessage is printed by the Unity player stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UnitySideRun {

    private Activity unity;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settle(500);
        // The app's part: the data's user (10001) is signed in and a page opens the words scene.
        UserEntity user = new UserEntity();
        user.member_id = 10001;
        user.token = "tok-lily-7f3a9c";
        DataManager.saveUserInfo(user);
        DataManager.INSTANCE.setUploadAudio(true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HostMicrophone.install();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UnityJumpHelper.INSTANCE.openUnityPage(page, 5, "");
        Intent started = shadowOf(page).getNextStartedActivity();
        // The host's part: Android creates the bound LocalService.
        LocalService service = Robolectric.buildService(LocalService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalService.class),
                service.onBind(new Intent(app, LocalService.class)));
        say("=== the game host starts: " + started.getComponent().getClassName());
        unity = Robolectric.buildActivity(MainUnityActivity.class, started).setup().get();
        settle(1000);

        say("=== AndroidJavaClass(\"com.sylanix.unity.message.UnityMessageHandler\").CallStatic(...)");
        unityThread(() -> UnityMessageHandler.NativeLogger(unity, "{\"event\":\"scene_loaded\",\"scene\":5}"));
        unityThread(() -> say("getParkageInfo -> " + UnityMessageHandler.getParkageInfo(unity)));
        unityThread(() -> say("checkPermissionWithType -> " + UnityMessageHandler.checkPermissionWithType(unity, 1)));
        File rec = new File(app.getFilesDir(), "unity-rec-1.wav");
        Files.write(rec.toPath(), new byte[3200]);
        unityThread(() -> UnityMessageHandler.uploadAudioList(unity,
                "{\"paths\":[{\"id\":\"rec-1\",\"localPath\":\"" + rec + "\",\"ossPath\":\"unity/10001/rec-1.wav\"}]}"));
        settle(3000);

        say("=== new AndroidJavaObject(\"com.prisania.talvoice.TALVoiceSDK\", activity)");
        TALVoiceSDK eval = new TALVoiceSDK(unity);
        unityThread(() -> eval.initSDK(""));
        for (String said : new String[] {"good morning", "good evening"}) {
            say("the child says \"" + said + "\" to the text \"good morning\"");
            Microphone.say(said);
            unityThread(() -> eval.startEvaluation("good morning"));
            settle(1000);
            unityThread(eval::stopEvaluation);
            settle(1500);
        }

        say("=== new AndroidJavaObject(\"com.prisania.talvoice.TALSTTSDK\", activity)");
        TALSTTSDK stt = new TALSTTSDK(unity);
        say("the child says \"I like apples\"");
        Microphone.say("I like apples");
        unityThread(() -> stt.ConfigSTTSDK("{\"language\":\"en_us\",\"sampleRate\":\"16000\"}"));
        unityThread(() -> stt.StartSTTRecognizer("{\"id\":\"turn-1\"}"));
        settle(800);
        unityThread(() -> stt.StopSTTRecognizer(""));
        settle(1500);

        say("=== TalTTSSdk.getInstance(activity)");
        TalTTSSdk tts = TalTTSSdk.Companion.getInstance(unity);
        unityThread(() -> tts.configTTSSdkType("{\"sdkType\":2}"));
        unityThread(() -> tts.configTTSSdk("{\"sampleRate\":\"16000\"}"));
        unityThread(() -> tts.startSpeaking("{\"id\":\"line-1\",\"text\":\"Where is the cat\",\"audioName\":\"line1\"}"));
        settle(3000);

        say("=== AndroidJavaClass(\"com.prisania.plugin.video.VideoUtil\").CallStatic(\"playVideo\", ...)");
        VideoUtil.playVideo(unity, "{\"videoUrl\":\"https://media.example/intro.mp4\"}",
                event -> say("video listener <- " + event));
        say("started: " + shadowOf(unity).getNextStartedActivity());

        say("=== UnityMessageHandler.exit");
        unityThread(() -> UnityMessageHandler.exit(unity));
        settle(500);
    }

    /** Unity calls into Java from its own thread, not the app's main thread. */
    private static void unityThread(Runnable call) {
        Thread t = new Thread(call, "UnityMain");
        t.start();
        long end = System.currentTimeMillis() + 10000;
        while (t.isAlive() && System.currentTimeMillis() < end) {
            settle(100);
        }
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
