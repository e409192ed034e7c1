// Stand-in for the Unity player (com.unity3d.player.UnityPlayer): Unity is a host program and no
// scene runs here. The player is a plain view; every message sent to Unity is recorded and printed.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    /** One message sent to Unity: game object, method and its argument. */
    public static final class Message {
        public final String gameObject, method, param;

        Message(String gameObject, String method, String param) {
            this.gameObject = gameObject;
            this.method = method;
            this.param = param;
        }

        @Override
        public String toString() {
            return gameObject + "." + method + "(" + param + ")";
        }
    }

    private static final List<Message> SENT = Collections.synchronizedList(new ArrayList<>());
    private boolean loaded = true;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) currentActivity = (Activity) context;
    }

    public static void UnitySendMessage(String gameObject, String method, String param) {
        Message m = new Message(gameObject, method, param);
        SENT.add(m);
        System.out.println("UnitySendMessage " + m);
    }

    /** The messages sent so far, oldest first. */
    public static List<Message> sentMessages() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    public static void clearSentMessages() {
        SENT.clear();
    }

    public void unload() {
        if (!loaded) return;
        loaded = false;
        if (getContext() instanceof UnityPlayerActivity) ((UnityPlayerActivity) getContext()).onUnityPlayerUnloaded();
    }

    public boolean isLoaded() {
        return loaded;
    }
}
