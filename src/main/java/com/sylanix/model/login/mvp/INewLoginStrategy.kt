/*
 * Adds the view stub layout choice: "a" under the new UI, otherwise "b".
 */
package com.sylanix.model.login.mvp

import com.sylanix.model.login.R

interface INewLoginStrategy : ILoginStrategy {

    fun getViewStubLayoutId(): Int {
        return if (isNewLogin()) R.layout.layout_login_a else R.layout.layout_login_b
    }
}
