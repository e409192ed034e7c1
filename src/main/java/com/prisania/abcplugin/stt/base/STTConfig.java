/*
 * Recognition settings parsed from JSON. getIntVadEos parses vadEos to an int and returns 2000
 * when it is null or not numeric.
 */
package com.prisania.abcplugin.stt.base;

public class STTConfig {
    public String AppId;
    public String vadEos;
    public String vadBos;

    public String sampleRate;
    public String language;

    public int getIntVadEos() {
        int eos;
        try {
            eos = Integer.parseInt(vadEos);
        } catch (Exception e) {
            e.printStackTrace();
            eos = 2000;
        }
        return eos;
    }
}
