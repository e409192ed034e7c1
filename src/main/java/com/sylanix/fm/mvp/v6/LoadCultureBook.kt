/*
 * Asks the repository for the level list of the culture book level type.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType

private suspend fun loadCultureBook(viewModel: FmViewModelV6) = viewModel.mRepository.getLevelList(BookLevelType.CN_CULTURE_LEVEL.getLevelId())
