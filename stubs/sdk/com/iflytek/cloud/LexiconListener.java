// Stand-in for iFlytek MSC (com.iflytek.cloud.LexiconListener): told when a user lexicon was uploaded.
package com.iflytek.cloud;

public interface LexiconListener {
    void onLexiconUpdated(String lexiconId, SpeechError error);
}
