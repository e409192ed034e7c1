package com.sylanix.library.new_version

/**
 * Starts the evaluation once the record permission has been granted.
 */
internal fun WordPreviewFragmentV3.onPermissionGranted() {
    // Evaluation starts as soon as this runs, with no further state check.
    startEvaluate()
}
