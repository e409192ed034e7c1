/*
 * Builds the pages of the My Favorite tab, one MyRecentBooks page per picture-book type, in the
 * order the types are given.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import androidx.fragment.app.Fragment
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.view.TabType

class MyFavoriteFragmentContainer : BaseLatestReadFragmentContainer() {
    override fun getTabType(): TabType {
        return TabType.MY_FAVORITE
    }

    override fun createFragments(data: List<PictureBookType>): List<Fragment> {
        val list: MutableList<Fragment> = ArrayList()
        for (type in data) {
            // Flag 1 is passed to every page, which hides the read-only checkbox on those pages
            // and selects the favorite empty-state tips.
            list.add(MyRecentBooks.newInstance(type, 1))
        }
        return list
    }
}
