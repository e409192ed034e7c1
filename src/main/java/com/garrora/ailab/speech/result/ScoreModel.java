package com.garrora.ailab.speech.result;

/**
 * The scores of one word.
 */
public class ScoreModel {
    public int pronunciation;
}
