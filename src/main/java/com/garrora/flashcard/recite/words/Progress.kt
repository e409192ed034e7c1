/*
 * Snapshot of a stage's total items, completed count, name and type.
 */
package com.garrora.flashcard.recite.words

data class Progress(val total: Int, val progress: Int, val stageName: String, val stageType: StageType)
