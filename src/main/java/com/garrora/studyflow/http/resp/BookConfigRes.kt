/*
 * Holds a serializable response listing book configuration entries, each with a book count, dict
 * code, dict name and id; every field is nullable and defaults to null.
 */
package com.garrora.studyflow.http.resp

import java.io.Serializable
import java.util.ArrayList

data class BookConfigRes(
    var list: ArrayList<Data>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    data class Data(
        var bookNum: Int? = null,
        var dictCode: Int? = null,
        var dictName: String? = null,
        var id: Int? = null
    ):Serializable{
        companion object {
            private const val serialVersionUID = 2L
        }
    }
}
