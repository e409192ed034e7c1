package androidx.media3.extractor.wav;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

/**
 * The story player's extractors: the child's recordings are WAV files, so the WAV extractor is
 * tried first, then the default ones for any other format.
 */
@UnstableApi
public final class CustomExtractorsFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        Extractor[] others = new DefaultExtractorsFactory().createExtractors();
        Extractor[] all = new Extractor[others.length + 1];
        all[0] = new WavExtractor();
        System.arraycopy(others, 0, all, 1, others.length);
        return all;
    }
}
