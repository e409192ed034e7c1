/*
 * Turns a book list response into show beans, in list order, using the view model's
 * showBeanTransform.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.library.mvp.http.resp.BookListRespV5Wrapper

private fun FmViewModelV6.toRecentShowList(wrapper: BookListRespV5Wrapper?):MutableList<FmItemShowBean>? {
    // A null wrapper or list returns null instead of throwing, and an empty list gives an empty
    // result.
    val bookList = wrapper?.list?: return null
    val showList = mutableListOf<FmItemShowBean>()
    bookList.map { showList.add(showBeanTransform.transform(it)) }
    return showList
}
