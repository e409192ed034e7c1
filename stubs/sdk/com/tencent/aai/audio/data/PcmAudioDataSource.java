// Stand-in for Tencent Cloud ASR (com.tencent.aai.audio.data.PcmAudioDataSource): where a
// recognition reads its 16 kHz 16-bit mono PCM samples from (the app supplies a recorder).
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

public interface PcmAudioDataSource {

    /** Reads up to length samples into audioPcmData; the number read, 0 if none yet, < 0 on error. */
    int read(short[] audioPcmData, int length);

    void start() throws ClientException;

    void stop();

    /** The most samples one read() should ask for. */
    default int maxLengthOnceRead() {
        return 1280;
    }

    default boolean isSetSaveAudioRecordFiles() {
        return false;
    }
}
