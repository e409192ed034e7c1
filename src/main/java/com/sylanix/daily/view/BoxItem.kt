/*
 * Immutable holder pairing a box's fraction and stage with its rewards.
 */
package com.sylanix.daily.view

import com.sylanix.daily.api.bean.Reward

class BoxItem(val fraction: Float, val type: Int, val id: Int, val stageNum: Int, val rewardList: List<Reward>)
