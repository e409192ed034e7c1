/*
 * Wraps the history entries; list stays null unless one is given.
 */
package com.garrora.studyflow.plan.history.data

data class PlanHistoryListResp(val list: List<PlanHistoryBean>? = null)
