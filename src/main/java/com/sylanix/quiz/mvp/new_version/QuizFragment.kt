/*
 * Runs a book quiz. Questions load into a shared QuizViewModel, a pager with swiping turned off
 * shows one QuizTestFragment per question, and a tab strip marks each question as unanswered,
 * right or wrong. Events from the view model drive navigation: nextIndex moves the pager forward,
 * and scoreData updates one tab and shows the finish button once the test is done. Elapsed time
 * lives in mStartTime and is kept in ACache across pause and resume. The finish button reports the
 * duration and the answers, then hands the question list to the OnQuizFinishListener.
 */
package com.sylanix.quiz.mvp.new_version

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.utils.NewVersionAboutReportManager
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.ClickType
import com.sylanix.lib.widget.bean.TabScoreData
import com.sylanix.lib_common.utils.ACache
import com.sylanix.quiz.R
import com.sylanix.quiz.databinding.QuizMainFragmentLayoutBinding
import com.sylanix.quiz.mvp.data.Answer
import com.sylanix.quiz.mvp.data.BookTestBean
import com.sylanix.quiz.mvp.data.QuizReportReq

class QuizFragment : BaseVBFragment<QuizMainFragmentLayoutBinding>() {

    val vm by lazy {
        ViewModelProvider(this).get(QuizViewModel::class.java)
    }

    private var mQuizFinishListener: OnQuizFinishListener? = null
    /**
     * Each assignment is passed on to the finish listener, including the ones made in initView and
     * onResume, so a listener set later misses the earlier values.
     */
    var mStartTime: Long = 0
        set(value) {
            field = value
            mQuizFinishListener?.onStartTimeChange(value)
        }
    /**
     * Cache key for elapsed milliseconds, scoped to the member and the book, built once on first
     * use.
     */
    private val mLocalReadDuration by lazy {
        "user_${DataManager.getMemberid()}_book_quiz_${mBookId}_duration"
    }

    private val mPlanId by lazy {
        arguments?.getInt("planId", 0)
    }

    private val mNewPlanId by lazy {
        arguments?.getInt("newPlanId", 0)
    }

    /**
     * Falls back to "0" when no bookId is passed; the numeric uses below turn a non-number into 0.
     */
    private val mBookId: String by lazy {
        arguments?.getString("bookId") ?: "0"
    }

    private val mBookCid: String? by lazy { arguments?.getString("bookCid") }

    private val mVersion: Int? by lazy { arguments?.getInt("version", 0) }
    private val mBookSid: String? by lazy { arguments?.getString("bookSid") }


    /* * 是否来自于学习流程,true 是，false 不是 "isFromStudyFlow" */
    private val isFromStudyFlow: Boolean by lazy {
        arguments?.getBoolean("isFromStudyFlow", false) ?: false
    }

    /**
     * The page count follows the view model's list, so the adapter must be notified after each
     * list change; each page receives only its position.
     */
    private val mViewPagerAdapter by lazy {
        object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {

                return vm.bookTestList.value?.list?.size ?: 0
            }

            override fun createFragment(position: Int): QuizTestFragment {
                val fragment = QuizTestFragment()
                fragment.arguments = Bundle().apply {
                    putInt(QuizTestFragment.QUIZ_INDEX, position)
                }
                return fragment
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.quiz_main_fragment_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.viewpager.apply {
            adapter = mViewPagerAdapter
            // With swiping off, pages change only through the setCurrentItem calls in this
            // fragment.
            isUserInputEnabled = false
        }
        // Resets the stored elapsed time so this quiz starts from zero.
        ACache.get(context).put(mLocalReadDuration, 0)


        mStartTime = System.currentTimeMillis()

        binding.btnNext.setNextStageName(getString(R.string.quiz_completion))
        // Reports the book duration and the answers before handing the list to the listener; the
        // button is made visible by the scoreData observer or by showResult.
        binding.btnNext.onceClick {
            reportBook()
            reportAdvance()
            mQuizFinishListener?.onQuizFinish(vm.bookTestList.value)
        }

    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        vm.bookId = mBookId
        vm.bookTestList.observe(this) {
            var index = -1
            // Maps each question to a tab code: -1 when nothing is selected, 153 when the selected
            // answer is correct, 152 otherwise, e.g. [right, unanswered, wrong] gives [153, -1,
            // 152].
            val datas = it?.list?.map {
                val select = vm.getSelectAnswer(it.answerList)
                when {
                    //null 未答
                    select == null -> {
                        -1
                    }
                    //正确
                    select.whetherAnswer == 1 -> {
                        153
                    }
                    //错误
                    else -> {
                        152
                    }
                }
            }?.toMutableList()?.apply {
                // Finds the first unanswered question; for [153, -1, 152] index becomes 1.
                for (i in indices) {
                    if (get(i) == -1) {
                        index = i
                        break
                    }
                }
            }

            binding.tabStarGroup.initNewScoreData(
                TabScoreData.SCORE_TYPE.RIGHT_ERROR,
                datas?.size ?: 0,
                datas,
                ClickType.STUDY_OVER_CLICK
            )
            binding.tabStarGroup.bindViewPage(binding.viewpager, 0)
            // Refreshes the pages after the list changes, then jumps to the first unanswered
            // question when the list is not empty.
            mViewPagerAdapter.notifyDataSetChanged()
            if (!it?.list.isNullOrEmpty()) binding.viewpager.setCurrentItem(index)
        }

        vm.nextIndex.observeInFragment(this) { curIndex ->
            onNextReceive(curIndex)
        }
        // Each result marks one tab by its index; once the view model reports the test finished,
        // the finish button appears.
        vm.scoreData.observe(this) {
            if (it == null) return@observe
            binding.tabStarGroup.setTabScoreDataByTureOrFalse(
                it.index,
                it.isCorrect
            )
            if (isFinishTest()) {
                binding.btnNext.visibility = View.VISIBLE
            }
        }
        // A non-numeric book id is requested as 0.
        vm.getBookTestNew(mBookId.toIntOrNull() ?: 0)
    }

    /**
     * Must run while the fragment is attached to a ComponentActivity, or the cast throws. The type
     * code depends on from_phonics being 1, and the duration is the milliseconds since mStartTime,
     * narrowed to Int.
     */
    fun reportBook() {
        val isPhonics = arguments?.getInt("from_phonics", 0) == 1
        val duration = System.currentTimeMillis() - mStartTime
        NewVersionAboutReportManager.requestReportBook(
            activity as ComponentActivity,
            DataManagerV5.getMemberId(),
            mBookId.toIntOrNull() ?: 0,
            if (isPhonics) 64 else 13,
            duration.toInt()
        ) { }
    }

    fun reportAdvance() {
        val quizdto = QuizReportReq()
        // A non-numeric bookId leaves exerciseId at 0.
        var exerciseId = 0
        try {
            exerciseId = mBookId.toInt()
        } catch (_: Exception) {
        }
        // answer_num counts all questions, not only the answered ones; coin_num is the star score
        // from 0 to 3 given by getStar.
        quizdto.apply {
            book_id = exerciseId
            uid = DataManagerV5.getMemberId()
            open_num = 0
            answer_num = vm.bookTestList.value?.list?.size ?: 0
            content_list = generateQuizReportContent()
            coin_num = getStar()
        }

        vm.uploadQuizReport(quizdto)
    }

    /**
     * Builds one entry per question. Options are lettered by position, e.g. "A cat" and "B dog".
     * true_answer and choice_answer hold the letter of the correct option and of the selected
     * option; if several options match, the later one wins, and if none match the field stays
     * unset.
     */
    private fun generateQuizReportContent(): List<QuizReportReq.ContentListDTO> {
        val list = mutableListOf<QuizReportReq.ContentListDTO>()
        vm.bookTestList.value?.list?.forEach {
            val dto = QuizReportReq.ContentListDTO()
            dto.question = it.stemEnglish
            val answers = mutableListOf<String>()
            it.answerList.forEachIndexed { index, info ->
                val select = ('A' + index)
                val temp = "$select ${info.answer}"
                answers.add(temp)
                if (info.whetherAnswer == 1) dto.true_answer = "$select"
                if (info.selectAnswer == AnswerState.SELECTED) dto.choice_answer = "$select"
            }
            dto.answers = answers
            list.add(dto)
        }

        return list
    }

    override fun onResume() {
        super.onResume()
        // Resumes the timer: with 30000 ms stored, mStartTime becomes now minus 30000, so later
        // durations include the earlier time. If reading or casting the cached value throws,
        // timing restarts from now.
        mStartTime = try {
            val asObject = ACache.get(context).getAsObject(mLocalReadDuration) as Long
            System.currentTimeMillis() - asObject
        } catch (_: Exception) {
            System.currentTimeMillis()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stores the elapsed milliseconds for onResume to restore.
        ACache.get(context).put(mLocalReadDuration, System.currentTimeMillis() - mStartTime)
    }

    override fun onStop() {
        super.onStop()
        vm.stop()
    }

    override fun onDestroy() {
        vm.destroy()
        super.onDestroy()
    }

    /**
     * A finished test goes to showResult. Otherwise the pager scrolls to the next question, and
     * past the last page only a statistics record with the totals is written.
     */
    private fun onNextReceive(currentIndex: Int) {
        if (isFinishTest()) {
            showResult()
            return
        }

        val next = currentIndex + 1
        if (next < mViewPagerAdapter.itemCount) {
            binding.viewpager.setCurrentItem(next, true)
        } else {
            val total = vm.bookTestList.value?.list?.size
            val selectCount = getSelectList()?.size
            StatisticsRecord("quiz onnext, total = $total, and select = $selectCount").write()
        }
    }

    /**
     * In the study flow the user must tap the finish button, which also reports; otherwise the
     * listener is called directly without reporting.
     */
    private fun showResult() {
        if (isFromStudyFlow) {
            binding.btnNext.visibility = View.VISIBLE
        } else
            mQuizFinishListener?.onQuizFinish(vm.bookTestList.value)
    }

    fun getRightList(): List<BookTestBean>? {
        return vm.bookTestList.value?.list?.filter {
            isSelectRight(it.answerList)
        }
    }


    fun isSelectRight(answers: List<Answer>): Boolean {
        // The first option whose state is not NORMAL counts as the choice; an empty list or no
        // choice gives false.
        val select = answers.firstOrNull { it.selectAnswer != AnswerState.NORMAL }
        return select != null && select.whetherAnswer == 1
    }


    fun setOnQuizFinishListener(listener: OnQuizFinishListener) {
        mQuizFinishListener = listener
    }

    fun getSelectList(): List<BookTestBean>? {
        return vm.getSelectList()
    }

    fun isFinishTest(): Boolean = vm.isFinishTest()

    fun getStar(): Int {
        //当前题目数
        var total = 0
        var right = 0
        vm.bookTestList.value?.list?.apply {
            total = size
            right = getRightList()?.size ?: 0
        }
        // Integer star score from 0 to 3: 5 right out of 7 gives 3*5/7 = 2, all right gives 3, and
        // no questions or no right answers give 0.
        return if (right == 0 || total == 0) 0 else 3 * right / total
    }

}
