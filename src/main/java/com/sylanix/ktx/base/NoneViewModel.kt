/*
 * Concrete view model whose initRepository returns a new plain BaseRepository.
 */
package com.sylanix.ktx.base

import com.sylanix.ktx.repository.BaseRepository

class NoneViewModel : BaseViewModel<BaseRepository>(){
    override fun initRepository(): BaseRepository = BaseRepository()
}
