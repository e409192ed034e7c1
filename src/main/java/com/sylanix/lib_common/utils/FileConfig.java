/*
 * Holds one shared string constant, a directory name, for other code.
 */
package com.sylanix.lib_common.utils;

public class FileConfig {

    public final static String DIR_CHAT_VOICE_CACHE = "voice_cache";

}
