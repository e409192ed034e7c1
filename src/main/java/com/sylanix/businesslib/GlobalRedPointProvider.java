/*
 * Holds one process-wide feedback count in a lazily created shared instance. Callers store it with
 * setFeedback and read it back with getFeedback.
 */
package com.sylanix.businesslib;

public class GlobalRedPointProvider {
    private static GlobalRedPointProvider instance;
    private int feedback;

    public static GlobalRedPointProvider getInstance() {
        if (instance == null) {
            instance = new GlobalRedPointProvider();
        }
        return instance;
    }

    public int getFeedback() {
        return feedback;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }
}
