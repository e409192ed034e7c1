/*
 * Lets the user change their learning level. The screen hosts LevelConfigFragment in a content
 * container and reacts to results from the view model `vm`. `initData` reads the entry source and
 * loads the user's test info. It also observes `submitPlanResult`: each emission may route to the
 * study main page, with the selected level and a sound id, and then closes the screen. The
 * level-test button opens one of two dialogs, and either one can lead to `gotoTest`, which opens
 * the beginner test page. A single lazily created PlayWorker plays guide audio; it is stopped in
 * onPause and onStop and released in onDestroy, and the lifecycle calls are also forwarded to
 * `vm`.
 */
package com.sylanix.learningplan.level

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.LinkJumpHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.LearningLevelFromEnum
import com.sylanix.businesslib.data.RouteBean
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LevelConfigModificationLayoutBinding
import com.sylanix.learningplan.level.fragment.LevelConfigFragment
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt

class LevelConfigModificationActivity : UIBaseVBActivity<LevelConfigModificationLayoutBinding, LevelConfigViewModel>(), CustomAdapt {

    /**
     * Falls back to an empty string when the extra is missing; it is compared with vm.getSelectLevel()
     * to tell whether the level actually changed.
     */
    private val mCurrentLevel : String by lazy {
        intent?.getStringExtra("level_config_key")?:""
    }

    /**
     * Stays NONE until initData reads the "from" extra. NONE is not one of the sources the result
     * observer routes to, so for NONE that observer only finishes the screen.
     */
    private var fromType = LearningLevelFromEnum.NONE.value

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.level_config_modification_layout)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        fromType = intent.getIntExtra("from", LearningLevelFromEnum.NONE.value)
        // The observer reads fromType when each result arrives, not when it is registered.
        vm.submitPlanResult.observe(this) {
            if (fromType == LearningLevelFromEnum.NEW_HOME_PAGE.value ||
                fromType == LearningLevelFromEnum.STUDY_FLOW.value ||
                fromType == LearningLevelFromEnum.H5.value ||
                fromType == LearningLevelFromEnum.USER_CENTER.value
            ) {
                // Routes to the study main page only for the home page, study flow, H5 and user
                // center sources; every other source just finishes.
                ARouter.getInstance()
                    .build("/study/main_page")
                    .withString("dictName", vm.getSelectLevel())
                    .withInt("audioRawId", if (TextUtils.equals(vm.getSelectLevel(), mCurrentLevel)) -1 else R.raw.level_config_swich_success)
                    .navigation()
            }
            // Runs for every result, whether or not navigation happened.
            finish()
        }
        // Fills vm.userTestInfo, which showEnsureDialog checks. Until that info is present, a tap
        // on the test button shows the no-more-chance dialog.
        vm.getUserTestLevel()
        StatisticsHelper.getHelper().customEventTrack("changeLevelPageView", "等级切换页面曝光", HashMap())
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.levelConfigBack.onceClick { finish() }
        binding.ivLevelTest.onceClick {
            SensorStatisticsHelper.addPoint(SensorPoints.levelTestClick)
            showEnsureDialog()
        }
        binding.levelConfigBack.setImageResource(R.mipmap.lib_uikit_ic_back_v5)
        // replace() removes any fragment already in the container before adding this one.
        val levelConfigFragment = LevelConfigFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.level_config_modification_content, levelConfigFragment)
            .commit()
        // The safe cast leaves the margin untouched when the params are not MarginLayoutParams.
        // Reassigning the params is what makes the zeroed top margin take effect.
        val layoutParam = binding.levelConfigModificationContent.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParam?.topMargin = 0
        binding.levelConfigModificationContent.layoutParams = layoutParam
    }

    /**
     * Builds the link as BEGINNER_TEST_LINK, with "?showTest=1" appended when isTest is true. For
     * the report path (isTest false), it logs a click tagged with popName. It then posts true to
     * newerTestAction and opens the link with fullScreen and portrait both set to "1".
     */
    private fun gotoTest(
        isTest: Boolean = false,
        popName: String = ""
    ) {
        var link = BuildConfig.BEGINNER_TEST_LINK
        if (isTest) {
            link += "?showTest=1"
        }
        if (!isTest){
            SensorStatisticsHelper.addPoint(SensorPoints.PopTestReportPageClick, mapOf("PopName" to popName))
        }
        vm.newerTestAction.postValue(true)
        LinkJumpHelper.link(this, RouteBean(0, link).apply {
            params = mutableMapOf<String, String>().apply {
                put("fullScreen", "1")
                put("portrait","1")
            }
        })
    }

    /**
     * The `!= true` check sends both a null userTestInfo and one without a test chance to the
     * no-more-chance dialog.
     */
    private fun showEnsureDialog() {
        if (vm.userTestInfo?.hasTestChance() != true) {
            showNoMoreChanceDialog()
        } else {
            vm.userTestInfo?.let {
                // The guide audio starts before the dialog appears. Every listener callback stops
                // it first, so it never keeps playing after a choice.
                playWorker.play(R.raw.level_begainner_test_guide)
                LevelTestDeclareDialog.showTestDeclareDialog(
                    this,
                    it,
                    object : TestDeclareDialogListener {
                        override fun onCloseClick() {
                            playWorker.stop()
                        }

                        override fun onReportClick() {
                            playWorker.stop()
                            gotoTest(false, "测试说明弹窗")
                        }

                        override fun onTestClick() {
                            playWorker.stop()
                            gotoTest(true)
                        }
                    })
            }
        }
    }

    /**
     * Stops audio when the screen loses the foreground. If no audio ever played, this first access
     * creates the worker.
     */
    override fun onPause() {
        super.onPause()
        playWorker.stop()
    }

    private fun showVipDialog() {
        val builder = DialogV6.Builder()
        val headerConfig = DialogV6.HeaderConfig().apply {
            topRes = com.sylanix.businesslib.R.mipmap.dialogv6_top_vip
        }
        builder.headerConfig = headerConfig
        var popName = "新人入门测购买弹窗"
        builder.titleConfig = DialogV6.TitleConfig().apply {
            text = getString(R.string.level_beginner_test_vip_title)
        }
        builder.contentConfig = DialogV6.ContentConfig().apply {
            content = getString(R.string.level_beginner_test_vip_content)
        }
        val buttonList = ArrayList<DialogV6.ButtonConfig>()
        if (vm.userTestInfo?.hasReport() == true) {
            popName = "过期VIP入门测购买弹窗"
            val button1 = DialogV6.ButtonConfig().apply {
                text = getString(R.string.level_view_test_report)
                backgroundResId = com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal
                clickCallback = {
                    gotoTest(false, "过期VIP入门测购买弹窗")
                }
            }
            buttonList.add(button1)
        }

        val button2 = DialogV6.ButtonConfig().apply {
            text = getString(R.string.learning_plan_buy_vip)
            backgroundResId = com.sylanix.businesslib.R.mipmap.dialogv6_yellow
            clickCallback = {
                RouteDelegate.build("/payment/main")
                    .withInt("fromType", 16)
                    .jump()
                SensorStatisticsHelper.addPoint(SensorPoints.TestToBuyVipPop, mapOf("PopName" to popName))
            }
        }
        buttonList.add(button2)
        builder.buttons = buttonList
        builder.build(this).show()
    }

    /**
     * Offers two buttons. The first opens the study main page without extras and finishes this
     * screen. The second opens the test report through gotoTest(false, ...).
     */
    private fun showNoMoreChanceDialog() {
        val builder = DialogV6.Builder()
        builder.contentConfig = DialogV6.ContentConfig().apply {
            content = getString(R.string.level_test_no_more_chance)
        }
        val buttonList = ArrayList<DialogV6.ButtonConfig>()
        val button1 = DialogV6.ButtonConfig().apply {
            text = getString(R.string.level_goto_read)
            backgroundResId = com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal
            clickCallback = {
                ARouter.getInstance().build("/study/main_page").navigation()
                finish()
            }
        }
        buttonList.add(button1)

        val button2 = DialogV6.ButtonConfig().apply {
            text = getString(R.string.level_view_test_report)
            backgroundResId = com.sylanix.businesslib.R.mipmap.dialogv6_yellow
            clickCallback = {
                gotoTest(false, "测试用完弹窗")
            }
        }
        buttonList.add(button2)
        builder.buttons = buttonList
        builder.build(this).show()
    }


    /**
     * Forwards onStop to vm and stops the audio again. Stopping is repeated after onPause.
     */
    override fun onStop() {
        super.onStop()
        vm.onStop()
        playWorker.stop()
    }


    /**
     * Created on first access and shared by every play and stop call in this screen.
     */
    val playWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.onDestroy()
        // Releases the worker last, after super and vm have handled destruction.
        playWorker.release()
    }

    /**
     * Implements AndroidAutoSize's CustomAdapt: layouts are scaled as if the screen were 812 dp,
     * and isBaseOnWidth returning true applies that size to the width.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
