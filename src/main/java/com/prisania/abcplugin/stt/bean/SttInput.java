/*
 * Start request parsed from JSON; SttSdk tags each result it sends back with this id.
 */
package com.prisania.abcplugin.stt.bean;

public class SttInput {
    public String id = "";
}
