/*
 * Request body of three integers; ab_study_flow3 defaults to 1, others 0.
 */
package com.garrora.studyflow.entity

data class WashReportReq (
        var uid: Int = 0,
        var ab_group: Int = 0,
        var ab_study_flow3 : Int = 1
)
