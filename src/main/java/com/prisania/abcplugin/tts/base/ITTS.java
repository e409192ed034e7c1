/*
 * Defines what each speech-synthesis engine provides: setup, configuration, synthesis to a file or
 * spoken playback, playback control, parameters and release; getTag defaults to the implementing
 * class's simple name.
 */
package com.prisania.abcplugin.tts.base;

import android.content.Context;

import com.prisania.abcplugin.tts.bean.TTSConfig;

public interface ITTS {
    default String getTag(){
        return getClass().getSimpleName();
    }

    void init(Context context);

    void configTTS(TTSConfig ttsConfig);

    int synthesizeToUri(String text,String uri, SynthesizerListener listener);

    int startTTS(String text,SynthesizerListener listener);

    void pauseSpeaking();

    void resumeSpeaking();

    void stopSpeaking();

    Boolean setParameter(String name, String value);

    boolean isSpeaking();

    boolean destroy();
}
