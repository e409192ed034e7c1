// Stand-in for media3-exoplayer-rtsp (androidx.media3.exoplayer.rtsp.RtspMediaSource), which no
// registry serves: the factory hands the item to media3's ProgressiveMediaSource over the default
// data source, which refuses rtsp:// addresses with a playback error.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    public static final class Factory {
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory()).createMediaSource(mediaItem);
        }
    }
}
