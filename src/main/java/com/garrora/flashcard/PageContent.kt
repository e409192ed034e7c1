/*
 * Pairs a content type with an untyped payload that the activity casts.
 */
package com.garrora.flashcard

data class PageContent(val contentType: ContentType, val content: Any?)
