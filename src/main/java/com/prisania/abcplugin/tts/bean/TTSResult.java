/*
 * Result message keyed by the id given to the constructor, with text, saved audio path, error
 * fields and an sdkType number.
 */
package com.prisania.abcplugin.tts.bean;

import com.prisania.abcplugin.tts.base.MsgToUnity;

public class TTSResult extends MsgToUnity {

    public String id;
    public String text;
    public String audioPath;
    public String errorDesc;
    public int errorType;
    public int errorCode;
    public int sdkType;


    public TTSResult(String id) {
        this.id = id;
    }

}
