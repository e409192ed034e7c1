/*
 * Shows an activity center screen with a list of banner entries and a large image of the selected
 * entry, which opens that entry's link when tapped. Data arrives through
 * ActivityHubViewModel.bannerLiveData after initData calls getBanner. The observer refills
 * dataList, the same list the adapter renders, and adapter.currentSelectPosition records which
 * entry the large image shows. An optional "activityID" intent extra chooses the entry selected on
 * first load.
 */
package com.garrora.studyflow.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager

import com.sylanix.businesslib.LinkJumpHelper
import com.sylanix.businesslib.data.ActiveBean
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.utils.load
import com.sylanix.unity.helper.UnityJumpHelper
import com.alibaba.android.arouter.utils.TextUtils
import com.garrora.studyflow.R
import com.garrora.studyflow.adapter.ActivityHubAdapter
import com.garrora.studyflow.databinding.FlowActivityHubBinding
import com.garrora.studyflow.vm.ActivityHubViewModel

import me.jessyan.autosize.internal.CustomAdapt

class ActivityHub : UIBaseVBActivity<FlowActivityHubBinding, ActivityHubViewModel>(), CustomAdapt {

    /**
     * The adapter holds this same list object, so it is changed in place and never replaced.
     */
    private val dataList = ArrayList<ActiveBean>()

    /**
     * Lazy so the adapter is first built in initView, after binding is available.
     */
    val adapter: ActivityHubAdapter by lazy {
        ActivityHubAdapter(
            this, dataList, binding.rvActivityList
        )
    }


    private val activityID: String? by lazy {
        intent?.getStringExtra("activityID")
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_activity_hub, 2, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.rvActivityList.adapter = adapter
        binding.rvActivityList.layoutManager = LinearLayoutManager(this)
        binding.rvActivityList.animation = null
        // Tapping a row only changes the selection and the large image; the link opens only from
        // the image itself.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.currentSelectPosition = position
            val bean = dataList[position]
            binding.ivBg.load(
                bean.pic2_path,
                R.mipmap.flow_activity_hub_loading_image
            )
            SensorStatisticsHelper.addPoint(
                SensorPoints.activityCenterListClick,
                mapOf("activity_name" to bean.title)
            )
        }

        binding.ivBack.onceClick {
            SensorStatisticsHelper.addPoint(
                SensorPoints.activityCenterSetBackClick
            )
            onBackPressed()
        }

        binding.ivBg.onceClick {
            // Before data arrives the list is empty, and indexing it with currentSelectPosition
            // would fail.
            if (dataList.isEmpty()) return@onceClick
            val bean = dataList[adapter.currentSelectPosition]
            LinkJumpHelper.link(this, bean)
            SensorStatisticsHelper.addPoint(
                SensorPoints.activityCenterImageClick,
                mapOf("activity_name" to bean.title)
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.bannerLiveData.observe(this) {
            if (it == null) {
                showToast("获取banner失败")
                return@observe
            }
            // Clearing and refilling keeps the list object the adapter holds, so
            // notifyDataSetChanged shows the new items.
            dataList.clear()
            dataList.addAll(it.banner_pic)
            adapter.notifyDataSetChanged()
            // Stops here so the code below can safely read dataList[0].
            if (dataList.isEmpty()) return@observe
            if (!TextUtils.isEmpty(activityID)) {
                // For example, if the extra matches the third entry, index is 2: the list scrolls
                // there, selection becomes 2 and that entry's image loads; with no match the first
                // image is shown and the selection is left as it was.
                val index = dataList.indexOfFirst { item -> item.id == activityID }
                if (index != -1) {
                    binding.rvActivityList.scrollToPosition(index)
                    adapter.currentSelectPosition = index
                    binding.ivBg.load(
                        dataList[index].pic2_path,
                        R.mipmap.flow_activity_hub_loading_image
                    )
                } else {
                    // This fallback and the one below load without the placeholder image.
                    binding.ivBg.load(dataList[0].pic2_path)
                }
            } else {
                binding.ivBg.load(dataList[0].pic2_path)
            }
        }
        vm.getBanner()
    }

    override fun onResume() {
        super.onResume()
        UnityJumpHelper.resumeIfNeeds(this)
    }


    /**
     * With isBaseOnWidth returning true, screen sizes are scaled against a design width of 812dp.
     */
    override fun getSizeInDp(): Float = 812f

    override fun isBaseOnWidth(): Boolean = true
}
