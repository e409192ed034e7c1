package com.garrora.ailab.speech.result;

/**
 * One word as the engine scored it; phone holds its phonemes when the engine sends them.
 */
public class XSScoresModel {
    public String word;
    public int score;
    public Object phone;
}
