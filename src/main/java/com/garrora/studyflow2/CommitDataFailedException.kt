/*
 * Exception carrying a message and, optionally, its underlying cause.
 */
package com.garrora.studyflow2

class CommitDataFailedException : Exception {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
