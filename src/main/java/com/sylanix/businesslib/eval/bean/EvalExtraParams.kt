/*
 * Mutable holder of two course ids, both -1 until set.
 */
package com.sylanix.businesslib.eval.bean

data class EvalExtraParams (
    //课程级别id
    var lowerLevelId:Int = -1,
    //课程分册id
    var bookId:Int = -1
)
