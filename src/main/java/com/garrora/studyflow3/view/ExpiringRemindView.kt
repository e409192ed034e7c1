/*
 * Inflates the flow_view_expiring_remind layout into itself and shows the days string in its
 * tv_vip_expiring_days text view.
 */
package com.garrora.studyflow3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.garrora.studyflow.R

class ExpiringRemindView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    val vipTextView:TextView
    init{
        inflate(context, R.layout.flow_view_expiring_remind, this)
        vipTextView = findViewById(R.id.tv_vip_expiring_days)
    }

    var days:String = ""
        set(value){
            field = value
            vipTextView.text = value
        }

}
