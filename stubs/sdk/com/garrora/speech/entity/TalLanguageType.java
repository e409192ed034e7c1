/*
 * Stand-in for the TAL speech-evaluation SDK (com.garrora.speech), which is not served by any
 * Maven repository. Only the members the app calls are here.
 */
package com.garrora.speech.entity;

public enum TalLanguageType {
    LANG_TYPE_EN, LANG_TYPE_CN
}
