/*
 * Adds two default background resource IDs to the login strategy; each re-evaluates isNewLogin()
 * on every read to pick its drawable.
 */
package com.sylanix.model.login.quicklogin

import com.sylanix.model.login.R
import com.sylanix.model.login.mvp.ILoginStrategy

interface IQuickLoginStrategy : ILoginStrategy {
    val quickLoginBgResId: Int
        get() = if (isNewLogin()) R.mipmap.btn_mainbutton_small else R.mipmap.login_btn_bg

    val quickOtherBgResId: Int
        get() = if (isNewLogin()) R.drawable.quick_login_other_bg else R.drawable.shape_full_round25_white_bg
}
