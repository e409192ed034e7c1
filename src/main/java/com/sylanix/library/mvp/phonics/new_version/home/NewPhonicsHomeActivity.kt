/*
 * Shows the phonics home screen: a vertical list of category cards built by hand from the view
 * model's sorted categories, plus back, shop and print buttons. initData starts loading with the
 * category request. A non-empty category result then asks for reading counts, and each book-list
 * result redraws the cards. onStart asks for categories again while none are held, and otherwise
 * refreshes the counts so progress is current on return.
 */
package com.sylanix.library.mvp.phonics.new_version.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MainThread
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.library.R
import com.sylanix.library.databinding.PhonicsHomeLayoutBinding
import com.sylanix.library.mvp.phonics.home.data.PhonicsCid
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean
import com.sylanix.library.mvp.phonics.new_version.home.viewmodel.NewHomePhonicsViewModel
import com.sylanix.library.mvp.print.PrintTracker
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt

class NewPhonicsHomeActivity : UIBaseVBActivity<PhonicsHomeLayoutBinding, NewHomePhonicsViewModel>(),
    CustomAdapt {
    /**
     * Maps a category id to its card icon; ids not listed here keep the image that the item layout
     * defines.
     */
    private val resMap: Map<Int, Int> by lazy {
        mapOf(
            PhonicsCid.ZRPD_BASE.value to R.mipmap.phonics_base_icon,
            PhonicsCid.ZRPD_FREQUENT.value to R.mipmap.phonics_high_words,
            PhonicsCid.ZRPD_READING.value to R.mipmap.phonics_reading_icon,
        )
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.phonics_home_layout)
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.phonicsBack.onceClick {
            finish()
        }
        binding.svgShop.onceClick {
            vm.toPhonicsPayPage()
        }
        // The click is tracked before the network check, so it is counted even offline; without a
        // connection only a toast appears and the print route is not opened.
        binding.phonicsPrinter.onceClick {
            PrintTracker.trackPhonicsClickprintpdf()
            if (!NetworkUtils.isConnected()) {
                ToastUtil.show(this, "网络连接超时，请检查网络")
                return@onceClick
            }
            ARouter.getInstance()
                .build("/library/print/home")
                .navigation()
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A null or empty result still draws cards from getPhonicsSort, with no counts request; a
        // non-empty result shows the print button and requests reading counts, and their arrival
        // through bookList is what draws the cards.
        vm.homeList.observe(this) { data ->
            if (data.isNullOrEmpty()) {
                updateItems()
            } else {
                binding.phonicsPrinter.visible()
                vm.getBookList_2() //获取阅读量
            }
        }
        vm.bookList.observe(this) {
            createItems()
        }
        vm.getPhonicsCat()

        StatisticsHelper.getHelper().customEventTrack(
            "phonicsPageView",
            "自然拼读首页浏览",
            emptyMap()
        )
    }

    override fun onStart() {
        super.onStart()
        // No value yet means the categories never loaded, so they are requested; otherwise only
        // the read counts are fetched again.
        if (vm.homeList.value == null) {
            vm.getPhonicsCat()
        } else {
            vm.getBookList_2() //获取阅读量
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @MainThread
    private fun updateItems() {
        if (binding.phonicsItems.childCount > 0) {
            binding.phonicsItems.removeAllViews()
        }
        createItems()
    }

    @MainThread
    private fun createItems() {
        addToLinearLayout(vm.getPhonicsSort())
    }

    /**
     * Clears the container first, so a null or empty list leaves it empty instead of keeping old
     * cards; each card carries its bean as the view tag for the shared click listener.
     */
    private fun addToLinearLayout(list: List<PhonicsHomeBean>?) {
        binding.phonicsItems.removeAllViews()
        list?.takeIf { it.isNotEmpty() }?.forEach { data ->
            val innerView = LayoutInflater.from(this)
                .inflate(R.layout.phonics_home_item, binding.phonicsItems, false)
            val image = innerView.findViewById<ImageView>(R.id.icon)
            val name = innerView.findViewById<TextView>(R.id.name)
            val nameEN = innerView.findViewById<TextView>(R.id.name_english)
            val counts = innerView.findViewById<TextView>(R.id.counts)
            val level = innerView.findViewById<TextView>(R.id.level)
            level.text = data.level
            val res = resMap[data.id.toInt()]
            if (res != null) {
                image.setImageResource(res)
            }
            name.text = data.cat_name
            nameEN.text = data.en_name
            // Shows progress as read over total, e.g. readNum 3 and bookNum 10 give "3/10".
            counts.text = "${data.readNum}/${data.bookNum}"
            innerView.tag = data
            innerView.onceClick(mOnItemClickImpl)
            binding.phonicsItems.addView(innerView)
        }
    }


    /**
     * AndroidAutoSize scales this screen from a design width of 812 dp.
     */
    override fun getSizeInDp(): Float = 812F
    override fun isBaseOnWidth(): Boolean = true


    /**
     * Reads the bean back from the tag set in addToLinearLayout and opens that category's list,
     * with the id narrowed to Int.
     */
    private val mOnItemClickImpl = View.OnClickListener { v ->
        val tag = v?.tag
        if (v != null && tag is PhonicsHomeBean) { //进入列表页面
            vm.toListPage(this, tag.id.toInt(), tag.cat_name)
        }
    }

}
