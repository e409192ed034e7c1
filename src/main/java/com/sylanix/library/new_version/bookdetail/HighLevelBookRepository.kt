package com.sylanix.library.new_version.bookdetail

import com.sylanix.ktx.repository.BaseNetRepository
import com.sylanix.library.new_version.api.ApiService

/**
 * 高级绘本的业务处理
 */
class HighLevelBookRepository : BaseNetRepository<ApiService>() {

}
