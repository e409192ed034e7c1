/*
 * Asks the repository for the level list of the SHAKSPERE book level type.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType

private suspend fun loadShakspereBookLevel(viewModel: FmViewModelV6) = viewModel.mRepository.getLevelList(BookLevelType.SHAKSPERE_LEVEL.getLevelId())
