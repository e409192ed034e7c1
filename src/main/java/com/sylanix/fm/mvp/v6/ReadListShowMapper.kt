/*
 * Turns a book list response into show beans, in list order, using the view model's
 * showBeanTransform.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.library.mvp.http.resp.BookListRespV5Wrapper

private fun FmViewModelV6.toReadShowList(wrapper: BookListRespV5Wrapper?) : MutableList<FmItemShowBean> {
    // The double-bang assertion throws NullPointerException if the wrapper or its list is null, so
    // callers must pass a populated response.
    val bookList = wrapper?.list!!
    val showList = mutableListOf<FmItemShowBean>()
    bookList.map { showList.add(showBeanTransform.transform(it)) }
    return showList
}
