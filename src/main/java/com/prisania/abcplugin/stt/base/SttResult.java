/*
 * One recognizer output: text, a final-result flag and two audio path strings.
 */
package com.prisania.abcplugin.stt.base;

public class SttResult {
    public String result = "";
    public boolean isLast = false;
    public String audioWav = "";
    public String audioMp3 = "";

}
