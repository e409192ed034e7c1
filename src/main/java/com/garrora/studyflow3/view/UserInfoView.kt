/*
 * Inflates the flow_view_user_info layout into this FrameLayout and exposes its avatar, VIP tag,
 * coin, level and remind views as fields. Callers set their content directly through those fields.
 * It adds no state or behaviour beyond the lookups.
 */
package com.garrora.studyflow3.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrora.studyflow.R

class UserInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val vipTagImageView: ImageView
    val avatarImageView: ImageView
    val coinNumberTextView: TextView
    val avatarBgView: View
    val coinBgView: View

    val levelTextView: TextView
    val levelBgView: View

    val remindView: View

    /**
     * The lookups run right after inflate and must each find their id in that layout, because
     * every field is a non-null view.
     */
    init {
        inflate(context, R.layout.flow_view_user_info, this)
        vipTagImageView = findViewById(R.id.iv_vip_tag)
        avatarImageView = findViewById(R.id.iv_avatar)
        coinNumberTextView = findViewById(R.id.tv_user_coin)
        avatarBgView = findViewById(R.id.v_avatar_bg)
        coinBgView = findViewById(R.id.v_user_coin_bg)

        levelTextView = findViewById(R.id.tv_level)
        levelBgView = findViewById(R.id.v_level_bg)

        remindView = findViewById(R.id.v_remind)
    }
}
