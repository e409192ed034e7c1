/*
 * Carries one prize's name, URL and numeric type.
 */
package com.garrora.studyflow.plan.data

/**
 * Name and URL default to empty strings, type to null.
 */
data class FinalPrize(val prizeName: String? = "", val prizeUrl: String? = "", val prizeType: Int? = null)
