/*
 * Lets a host show the membership prompt for one list item.
 */
package com.sylanix.library.mvp.phonics

import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean

interface OnShowVipDialog {
    fun showVipDialog(bean: PhonicsListBean)
}
