// Stand-in for Unity's player activity (com.unity3d.player.UnityPlayerActivity): a plain activity
// that shows the UnityPlayer view and keeps the members its subclasses call; back goes to the game.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    /**
     * Back goes to the game (Unity's player hands it the key), which leaves as it does on its exit:
     * its C# calls the app's plug-in UnityMessageHandler.showNativeUi(activity), found by name as
     * AndroidJavaClass does.
     */
    @Override
    public void onBackPressed() {
        try {
            Class.forName("com.sylanix.unity.message.UnityMessageHandler")
                    .getMethod("showNativeUi", Activity.class).invoke(null, this);
        } catch (ReflectiveOperationException e) {
            super.onBackPressed();
        }
    }

    /** Called when the player has unloaded its scenes (after unload()). */
    public void onUnityPlayerUnloaded() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnityPlayer.currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (UnityPlayer.currentActivity == this) UnityPlayer.currentActivity = null;
        super.onDestroy();
    }
}
