package com.prisania.abcplugin.stt;

public final class R {

    private R() {
    }
}
