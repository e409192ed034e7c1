/*
 * Shows a screen introducing the widgets. Its back button goes back, and opening it records a
 * page-view point tagged with the caller's "entrance" extra.
 */
package com.sylanix.widgets

import android.os.Bundle
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.widgets.databinding.WidgetsActivityWidgetsIntroduceBinding

class WidgetsIntroduceActivity : UIBaseVBActivity<WidgetsActivityWidgetsIntroduceBinding, NoneViewModel>() {

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.widgets_activity_widgets_introduce).apply {
            themeModel = 2
        }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.ucBack.onceClick {
            onBackPressed()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing extra becomes an empty string, so the point always carries the entrance key.
        val entrance = intent.getStringExtra("entrance") ?: ""
        SensorStatisticsHelper.addPoint(SensorPoints.addWidgetsPageView, mapOf("entrance" to entrance))
    }
}
