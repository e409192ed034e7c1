/*
 * Submits a whole stage's results and accepts a policy of any question type.
 */
package com.sylanix.library.uniform

// 关卡数据提交
interface IStageDataSubmitter {
    fun submitStageData(stageDataPolicy: IStageDataPolicy<*>)
}
