/*
 * This login strategy uses the "a" login layout. Under the new UI its logo is always the bundled
 * image; otherwise the logo is loaded from the given URL with Glide.
 */
package com.sylanix.model.login.mvp

import android.text.TextUtils
import android.widget.ImageView
import com.sylanix.model.login.R
import com.bumptech.glide.Glide

class AbtestLoginStrategy : INewLoginStrategy {

    override fun getLoginLayoutId(): Int {
        return R.layout.activity_login_new_a
    }

    override fun loadImageByUrl(imageView: ImageView?, url: String?) {
        imageView?.apply {
            if (isNewLogin()) {
                setImageResource(R.mipmap.f_logo_a)
            } else if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).error(R.mipmap.f_logo_a).into(this)
            }
        }
    }
}
