/*
 * The three display states a recording view switches between through its state property.
 */
package com.sylanix.lib.widget.recording

enum class RecordingState {

    PREPARING,

    RECORDING,

    IDEA
}
