/*
 * Pairs a tab position with a boolean score for that item.
 */
package com.garrora.studyflow3.exercise

data class TabItemScore(val position: Int, val score: Boolean)
