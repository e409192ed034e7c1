/*
 * Asks the repository for the level list of the Cambridge book level type.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType

private suspend fun loadRainbowBook(viewModel: FmViewModelV6) = viewModel.mRepository.getLevelList(BookLevelType.CAMBRIDGE_LEVEL.getLevelId())
