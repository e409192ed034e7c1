/*
 * Holds an award image and name, both nullable and defaulting to empty.
 */
package com.garrora.studyflow.entity

data class ResultAwardBean constructor(
    val img: String? = "",
    val awardName: String? = ""
)
