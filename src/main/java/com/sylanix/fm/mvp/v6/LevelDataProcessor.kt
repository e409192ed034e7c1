/*
 * Turns a level-list response into FmLevelBean entries tagged with the given level type and
 * appends them to levelData, selecting any whose name equals the view model's default level.
 */
package com.sylanix.fm.mvp.v6

import android.text.TextUtils

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType
import com.sylanix.fm.mvp.v6.pop.FmLevelBean
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelResp

private class LevelDataProcessor(private val levelData: MutableList<FmLevelBean>,
                                 private val viewModel: FmViewModelV6
) : ((ApiResponse<List<NewBookLevelResp>>, BookLevelType)->Unit) {

    override fun invoke(it: ApiResponse<List<NewBookLevelResp>>, type: BookLevelType) {
        // A failed response adds nothing, and a successful one with null data also adds nothing.
        if (it.isSuccess) {
            it.data?.forEach{

                val cLevel = FmLevelBean()
                cLevel.cid = it.dictCode
                cLevel.levelDesc = it.dictName
                cLevel.isSelected = TextUtils.equals(it.dictName, viewModel.defaultLevel)
                cLevel.level = type
                levelData.add(cLevel)
            }
        }
    }


}
