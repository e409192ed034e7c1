/*
 * Appends fixed level entries to levelData: "aa" at cid 3, then letters A to Z at cid 4 to 29,
 * each selected when its description equals the view model's default level.
 */
package com.sylanix.fm.mvp.v6

import android.text.TextUtils

import com.sylanix.fm.mvp.v6.pop.FmLevelBean

private fun fillLevelList(levelData: MutableList<FmLevelBean>, viewModel: FmViewModelV6) {
    val frenchBean = FmLevelBean()
    frenchBean.cid = 3
    frenchBean.levelDesc = "aa"
    frenchBean.isSelected = TextUtils.equals(frenchBean.levelDesc,viewModel.defaultLevel)
    levelData.add(frenchBean)

    // Levels "A".."Z" with cid 4..29
    for (i in 1 until 27){
        val bean = FmLevelBean()
        bean.cid = 3+i
        // i = 1 gives code 65, which is 'A'; i = 26 gives 'Z' with cid 29.
        bean.levelDesc = (i+'A'.code-1).toChar().toString()
        bean.isSelected = TextUtils.equals(bean.levelDesc,viewModel.defaultLevel)
        levelData.add(bean)
    }
}
