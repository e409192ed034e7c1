/*
 * Holds the selected picture-book type in a LiveData that callers set and observe; its repository
 * has no members, so nothing here loads data.
 */
package com.sylanix.library.mvp.libraryentrance.vm

import androidx.lifecycle.MutableLiveData
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType

class PictureBookLatestVm : BaseViewModel<PictureBookLatestVm.PictureBookLatestRepo>() {

    val pictureBookType: MutableLiveData<PictureBookType> = MutableLiveData()

    override fun initRepository(): PictureBookLatestRepo = PictureBookLatestRepo()

    inner class PictureBookLatestRepo : BaseRepository() {}
}
