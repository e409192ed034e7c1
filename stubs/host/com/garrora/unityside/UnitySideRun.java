package com.garrora.unityside;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garrora.abctimelibrary.wxapi.WXPayEntryActivity;
import com.garrora.microphone.Microphone;
import com.garrora.start.StartRun;
import com.garrora.studyflow.vm.FlowHomeVM;
import com.prisania.plugin.video.VideoUtil;
import com.prisania.talvoice.TALSTTSDK;
import com.prisania.talvoice.TALVoiceSDK;
import com.prisania.talvoice.TalTTSSdk;
import com.sylanix.businesslib.data.CommonApiService;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.PlanInfo;
import com.sylanix.businesslib.usecase.BaseUseCase;
import com.sylanix.lib_common.data.store.MMKVStore;
import com.sylanix.socialize.WeChatConfig;
import com.sylanix.unity.helper.UnityJumpHelper;
import com.sylanix.unity.message.UnityMessageHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Unity's C# side, run by {@link UnitySide}, on the start's host (StartRun): the game host's
 * bindService gets the manifest's LocalService, and each screen the app opens is printed and
 * followed as in the start. Every UnitySendMessage is printed by the Unity player stand-in.
 */
public class UnitySideRun extends StartRun {

    /** UnitySide's argument (-Dintent): its inputs as "key:value" steps split by ';'. */
    static final String INPUT_PROPERTY = "unityside.input";

    private Activity unity;

    /** The input named key from the argument, or the default. */
    private static String input(String key, String otherwise) {
        for (String step : System.getProperty(INPUT_PROPERTY, "").split(";")) {
            if (step.trim().startsWith(key + ":")) {
                return step.trim().substring(key.length() + 1).trim();
            }
        }
        return otherwise;
    }

    @Test
    @Override
    public void run() throws Exception {
        startHost();
        int scene = Integer.parseInt(input("scene", "5"));
        String text = input("text", "good morning");
        // The app's part: the data's user (Lily, 10001) signs in as its login does, the account service's code
        // exchanged for the user the app keeps, the home keeps her plan's level (cid) and coins, and a page opens the scene.
        signIn("13800000001");
        DataManager.INSTANCE.setUploadAudio(true);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UnityJumpHelper.INSTANCE.openUnityPage(page, scene, "");
        launchChain(shadowOf(page).getNextStartedActivity(), "the app opens the game host, scene " + scene);
        unity = lastShown;

        say("=== AndroidJavaClass(\"com.sylanix.unity.message.UnityMessageHandler\").CallStatic(...)");
        unityThread(() -> UnityMessageHandler.NativeLogger(unity, "{\"event\":\"scene_loaded\",\"scene\":" + scene + "}"));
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
        for (String said : input("say", "good morning|good evening").split("\\|")) {
            say("the child says \"" + said + "\" to the text \"" + text + "\"");
            Microphone.say(said);
            unityThread(() -> eval.startEvaluation(text));
            settle(1000);
            unityThread(eval::stopEvaluation);
            settle(1500);
        }

        say("=== new AndroidJavaObject(\"com.prisania.talvoice.TALSTTSDK\", activity)");
        TALSTTSDK stt = new TALSTTSDK(unity);
        String sttSaid = input("stt", "I like apples");
        say("the child says \"" + sttSaid + "\"");
        Microphone.say(sttSaid);
        unityThread(() -> stt.ConfigSTTSDK("{\"language\":\"en_us\",\"sampleRate\":\"16000\"}"));
        unityThread(() -> stt.StartSTTRecognizer("{\"id\":\"turn-1\"}"));
        settle(800);
        unityThread(() -> stt.StopSTTRecognizer(""));
        settle(1500);

        say("=== TalTTSSdk.getInstance(activity)");
        TalTTSSdk tts = TalTTSSdk.Companion.getInstance(unity);
        unityThread(() -> tts.configTTSSdkType("{\"sdkType\":2}"));
        unityThread(() -> tts.configTTSSdk("{\"sampleRate\":\"16000\"}"));
        unityThread(() -> tts.startSpeaking("{\"id\":\"line-1\",\"text\":\"" + input("tts", "Where is the cat") + "\",\"audioName\":\"line1\"}"));
        settle(3000);

        say("=== AndroidJavaClass(\"com.prisania.plugin.video.VideoUtil\").CallStatic(\"playVideo\", ...)");
        // A clip of the stand-in server (the cinema's).
        String clip = System.getProperty("API_HOST") + "/media/cinema/clip.mp4?id=" + input("clip", "501");
        VideoUtil.playVideo(unity, "{\"videoUrl\":\"" + clip + "\"}", event -> say("video listener <- " + event));
        follow("playVideo");

        say("");
        say("=== UnityMessageHandler.showNativeUi(activity, {\"SceneType\":4})");
        lastShown = unity; // back on the game host
        unityThread(() -> UnityMessageHandler.showNativeUi(unity, "{\"SceneType\":4,\"ClearFrame\":0,\"SceneContent\":\"\"}"));
        follow("showNativeUi");

        say("");
        say("=== UnityMessageHandler.goToNativePage(activity, \"/library/main_new_version\", {})");
        lastShown = unity;
        unityThread(() -> UnityMessageHandler.goToNativePage(unity, "/library/main_new_version", new HashMap<>()));
        follow("goToNativePage");

        say("");
        say("=== new AndroidJavaObject(\"com.garrora.abctimelibrary.wxapi.WXPayEntryActivity\") (the legacy WeChat pay)");
        WXPayEntryActivity pay = new WXPayEntryActivity();
        String appId = WeChatConfig.getWexinID();
        unityThread(() -> say("CreateIWXAPI -> " + pay.CreateIWXAPI(unity, appId)));
        unityThread(() -> say("TuningUpPay -> " + pay.TuningUpPay(appId, "1900000109", "wx" + pay.GetUUID().replace("-", ""),
                "Sign=WXPay", pay.GetUUID().replace("-", ""), String.valueOf(System.currentTimeMillis() / 1000), "C380BEC2BFD727A4B6845133519F3AD6")));
        unityThread(() -> say("GetErrCode -> " + pay.GetErrCode()
                + (pay.GetErrCode() == 100 ? " (WeChat answered nothing: unpaid)" : "")));

        say("");
        say("=== UnityMessageHandler.exit");
        lastShown = unity;
        unityThread(() -> UnityMessageHandler.exit(unity));
        follow("exit");
    }

    /**
     * As the app's sign-in and home do: the account service's one-tap code (the SDK's side) exchanged for the
     * user (/v5/user/tal_login), which the app keeps; her plan's level, kept as the home keeps it on resume; the
     * day's login task reported and her member info with her coins (score_v5, PostToken's power), as the home does.
     */
    private void signIn(String phone) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty("API_HOST") + "/tal/v1/login/one_tap").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("phone=" + phone).getBytes("UTF-8"));
        String code = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data").get("code").getAsString();
        CommonApiService api = BaseUseCase.getSHttpHelper().create(CommonApiService.class);
        DataManager.saveUserInfo(api.talLoginByCode(code).blockingFirst().data);
        PlanInfo plan = api.fetchMyPlan().blockingFirst().data;
        MMKVStore.INSTANCE.setValue("USER_INFO_CID", plan.getCurrent_level_cid());
        FlowHomeVM home = new FlowHomeVM(); // the home's own calls once she is signed in
        home.sendLoginTaskReport();
        settle(2000);
        home.getUserInfo();
        settle(2000);
    }

    /** Unity calls into Java from its own thread, not the app's main thread. */
    private void unityThread(Runnable call) {
        Thread t = new Thread(call, "UnityMain");
        t.start();
        long end = System.currentTimeMillis() + 10000;
        while (t.isAlive() && System.currentTimeMillis() < end) {
            settle(100);
        }
    }
}
