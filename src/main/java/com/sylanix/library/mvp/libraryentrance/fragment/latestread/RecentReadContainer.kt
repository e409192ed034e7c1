/*
 * Builds the child fragments of the recent-read tab, one per PictureBookType in the order given.
 * Phonics and CompanionRead get their own fragments, and every other type gets a MyRecentBooks
 * instance.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import androidx.fragment.app.Fragment

import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.view.TabType

class RecentReadContainer : BaseLatestReadFragmentContainer() {

    override fun getTabType() = TabType.RECENT_READ
    override fun createFragments(data: List<PictureBookType>): List<Fragment> {
        // The result keeps the length and order of data, and a repeated type yields a repeated
        // fragment.
        val list = mutableListOf<Fragment>()
        data.forEach {
            when(it){
                PictureBookType.Phonics -> list.add(PhonicsListRecentReadFragment())
                PictureBookType.CompanionRead -> list.add(AiAnimationRecentReadFragment())
                else -> list.add(MyRecentBooks.newInstance(it, 2))
            }
        }
        return list
    }

}
