/*
 * Response wrapper that holds a nullable list of picture book entries.
 */
package com.sylanix.library.mvp.phonics.new_version.study_list.data

class PhonicsListRespBean {
    var list: List<PhonicsListBean>? = null
}
