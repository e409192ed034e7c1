/*
 * Wraps an optional list of area records; the list defaults to null.
 */
package com.sylanix.businesslib.data

data class AreaList(
    val list: List<AreaBean>? = null
)
