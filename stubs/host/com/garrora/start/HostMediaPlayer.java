package com.garrora.start;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * The host's media player: as on a device, MediaPlayer.create(context, R.raw.x) plays the app's own
 * raw sounds. Robolectric's media player knows no source it was not told of (create then answers
 * null); this tells it each raw WAV resource's length (from its header and size). As the host's
 * shadow of MediaPlayer (robolectric.properties) it also knows the length of an MP3 the app opens
 * from its assets by descriptor (AssetManager.openFd: its MPEG frames counted from the offset), and
 * a looping player schedules each loop's end once (Robolectric's schedules it on the restart and
 * again after the event, so that a looping sound's events doubled each loop). Other sources stay
 * unknown, as before.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {

    private MediaEvent scheduled;
    private long scheduledAt;

    @Implementation
    @Override
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        int millis = mp3Millis(fd, offset);
        if (millis > 0) {
            addMediaInfo(DataSource.toDataSource(fd, offset, length), new MediaInfo(millis, 0));
        }
        super.setDataSource(fd, offset, length);
    }

    @Override
    public void postEventDelayed(MediaEvent event, long delay) {
        long at = SystemClock.uptimeMillis() + delay;
        if (event == scheduled && at == scheduledAt) {
            return;
        }
        scheduled = event;
        scheduledAt = at;
        super.postEventDelayed(event, delay);
    }

    @Override
    public void doStop() {
        scheduled = null;
        super.doStop();
    }

    /** The length of the MPEG audio layer III frames from offset on, each frame's size read from its header. */
    private static int mp3Millis(FileDescriptor fd, long offset) throws IOException {
        FileChannel in = new FileInputStream(fd).getChannel(); // not closed: the descriptor stays the player's
        int[] kbps1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        int[] kbps2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
        ByteBuffer h = ByteBuffer.allocate(4);
        double millis = 0;
        for (long at = offset; in.read(h.clear(), at) == 4; ) {
            int b1 = h.get(1) & 0xff, b2 = h.get(2) & 0xff, version = (b1 >> 3) & 3, kbps = b2 >> 4, rate = (b2 >> 2) & 3;
            if ((h.get(0) & 0xff) != 0xff || (b1 & 0xe6) != 0xe2 || version == 1 || kbps == 0 || kbps == 15 || rate == 3) {
                break;
            }
            int hz = new int[] {44100, 48000, 32000}[rate] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int samples = version == 3 ? 1152 : 576;
            millis += samples * 1000.0 / hz;
            at += samples / 8 * (version == 3 ? kbps1 : kbps2)[kbps] * 1000 / hz + ((b2 >> 1) & 1);
        }
        return (int) millis;
    }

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
