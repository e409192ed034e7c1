// Stand-in for media3-exoplayer-hls (androidx.media3.exoplayer.hls.HlsMediaSource): the registry
// serves that module only at a version that doesn't match the build's media3 1.4.1. The factory
// hands the item to media3's ProgressiveMediaSource over the given data source; playlists are not
// parsed.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

public final class HlsMediaSource {
    private HlsMediaSource() {
    }

    public static final class Factory {
        private final DefaultHlsDataSourceFactory hlsDataSourceFactory;

        public Factory(DefaultHlsDataSourceFactory hlsDataSourceFactory) {
            this.hlsDataSourceFactory = hlsDataSourceFactory;
        }

        public Factory(DataSource.Factory dataSourceFactory) {
            this(new DefaultHlsDataSourceFactory(dataSourceFactory));
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource.Factory(hlsDataSourceFactory.dataSourceFactory).createMediaSource(mediaItem);
        }
    }
}
