package com.garrora.ailab.speech.result;

import java.util.List;

/**
 * The engine's scores: overall, pronunciation and integrity (0-100), and one entry per word.
 */
public class XSResult {
    public int overall;
    public int pron;
    public int integrity;
    public List<XSScoresModel> details;
}
