// Stand-in for media3-exoplayer-hls (androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory):
// the registry serves that module only at a version that doesn't match the build's media3 1.4.1.
// Keeps the data source factory that the HLS source reads through.
package androidx.media3.exoplayer.hls;

import androidx.media3.datasource.DataSource;

public final class DefaultHlsDataSourceFactory {
    final DataSource.Factory dataSourceFactory;

    public DefaultHlsDataSourceFactory(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
