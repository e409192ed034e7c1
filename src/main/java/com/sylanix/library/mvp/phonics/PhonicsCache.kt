/*
 * Process-wide mutable map from Int keys to lists of PhonicsListBean, held in a companion object.
 */
package com.sylanix.library.mvp.phonics

import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean

class PhonicsCache {
    companion object {
        val map:MutableMap<Int,List<PhonicsListBean>> = mutableMapOf()
    }

}
