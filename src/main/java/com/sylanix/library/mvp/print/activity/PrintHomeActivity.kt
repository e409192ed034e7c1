/*
 * Home screen with two print options: one button only asks the shared view model for data, and the
 * preview opens later from the dataLiveData observer set up in initData; the other button opens
 * the phonics list screen. The observer stays registered for the activity's lifecycle, so the
 * preview opens on each valid emission rather than once per screen. Screen adaptation uses an 812
 * base that is measured against height, not width.
 */
package com.sylanix.library.mvp.print.activity

import android.os.Bundle
import com.sylanix.businesslib.ForceHorizontalCustomAdapt
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.ChannelUtils
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityPrintHomeBinding
import com.sylanix.library.mvp.print.PrintTracker
import com.sylanix.library.mvp.print.vm.PrintPhonicsListViewModel

class PrintHomeActivity : UIBaseVBActivity<ActivityPrintHomeBinding, PrintPhonicsListViewModel>(),
    ForceHorizontalCustomAdapt {

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.activity_print_home)

    private val isSeeWo: Boolean by lazy {
        ChannelUtils.getChannelName(AppContext.get()) == "seewo"
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.apply {
            btnBack.onceClick {
                finish()
            }
            // Tapping starts the load only; the path check and navigation happen in the observer
            // below.
            llWord.onceClick {
                PrintTracker.trackPhonicsClickprinttype("字母描摹")
                vm.getData()
            }
            llPhonics.onceClick {
                PrintPhonicsListActivity.start(this@PrintHomeActivity)
                PrintTracker.trackPhonicsClickprinttype("单词描摹")
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        vm.dataLiveData.observe(this) {
            val path = it?.alphabetCopying
            // Both a null result and a null or empty alphabetCopying path show the retry toast and
            // open nothing.
            if (path.isNullOrEmpty()) {
                ToastUtil.show(this, "获取数据失败，请重试")
                return@observe
            }
            PrintPreviewActivity.start(this, path)
        }

    }

    override fun getSizeInDpNormal(): Float {
        return 812f
    }

    /**
     * Together with the 812 returned above, this makes adaptation follow height.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
