/*
 * Maps each book in the wrapper's list through the view model's show-bean transform into a mutable
 * list; a null wrapper or list yields null.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.library.mvp.http.resp.BookListRespV5Wrapper

private fun transformBookList(
        wrapper: BookListRespV5Wrapper?,
        viewModel: FmViewModelV6): MutableList<FmItemShowBean>? {
    return wrapper?.list?.map { viewModel.showBeanTransform.transform(it) }?.toMutableList()
}
