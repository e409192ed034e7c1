/*
 * With the default values, status, levels, themes and name are all unset, so matchBook applies no
 * restriction from them.
 */
package com.sylanix.businesslib.data.bookcache

data class BookListReqV5(var uid: Int = 0, var status: Int = 0,var lower_level: List<Int> ?= null, var themes: List<Int> ?= null, var theme: Int ?= null, var sort: Int = 0, var favourite: Int = 0, var book_name: String = "", var ab_non_vip: Int = 2, var ab_high_read : Int = 1)
