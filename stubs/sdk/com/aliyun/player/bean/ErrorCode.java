package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK's error codes (the one the stand-in reports). */
public enum ErrorCode {
    ERROR_SERVER_VOD_UNKNOWN
}
