/*
 * Base for messages to Unity, serialising the subclass instance to JSON.
 */
package com.prisania.abcplugin.tts.base;

import com.prisania.abcplugin.tts.util.GsonUtil;

public abstract class MsgToUnity {

    public String getMsgData(){
        return GsonUtil.toJson(this);
    }
}
