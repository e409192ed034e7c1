package com.aliyun.player.source;

/** Stand-in for the Aliyun player SDK's definitions (the one the app asks for). */
public enum Definition {
    DEFINITION_AUTO
}
