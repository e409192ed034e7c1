/*
 * Stage fragment base holding the collaborators a stage works with. All four stay null until the
 * code that creates the fragment assigns them.
 */
package com.sylanix.library.uniform

import androidx.databinding.ViewDataBinding

import com.sylanix.ktx.base.BaseVBFragment

/**
 * 关卡的基类
 */
abstract class BaseStageFragment<T, VB: ViewDataBinding> : BaseVBFragment<VB>() {

    var stageDataPolicy: IStageDataPolicy<T>? = null
    var challengeType: ChallengeType? = null
    var evaluator: IContentEvaluator? = null
    // 数据提交
    var stageDataSubmitter: IStageDataSubmitter? = null
}
