/*
 * Read-only holder of selected words, content and a share link; equality is by identity.
 */
package com.garrora.flashcard.ai.data

class AiShareBean(
    val selectWords: String,
    val content: String,
    val aiShareLink:String,
)
