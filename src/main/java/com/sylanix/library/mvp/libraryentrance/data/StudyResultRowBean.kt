/*
 * Holds one row of study result work entries; the row starts out empty.
 */
package com.sylanix.library.mvp.libraryentrance.data

import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes

class StudyResultRowBean {
    var rowData = arrayListOf<WorksListRes.Data>()
}
