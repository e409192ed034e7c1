package com.prisania.abcplugin.tts;

final public class R {
    private R() {
    }
}
