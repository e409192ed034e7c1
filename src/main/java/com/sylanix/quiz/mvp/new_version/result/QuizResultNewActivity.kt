/*
 * Shows the end-of-quiz result screen. It reads the quiz items, book id and star count from the
 * launching Intent, lists the items in a horizontal RecyclerView, and writes a right/total ratio
 * whose label is tinted orange. Two SVGA animations from assets start once they are decoded. The
 * star and coin views appear only when the star count is positive. Tapping an item opens
 * QuizResultDialog for it, retry reopens the quiz for the same book and closes this screen, and
 * the finish area just closes it.
 */
package com.sylanix.quiz.mvp.new_version.result

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.quiz.R
import com.sylanix.quiz.databinding.QuizResultLayoutNewBinding
import com.sylanix.quiz.mvp.data.BookTest
import com.alibaba.android.arouter.launcher.ARouter
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import me.jessyan.autosize.internal.CustomAdapt

/**
 * （测试结束）结果页面展示 - 新样式
 */
class QuizResultNewActivity : UIBaseVBActivity<QuizResultLayoutNewBinding, NoneViewModel>(),CustomAdapt {

    private val svgaParser by lazy { SVGAParser.shareParser() }

    /**
     * Null when the Intent has no "quizInfo" list; the adapter then receives null and the rate
     * reads 0/0.
     */
    private val mQuizTestList: ArrayList<BookTest>? by lazy {
        intent.getParcelableArrayListExtra("quizInfo")
    }
    private val mBookId: String? by lazy {
        intent.getStringExtra("bookId")
    }
    /**
     * 获取星星数量
     */
    private val mStar: Int by lazy {
        // Defaults to 0 when the extra is absent, which hides both the star and coin views in
        // initView.
        intent.getIntExtra("star", 0)
    }

    /**
     * First created when initView assigns it to the RecyclerView, with the item click listener
     * already attached before initData submits the list.
     */
    private val mAdapter: QuizResultAdapter by lazy {
        QuizResultAdapter().apply {
            setOnItemClickListener(mOnItemClickListener)
        }
    }

    private val mOnItemClickListener by lazy {
        object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {
                onItemClick(position)
            }
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.quiz_result_layout_new)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        /**
         * 背景效果
         */
        parseSvga("svga/share/share_background.svga",binding.bgSvga)

        /**
         * 主体效果
         */
        parseSvga("svga/flow_ai_task_complation_enter.svga",binding.mainSvga)

        binding.answerResult.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@QuizResultNewActivity, RecyclerView.HORIZONTAL, false)
            val dp15 = 15.dpToPx
            // The first item gets no left offset and every later one gets 15dp, so gaps fall only
            // between items.
            addItemDecorationOffsets { outRect, view, parent, state ->
                outRect.left = if (parent.getChildAdapterPosition(view) == 0) 0 else dp15
            }
        }

        // For example, 3 right answers out of 5 items gives 正确率3/5.
        binding.resultRate.text = getRightRate()

        /**
         * 顶部：有星星时展示星星和金币数量
         */
        if (mStar > 0) {
            binding.resultStar.run {
                text = "X$mStar"
                visible()
            }
            binding.resultCoin.run {
                visible()
            }
        } else {
            binding.resultStar.gone()
            binding.resultCoin.gone()
        }

        binding.finishLayout.onceClick {
            finish()
        }

        binding.retryBtn.onceClick {
            // Opens the quiz for the same book with an empty bookCid, both plan ids 0 and version
            // 1. It then finishes, so this result screen does not stay under the new quiz.
            ARouter.getInstance().build("/quiz/quizactivity")
                .withString("bookId", mBookId)
                .withString("bookCid", "")
                .withInt("planId", 0)
                .withInt("newPlanId", 0)
                .withInt("version", 1)
                .navigation()

            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        mAdapter.submitList(mQuizTestList)
    }

    /**
     * 点击某个小框展示弹窗
     */
    fun onItemClick(position:Int){
        // When this returns null, no dialog is shown.
        val dataBean = mAdapter.getItemByPosition(position)
        dataBean?.let {
            QuizResultDialog.Builder().run {
                setTestDataBean(it)
                build(this@QuizResultNewActivity)
            }.also {
                it.show()
            }
        }
    }

    /**
     * svga动画配置
     */
    private fun parseSvga(svgaName:String,svgaImageView: SVGAImageView){
        // Decoding is asynchronous, and the view only gets its video and starts playing in
        // onComplete. onError is empty, so a failed decode leaves that view without animation.
        svgaParser.decodeFromAssets(
            svgaName,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImageView.also {
                        it.setVideoItem(videoItem)
                        it.startAnimation()
                    }
                }

                override fun onError() {
                }
            }
        )
    }


    private fun getRightList(): List<BookTest>?{
        // Null when the quiz list is null; otherwise the items whose isRight is true.
        return mQuizTestList?.filter { it.isRight }
    }


    /**
     * 获取自定义带样式的String
     */
    private fun getRightRate():SpannableString{
        val area = SpannableString("正确率${getRightList()?.size ?: 0}/${mQuizTestList?.size ?: 0}").also {
            // Range 0 to 3 covers exactly the three label characters, so only 正确率 is orange and
            // the counts keep the default color.
            it.setSpan(ForegroundColorSpan(Color.parseColor("#F08E0E")),0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return area
    }

    /**
     * Tells AutoSize to scale layouts against an 812dp design size, measured along the width
     * because isBaseOnWidth returns true.
     */
    override fun getSizeInDp(): Float = 812f
    override fun isBaseOnWidth(): Boolean = true
}
