/*
 * Hosts the quiz fragment that runs the questions, and handles submission, the result page,
 * leaving and event tracking around it. The fragment receives every launch extra as its arguments.
 * When the fragment reports a finished, non-null quiz list, submitGrade either has the fragment
 * send the book and advance reports or, offline, offers a retry dialog. The fragment's view model
 * then publishes quizReportRes. The observer set in onStart turns that into a jump to the result
 * page when the whole test is done, or into result code 80 carrying the star count. The back key
 * and the back icon share one exit path, which tracks the study end event and, if the test is
 * unfinished, asks the user to stay.
 */
package com.sylanix.quiz.mvp.new_version

import android.content.Intent
import android.os.Bundle
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.dialog.SimpleDialog
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.quiz.databinding.QuizActivityLayoutNewBinding
import com.sylanix.quiz.mvp.StarDataBean
import com.sylanix.quiz.mvp.activity.QuizActivity
import com.sylanix.quiz.mvp.data.Answer
import com.sylanix.quiz.mvp.data.BookTest
import com.sylanix.quiz.mvp.data.BookTestBean
import com.sylanix.quiz.mvp.data.BookTestList
import me.jessyan.autosize.internal.CustomAdapt

class QuizActivityNew: UIBaseVBActivity<QuizActivityLayoutNewBinding, NoneViewModel>(), CustomAdapt {
    private val mPlanId: Int by lazy {
        intent.getIntExtra("planId", 0)
    }
    private val mNewPlanId: Int by lazy { intent.getIntExtra("newPlanId", 0) }
    private val mBookId: String by lazy {
        intent.getStringExtra("bookId") ?: "0"
    }
    private val mBookCid: String? by lazy {
        intent.getStringExtra("bookCid")
    }
    private val mVersion: Int by lazy {
        intent.getIntExtra("version", 0)
    }
    private val mBookSid: String? by lazy {
        intent.getStringExtra("bookSid")
    }
    private val mFrom: String? by lazy {
        intent.getStringExtra("from")
    }

    /**
     * Created on first use, which initView triggers. It gets a copy of all launch extras, and only
     * a non-null finished list leads to a submission.
     */
    private val quizFragment by lazy {
        QuizFragment().also {
            it.arguments= Bundle(intent.extras)
            it.setOnQuizFinishListener(object :OnQuizFinishListener {
                override fun onQuizFinish(quizList: BookTestList?) {
                    if (quizList != null) {
                        // COMMIT_TRY_TYPE means that, when offline, the user gets a retry dialog
                        // instead of the page closing.
                        submitGrade(QuizActivity.COMMIT_TRY_TYPE)
                    }
                }
            })
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return  LayoutConfig(com.sylanix.quiz.R.layout.quiz_activity_layout_new)
    }

    private val mBookLevel: String? by lazy {
        intent.getStringExtra("bookLevel")
    }
    private val mBookTheme: String? by lazy {
        intent.getStringExtra("theme")
    }
    private val mBookName: String? by lazy {
        intent.getStringExtra("bookName")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Puts the fragment into content_container; committing while allowing state loss keeps the
        // call from throwing if the activity state was already saved.
        supportFragmentManager.beginTransaction().replace(com.sylanix.quiz.R.id.content_container,quizFragment).commitAllowingStateLoss()

        // Clicks on the back icon take the same exit path as the system back key.
        binding.ivBack.onceClick(){
            showExitDialogIfNeed()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        reportBookStart()

    }

    override fun onStart() {
        super.onStart()

        // Removing this activity's observers first keeps a repeated onStart from adding a second
        // observer, which would handle one report result twice.
        quizFragment.vm.quizReportRes.removeObservers(this)
        quizFragment.vm.quizReportRes.observe(this) {
            // The star count is read from the fragment when the report result arrives; the emitted
            // value itself is not used.
            val bean=StarDataBean().also {
                it.star=quizFragment.getStar()
            }
            submitQuizGradeSucc(1,bean )
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the one toQuizResult uses to open the result page; its result code is
        // passed on with this activity's own intent before closing.
        if (requestCode == 1) {
            setResult(resultCode, intent)
            finish()

        }
    }

    /**
     * super is not called, so the system back key never closes the page directly and always goes
     * through the exit check.
     */
    override fun onBackPressed() {
        showExitDialogIfNeed()
    }




    ////////////数据提交相关//////////////

    // When offline, COMMIT_FINISH_TYPE leaves the page directly; any other type offers a retry
    // dialog
    fun submitGrade(type: Int) {
        // When online, the fragment sends the book report, then reportPhonicsIfNeed sends the
        // advance report.
        if (NetworkUtils.isConnected()) {
            quizFragment.reportBook()
            reportPhonicsIfNeed()
        } else {
            if (type == QuizActivity.COMMIT_FINISH_TYPE) {
                finish()
            } else {
                netErrorSubmitDataDialog()
            }
        }
    }


    /**
     * The cancel button closes the page without submitting anything.
     */
    private fun netErrorSubmitDataDialog() {
        val simpleDialog: SimpleDialog = SimpleDialog()
        simpleDialog.create(
            this,
            getString(com.sylanix.businesslib.R.string.dilog_net_error_submit_content),
            getString(com.sylanix.businesslib.R.string.dilog_upload_try),
            { submitGrade(QuizActivity.COMMIT_TRY_TYPE) },
            getString(com.sylanix.businesslib.R.string.dilog_upload_cancle),
            { finish() },
            false
        )
        // The dialog cannot be cancelled, so the user must retry or leave. Retrying resubmits with
        // COMMIT_TRY_TYPE, so staying offline brings the dialog back.
        simpleDialog.dialog.setCancelable(false)
        simpleDialog.show()
    }

    /**
     * A question counts as answered only when one of its answers is marked RIGHT or WRONG. Answers
     * that are only SELECTED or NORMAL give false, and so does an empty list.
     */
    private fun hasSelect(answers: List<Answer>): Boolean {
        for (ans in answers) {
            if (ans.state == AnswerState.RIGHT || ans.state == AnswerState.WRONG) {
                return true
            }
        }
        return false
    }

    /**
     * Null data does nothing. A finished test opens the result page; an unfinished one returns
     * result code 80 with the star count in the "star" extra and closes.
     */
    private fun submitQuizGradeSucc(reqCode: Int, data: StarDataBean?) {
        data?.let {
            if (quizFragment.isFinishTest()){
                toQuizResult(it)
            }else{
                val intent=Intent().also {
                    it.putExtra("star",data.star)
                }
                setResult(80, intent)
                finish()

            }
        }
    }

    private fun getTestList(): List<BookTestBean>? {
        // Null until the view model holds a test list; transformQuizInfo then returns an empty
        // list.
        return quizFragment.vm.bookTestList.value?.list
    }

    /////////////测试结果相关/////

    private fun toQuizResult(data: StarDataBean) {
        // intent is nullable-typed here, so a missing value falls back to false when passed to
        // withBoolean.
        val fromQRCode = intent?.getBooleanExtra("fromQRCode", false)
        // Opens the result page with request code 1 and forwards the phonics extras from the
        // launch intent unchanged.
        RouteDelegate.build("/quiz/result")
            .withParcelableArrayList("quizInfo", transformQuizInfo())
            .withString("bookId", mBookId)
            .withInt("version", mVersion)
            .withInt("star", data.star)
            .withBoolean("fromQRCode", fromQRCode ?: false)
            .withInt("activityFrom", getIntent().getIntExtra("activityFrom", 0))
            .withInt("from_phonics", getIntent().getIntExtra("from_phonics", 0))
            .withString(
                "phonics_book_level",
                getIntent().getStringExtra("phonics_book_level")
            )
            .withString(
                "phonics_book_name",
                getIntent().getStringExtra("phonics_book_name")
            )
            .jump(this, 1)
        // Tracking and finish run right after the jump, so this page does not stay beneath the
        // result page.
        quizFragment.vm.handleBind("bookTestFinish", data.star.toString())
        finish()
    }

    /**
     * 转化答题内容，符合老代码中要求的格式
     */
    private fun transformQuizInfo(): java.util.ArrayList<BookTest> {

        val list = getTestList()

        val result = java.util.ArrayList<BookTest>()
        // Builds one BookTest per question in list order. For example, the third question has
        // index 2, and each of its answers gets position 2.
        list?.forEachIndexed { index, it ->
            val test = BookTest()
            test.import_title = it.stemEnglish
            test.translate_title = it.stemChinese
            // Correctness is decided by the fragment from the answer list, while hasSeleted comes
            // from hasSelect.
            test.isRight = quizFragment.isSelectRight(it.answerList)
            test.hasSeleted = hasSelect(it.answerList)
            val tdatas = it.answerList.map { answer ->
                val bean = BookTest.TdataBean()
                // whetherAnswer equal to 1 marks the correct option. The state is stored as its
                // integer code, which AnswerState.fromAnswerState can map back.
                bean.is_answer = answer.whetherAnswer == 1
                bean.position = index
                bean.state = answer.state.state
                answer.answer.let {
                    bean.title = it
                }
                bean
            }

            test.tdata = tdatas
            result.add(test)
        }
        return result
    }


    ////////////phonics相关/////////////
    private fun reportPhonicsIfNeed() {
        val level = getIntent().getIntExtra("from_phonics", 0)
        // Every online submission sends the advance report through the fragment.
        quizFragment.reportAdvance()

    }

    ///////测试点击事件相关////////
    private fun showExitDialogIfNeed() {
        // Elapsed milliseconds since the start time the fragment recorded, later sent as
        // event_timer.
        val l = System.currentTimeMillis() - quizFragment.mStartTime
        // Unfinished: the end event is tracked as soon as the dialog appears, and each dialog
        // button tracks another with its own window name. Finished: a normal end is tracked and
        // the page closes.
        if (!quizFragment.isFinishTest()) {
            showExitDialog()
            reportBookEnd("中途退出", "未完成", "进阶问答_挽留弹窗", l)
        } else {
            reportBookEnd("正常退出", "已完成", "进阶问答", l)
            finish()
        }
    }

    private fun showExitDialog() {
        // Each dialog action sends its own handleBind key with the same label.
        quizFragment.vm.handleBind("quitAlertClick", "趣味测试")
        val builder: DialogV6.Builder = DialogV6.Builder()
        val contentConfigBuilder: DialogV6.ContentConfig = DialogV6.ContentConfig()
        contentConfigBuilder
            .setContent("继续学习，\n可获得更多奖励哦～")
        builder.setContentConfig(contentConfigBuilder)
        val list: MutableList<DialogV6.ButtonConfig> = ArrayList()
        val leftButtonConfigBuilder: DialogV6.ButtonConfig = DialogV6.ButtonConfig()
        leftButtonConfigBuilder.setText("残忍离开")
        leftButtonConfigBuilder.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal)
        // The left button tracks leaving with a fresh elapsed time and closes the page.
        leftButtonConfigBuilder.setClickCallback (){ b: Boolean ->
                quizFragment.vm.handleBind("quitAlertLeaveClick", "趣味测试")
                val l = System.currentTimeMillis() - quizFragment.mStartTime
                reportBookEnd("中途退出", "未完成", "进阶问答_残忍离开", l)
                finish()


            }
        list.add(leftButtonConfigBuilder)
        val rightButtonConfigBuilder: DialogV6.ButtonConfig = DialogV6.ButtonConfig()
        rightButtonConfigBuilder.setText("继续答题")
        rightButtonConfigBuilder.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_yellow)
        // The right button keeps the page open; it only tracks the choice together with the
        // elapsed time.
        rightButtonConfigBuilder.setClickCallback (){ b: Boolean ->
                quizFragment.vm.handleBind("quitAlertGoOnClick", "趣味测试")
                val l = System.currentTimeMillis() - quizFragment.mStartTime
                reportBookEnd("中途退出", "未完成", "进阶问答_继续答题", l)
            }
        list.add(rightButtonConfigBuilder)
        builder.setButtons(list)
        // Closing the dialog only tracks the click, and the quiz goes on.
        builder.setCloseCallback() {
            quizFragment.vm.handleBind("quitAlertCloseClick", "趣味测试")
        }
        builder.build(this).show()
    }

    ///////数据统计方案////////////////////////////////


    /**
     * 1、进入页面曝光   bookStudyStart
     */
    private fun reportBookStart() {
        // Nullable extras such as level, name, theme and entrance go into the map as null values;
        // the window name is fixed for the start event.
        var properties = mapOf(
            "book_id" to mBookId,
            "book_level" to mBookLevel,
            "book_name" to mBookName,
            "book_theme" to mBookTheme,
            "entrance_describe" to mFrom,
            "window_name" to "进阶问答"
        )
        StatisticsHelper.getHelper().customEventTrack("bookStudyStart", "绘本学习开始", properties)
    }

    private fun reportBookEnd(reason: String, status: String, windowName: String, time: Long) {
        // Holds the same book fields as reportBookStart, plus the exit reason, clear status and
        // elapsed milliseconds as text, for example "65000" for 65 seconds.
        val properties = mapOf(
            "book_id" to mBookId,
            "book_level" to mBookLevel,
            "book_name" to mBookName,
            "book_theme" to mBookTheme,
            "entrance_describe" to mFrom,
            "window_name" to windowName,
            "reason" to reason,
            "clear_status" to status,
            "event_timer" to time.toString()
        )
        StatisticsHelper.getHelper().customEventTrack("bookStudyEnd", "绘本学习结束", properties)
    }

    /**
     * Together with isBaseOnWidth returning true, AutoSize scales layouts so that the screen width
     * equals 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812.0f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
