/*
 * Enumerates three task states, declared in the order undo, running, done.
 */
package com.garrora.studyflow.helper.taskmanage;

public enum TaskState {
    STATE_UNDO,
    STATE_RUNNING,
    STATE_DONE
}
