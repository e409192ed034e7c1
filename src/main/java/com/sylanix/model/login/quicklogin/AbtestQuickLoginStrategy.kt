/*
 * Supplies the quick-login layout and logo, using a bundled logo when isNewLogin() is true, else a
 * URL.
 */
package com.sylanix.model.login.quicklogin

import android.text.TextUtils
import android.widget.ImageView
import com.sylanix.model.login.R
import com.bumptech.glide.Glide

class AbtestQuickLoginStrategy : IQuickLoginStrategy {

    override fun getLoginLayoutId(): Int
        = R.layout.activity_quick_login_new_a

    override fun loadImageByUrl(imageView: ImageView?, url: String?) {
        imageView?.apply {
            if (isNewLogin()) {
                setImageResource(R.mipmap.f_logo_a)
            } else if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url)
                    .error(R.mipmap.log_raz_quick_default)
                    .into(this)
            }
        }
    }
}
