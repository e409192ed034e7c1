/*
 * Interface for native code to send messages into Unity, either as a typed message or as a direct
 * UnitySendMessage call.
 */
package com.sylanix.unity.local.protocol;

/**
 * 原生给unity发消息的接口
 */
public interface IMessageToUnity {
    void onMessageToUnityProcess(int msgType, String data);

    /**
     * 直接调用unityPlayer的UnitySendMessage接口，直接携带params
     */
    void onMessageToUnityPlayer(String gameObjectName, String methodName, String data );
}
