package com.garrora.start;

import android.content.Context;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * The host's media player: as on a device, MediaPlayer.create(context, R.raw.x) plays the app's own
 * raw sounds. Robolectric's media player knows no source it was not told of (create then answers
 * null); this tells it each raw WAV resource's length (from its header and size). Other sources
 * stay unknown, as before.
 */
public final class HostMediaPlayer {

    private static final String RESOURCE = "android.resource://";

    public static void install(Context context) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String uri = name(source);
            if (uri == null || !uri.startsWith(RESOURCE)) {
                return null;
            }
            try (InputStream in = context.getResources().openRawResource(
                    Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1)))) {
                byte[] wav = in.readAllBytes();
                int byteRate = (wav[28] & 0xff) | (wav[29] & 0xff) << 8 | (wav[30] & 0xff) << 16 | (wav[31] & 0xff) << 24;
                return new ShadowMediaPlayer.MediaInfo((int) ((wav.length - 44) * 1000L / Math.max(1, byteRate)), 0);
            } catch (Exception notAWav) {
                return null;
            }
        });
    }

    private static String name(DataSource source) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            return (String) f.get(source);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
