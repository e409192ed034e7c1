/*
 * Pairs completeCount with totalCount, both zero by default, readable as text via msgData.
 */
package com.sylanix.unity.message.other

import com.sylanix.unity.message.common.MsgToUnity

data class OssProgress(
    var completeCount:Int = 0,
    var totalCount : Int = 0
): MsgToUnity(){
}
