package com.garrora.ailab.speech.result;

/**
 * One word of the standard result, with its scores and phonemes.
 */
public class ScoresModel {
    public String word;
    public ScoreModel scores;
    public Object phone;
}
