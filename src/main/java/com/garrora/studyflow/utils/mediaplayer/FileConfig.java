/*
 * A constant holder with one directory name.
 */
package com.garrora.studyflow.utils.mediaplayer;

public class FileConfig {

    //聊天录音缓存
    public static final String DIR_CHAT_VOICE_CACHE = "voice_cache2";
}
