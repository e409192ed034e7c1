/*
 * Builds one MyWorksBookListFragment for each given picture book type, in list order, for the
 * my-works tab.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import androidx.fragment.app.Fragment
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.view.TabType

//我的作品
class MyWorksFragmentContainer :
    BaseLatestReadFragmentContainer() {

    override fun getTabType(): TabType = TabType.MY_WORKS

    override fun createFragments(data: List<PictureBookType>): List<Fragment> {
        return data.map {
            MyWorksBookListFragment.newInstance(it)
        }
    }


}
