package com.sylanix.businesslib.taskreport.req

/** Body of the task report: who ([uid]) did which task behaviour ([behavior_id]). */
data class TaskReportReq(
    var uid: Int = 0,
    var behavior_id: Int = 0
)
