/*
 * Lets the user pick study weekdays and a book count, then submits them through FlowPlanVM to
 * generate a reading plan. The view animator shows the configuration screen (child 0) until
 * generatePlan switches it to child 1 and calls vm.submitUserPlan. The observer set up in initData
 * receives the result on vm.mLiveData. A PlanData result leads, after a delay, to the plan
 * calendar. Any other result brings back the configuration screen. The two day and count lists are
 * shared by the click handlers, setDefaultData and generatePlan, and are mutated in place so the
 * adapters always see the current items.
 */
package com.garrora.studyflow.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.ReadPlanGenerateEvent
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.sys.NetworkUtil
import com.sylanix.lib_common.utils.sys.ScreenUtil
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrora.studyflow.R
import com.garrora.studyflow.adapter.SelectBookCountAdapter
import com.garrora.studyflow.adapter.SelectTimeAdapter
import com.garrora.studyflow.databinding.FlowActivityGeneratePlanBinding
import com.garrora.studyflow.entity.ConfigPlanEntity
import com.garrora.studyflow.ext.singClick
import com.garrora.studyflow.vm.FlowPlanVM
import com.garrora.studyflow.vm.ResultData
import java.util.Date
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus

class ConfigPlanActivity : UIBaseVBActivity<FlowActivityGeneratePlanBinding, FlowPlanVM>(),
    CustomAdapt {
    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.flow_activity_generate_plan, 1, false)

    /**
     * Day values sent to submitUserPlan, where Monday is 1 through Saturday 6 and Sunday is 0.
     * generatePlan rebuilds it from the selected day items before each submit.
     */
    private val mDays = ArrayList<Int>()
    /**
     * Book count sent with the plan. It starts at 3, which matches the preselected "3本" item.
     */
    private var mStudyNum = 3

    /**
     * The lazy adapter captures mTimeDataList when it is first accessed, so the list must already
     * be assigned. In initView the assignment comes right before `adapter = mSelectTimeAdapter`.
     */
    private val mSelectTimeAdapter: SelectTimeAdapter by lazy {
        SelectTimeAdapter(this, mTimeDataList)
    }

    private val mSelectBookCountAdapter: SelectBookCountAdapter by lazy {
        SelectBookCountAdapter(this, mCountDataList)
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            val mData = PlanConfigEntity.configInstance
            ivBack.singClick {
                finish()
            }
            // Child 0 is the configuration screen and child 1 is shown while a plan is being
            // submitted.
            viewAnimator.displayedChild = 0
            vFirst.apply {
                // Tablets use the pad background and every other device uses the phone background.
                val isTablet = ScreenUtil.isTableDevice(this@ConfigPlanActivity)
                var bgPic = mData?.page_conf?.set_page?.bg_pic_pad
                if (!isTablet) {
                    bgPic = mData?.page_conf?.set_page?.bg_pic
                }
                showPic(ivBackGround, bgPic ?: "", R.mipmap.flow_plan_start_bg)

                showPic(
                    ivGenerate,
                    mData?.page_conf?.set_page?.create_btn_bg,
                    R.mipmap.flow_btn_generate_plan_bg
                )

                showPic(
                    ivUseDefalut,
                    mData?.page_conf?.set_page?.recommend_btn_bg,
                    R.mipmap.flow_bg_use_default
                )

                showPic(
                    ivTimeBg,
                    mData?.page_conf?.set_page?.time_panel_pic,
                    R.mipmap.flow_bg_config_board
                )

                showPic(
                    ivCountBg,
                    mData?.page_conf?.set_page?.number_panel_pic,
                    R.mipmap.flow_bg_config_board
                )


                rvTime.run {
                    // This must run before the next lines touch mSelectTimeAdapter, or its lazy
                    // initializer would read an uninitialized lateinit list.
                    mTimeDataList = ArrayList()
                    layoutManager = GridLayoutManager(this@ConfigPlanActivity, 3)
                    adapter = mSelectTimeAdapter
                    // Selecting a day is always allowed, but deselecting is blocked while three or
                    // fewer days are selected. For example, with the four default days, one
                    // deselect leaves three, and the next deselect only shows the toast.
                    mSelectTimeAdapter.setOnItemClickListener { adapter, view, position ->
                        if (mTimeDataList.filter { it.isSelected }.size <= 3
                            && mTimeDataList[position].isSelected
                        ) {
                            ToastUtil.shortShow(this@ConfigPlanActivity, "为了保证学习效果，请至少选择3天哦")
                        } else {
                            mTimeDataList[position].run {
                                isSelected = !isSelected
                            }
                            adapter?.notifyItemChanged(position)
                        }
                    }
                }

                rvCount.run {
                    mCountDataList = ArrayList()
                    layoutManager = GridLayoutManager(this@ConfigPlanActivity, 2)
                    adapter = mSelectBookCountAdapter
                    // Single choice: tapping an unselected count selects it and clears all others.
                    // Tapping the already selected count changes nothing, so a selection can never
                    // be removed.
                    mSelectBookCountAdapter.setOnItemClickListener { adapter, view, position ->
                        if (!mCountDataList[position].isSelected) {
                            //单选 不能取消
                            mCountDataList.indices.forEach { PositionItem ->
                                mCountDataList[PositionItem].run { isSelected = PositionItem == position }
                            }
                            if (mCountDataList[position].isSelected) {
                                mStudyNum = mCountDataList[position].value
                            }
                        }
                        // A full refresh is used because both the old and the new selection
                        // change.
                        adapter?.notifyDataSetChanged()
                    }
                }
                // Fills both lists only after both adapters are attached, so the notify calls
                // inside reach the grids.
                setDefaultData()
                ivGenerate.singClick {
                    generatePlan()
                }
                // The lists are cleared first because setDefaultData appends; without this the
                // grids would show duplicates. The plan is then submitted with Monday, Friday,
                // Saturday, Sunday and 3 books.
                ivUseDefalut.setOnClickListener {
                    //用默认的
                    mTimeDataList.clear()
                    mCountDataList.clear()
                    setDefaultData()
                    generatePlan()

                }
            }
        }
    }

    /**
     * Only works online; without a network it shows a toast and leaves the screen unchanged. The
     * result is handled by the observer in initData.
     */
    fun generatePlan() {
        if (NetworkUtil.isNetAvailable(AppContext.get())) {
            binding.ivBack.visibility = View.GONE
            binding.viewAnimator.displayedChild = 1
            // Rebuilt in list order from the current selections; the defaults give [1, 5, 6, 0].
            mDays.clear()
            mTimeDataList.filter {
                it.isSelected
            }.forEach {
                mDays.add(it.value)
            }

            // The back button stays hidden until the observer receives a result, which prevents
            // leaving mid-submit.
            vm.submitUserPlan(mDays, mStudyNum)
        } else {
            ToastUtil.show(this, "网络连接失败，请检查网络")
        }
    }

    /**
     * Loads a remote image with Glide, caching the fetched data on disk. A failed load shows the
     * bundled default drawable instead.
     */
    fun showPic(
        imageView: AppCompatImageView,
        imgUrl: String?,
        @DrawableRes defaultDrawable: Int
    ) {
        Glide.with(this@ConfigPlanActivity).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.DATA)
            .error(defaultDrawable).into(imageView)
    }


    /**
     * Registered once with this activity as the lifecycle owner, so results are only delivered
     * while it is started.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // PlanData moves on to the calendar, and other results bring back the first view.
        vm.mLiveData.observe(this) {
            if (it is ResultData.PlanData) {
                try {
                    val endTime = PlanConfigEntity.configInstance?.end_time ?: 0L
                    val diff =
                        Date(endTime).time - Date(
                            PlanConfigEntity.configInstance?.start_time ?: 0L
                        ).time
                    // Integer arithmetic: hours equals diff × 1000 / 24 / 3,600,000, which is
                    // about diff / 86,400. A missing start or end time counts as 0.
                    val diffS = diff * 1000 / 24
                    val hours = diffS / 60 / 60 / 1000
                    //记录行为
                    val helper: StatisticsHelper = StatisticsHelper.getHelper()
                    val map: MutableMap<String, String> = HashMap()
                    // The analytics event carries the plan config id and the derived hours value.
                    map["operationID"] =
                        PlanConfigEntity.configInstance?.id.toString()
                    map["date_type"] = hours.toString()
                    helper.customEventTrack("clockPlanCreated", "打卡计划生成成功", map)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Child 1 stays visible for 2000 ms. Then the event tells listeners to refresh the
                // plan, the calendar route opens and this activity finishes.
                binding.vFirst.ivGenerate.postDelayed({
                    //生成计划 计划---通知打卡目标页刷新打卡计划
                    EventBus.getDefault().post(ReadPlanGenerateEvent())

                    ARouter.getInstance().build("/study/plan_calendar").navigation()
                    finish()
                }, 2000)
            } else {
                // Restores the back button and the configuration screen so the user can retry.
                binding.ivBack.visibility = View.VISIBLE
                binding.viewAnimator.displayedChild = 0
            }
        }

    }

    /**
     * Resets mDays and mStudyNum, then appends seven weekday items and four count items. It does
     * not clear the lists itself, so callers must clear them before calling it again.
     */
    fun setDefaultData() {
        mDays.clear()
        mDays.add(1)
        mDays.add(5)
        mDays.add(6)
        mDays.add(0)
        mStudyNum = 3
        //数据默认逻辑
        mTimeDataList.run {
            add(
                ConfigPlanEntity(
                    "星期一",
                    true,
                    value = 1
                )
            )
            add(
                ConfigPlanEntity(
                    "星期二",
                    value = 2
                )
            )
            add(
                ConfigPlanEntity(
                    "星期三",
                    value = 3
                )
            )

            add(
                ConfigPlanEntity(
                    "星期四",
                    value = 4
                )
            )

            add(
                ConfigPlanEntity(
                    "星期五",
                    true,
                    value = 5
                )
            )

            add(
                ConfigPlanEntity(
                    "星期六",
                    true,
                    value = 6
                )
            )

            add(
                ConfigPlanEntity(
                    "星期天",
                    true,
                    value = 0
                )
            )
        }
        mCountDataList.run {
            add(
                ConfigPlanEntity(
                    "1本",
                    value = 1
                )
            )
            add(
                ConfigPlanEntity(
                    "2本",
                    value = 2
                )
            )
            add(
                ConfigPlanEntity(
                    "3本",
                    true,
                    value = 3
                )
            )

            add(
                ConfigPlanEntity(
                    "4本",
                    value = 4
                )
            )
        }
        // Both adapters share these list objects, so notifying them is enough to redraw the grids.
        mSelectTimeAdapter.notifyDataSetChanged()
        mSelectBookCountAdapter.notifyDataSetChanged()
    }

    lateinit var mTimeDataList: ArrayList<ConfigPlanEntity>
    lateinit var mCountDataList: ArrayList<ConfigPlanEntity>

    /**
     * Used by the AutoSize library: the layout is scaled so the screen width equals 812 dp.
     */
    override fun getSizeInDp(): Float = 812f

    override fun isBaseOnWidth(): Boolean = true
}
