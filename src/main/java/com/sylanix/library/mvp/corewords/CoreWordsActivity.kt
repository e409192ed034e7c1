/*
 * Shows a book's core-word list as a four-column grid and lets the user open follow-read or
 * practice modes, or a single word's details. Startup runs in a fixed order: intent extras are
 * read into fields, views and click handlers are set up, then the presenter is asked for the book
 * details. The presenter reports back through onDataLoadSucc, which fills the shared adapter and
 * shows the best score. The book, plan and cid fields are read again each time a route is built,
 * so clicks always forward the values taken from the intent.
 */
package com.sylanix.library.mvp.corewords

import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.MvpActivity
import com.sylanix.businesslib.view.GridSpaceItemDecoration
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.getDpToPx
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.roundview.RoundTextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.ACache
import com.sylanix.library.R
import com.sylanix.library.di.DiHelper
import com.sylanix.library.mvp.corewords.contract.CoreWordsContract
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.data.Words
import com.sylanix.library.mvp.corewords.presenter.CoreWordsPresenter
import me.jessyan.autosize.internal.CustomAdapt

class CoreWordsActivity : MvpActivity<CoreWordsPresenter>(), CoreWordsContract.View, CustomAdapt {
    override fun initInject() {
        DiHelper.getActivityComponent(activityModule).inject(this)
    }

    override fun onLoginStatusError() {
    }

    override fun getLayout(): Int {
        return R.layout.activity_book_core_words
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        parseIntent()
        initView()
        initData()
        StatisticsHelper.getHelper()
            .customEventTrack("keyWordsPageView", "核心单词页显示", emptyMap())
    }

    private fun parseIntent() {
        // When an extra is missing, each field keeps its own default (-1 or an empty cid). The
        // exception is interact, which falls back to 0 rather than its field default of -1.
        mFromQRCode = intent.getBooleanExtra("fromQRcode",false)
        mBookID = intent.getIntExtra("bookId", mBookID)
        mPlanId = intent.getIntExtra("planId", mPlanId)
        mNewPlanId = intent.getIntExtra("newPlanId", mNewPlanId)
        mCid = intent.getStringExtra("cid") ?: mCid
        interact = intent.getIntExtra("interact", 0)
        bookDetailInfo = intent.getParcelableExtra<BookDetails>("bookInfo")
    }

    private var bookDetailInfo: BookDetails? = null

    private fun initView() {
        findViewById<View>(R.id.iv_back).onceClick {
            onBackPressed()
        }

        // Accessing mAdapter here is what creates the lazy adapter, so the list starts out empty
        // until onDataLoadSucc fills it.
        rvWords = findViewById<RecyclerView>(R.id.rv_words).apply {
            adapter = mAdapter
            addItemDecoration(GridSpaceItemDecoration(4, 15f.getDpToPx(), 10f.getDpToPx()))
        }

        val tvFlowRead = findViewById<View>(R.id.tv_flow_read)
        val tvPractice = findViewById<View>(R.id.tv_practice)

        // Any stored value under this key counts as "seen", so the new badge stays hidden across
        // launches. The practice click stores the value that sets it.
        if (ACache.get(this).get("CoreWordsActivity-tvPractice") != null)
            findViewById<View>(R.id.tv_new).gone()

        tvFlowRead.onceClick {
            // The presenter call runs before the jump and outside the try, so an exception it
            // throws is not caught here.
            mPresenter.addOrRemoveBooksFm(mBookID.toString())
            try {
                StatisticsHelper.getHelper()
                    .customEventTrack("keyWordsFollowTabClick", "核心单词跟读模式入口点击", emptyMap())
                RouteDelegate.build("/library/wordcard_new_version_v2")
                    .withString("from", "核心单词")
                    .withInt("bookId", mBookID)
                    .withInt("planId", mPlanId)
                    .withInt("newPlanId", mNewPlanId)
                    .withString("cid", mCid)
                    .withInt("interact", interact)
                    .withBoolean("scan", mFromQRCode)
                    .withParcelable("bookInfo", bookDetailInfo)
                    .jump()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        tvPractice.onceClick {
            ACache.get(this@CoreWordsActivity).put("CoreWordsActivity-tvPractice", "false")
            findViewById<View>(R.id.tv_new).gone()
            try {
                StatisticsHelper.getHelper()
                    .customEventTrack("keyWordsChallengeTabClick", "核心单词练习模式入口点击", emptyMap())
                RouteDelegate.build("/study/exercise")
                    .withString("from", "核心单词")
                    .withInt("data", 2)
                    .withInt("data_more_1", mBookID)
                    .withInt("data_more_3", 0)
                    .withParcelable("bookInfo", bookDetailInfo)
                    .jump()

                trackFlag = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var mFromQRCode = false

    private fun initData() {
        mPresenter.fetchBookDetails(mBookID, mFromQRCode)
    }

    /**
     * The requestCode is ignored. A null result, or data that is not a BookDetails, leaves the
     * grid and score unchanged.
     */
    override fun onDataLoadSucc(requestCode: Int, data: Any?) {
        data ?: return
        (data as? BookDetails)?.run {
            with(mAdapter) {
                setmDatas(wordsList)
                notifyDataSetChanged()
            }
            // An empty word list gives null, so the score becomes 0. The score view is only shown
            // when at least one word has a maxScore above 0, for example scores 0, 3 and 7 show 7.
            val score = wordsList.maxOfOrNull { it.maxScore } ?: 0
            if (score > 0) {
                with(findViewById<TextView>(R.id.tv_score)!!) {
                    visible()
                    text = score.toString()
                }
            }
        }
    }

    override fun onDataLoadFailed(requestCode: Int, apiException: ApiException?) {
        // Every failure shows the same message, whatever the requestCode or exception.
        showErrorMsg("信息拉取失败，请退出重试。")
    }

    override fun onResume() {
        super.onResume()
        if (trackFlag) {
            trackFlag = false
        }
    }

    override fun getContext(): CoreWordsActivity = this

    /**
     * AutoSize scales the layout against a design width of 812 dp, because isBaseOnWidth returns
     * true.
     */
    override fun getSizeInDp(): Float = 812f

    override fun isBaseOnWidth(): Boolean = true

    private var rvWords: RecyclerView? = null

    private val mAdapter by lazy {
        object : CommonAdapter<Words>(this, R.layout.item_core_word_layout, ArrayList()) {
            override fun convert(holder: ViewHolder, item: Words, position: Int) {
                holder.getView<ImageView>(R.id.iv_picture).load(item.picUrl)
                holder.setText(R.id.tv_word, item.word)
                // Tag views are recycled together with the ViewHolder, so every child is hidden
                // first. Otherwise tags from an earlier word would stay visible.
                holder.getView<LinearLayout>(R.id.layout_tag)!!.run {
                    for (i in 0 until childCount) {
                        getChildAt(i).gone()
                    }
                    if (!item.wordLabelList.isNullOrEmpty()) {
                        val space = 4f.getDpToPx()
                        // Remaining row width after each tag that still fits
                        var tempWidth = width
                        // Labels can only fill the child views that already exist in the layout.
                        // When there are more labels than children, getChildAt returns null and
                        // the extra labels are dropped.
                        item.wordLabelList!!.forEachIndexed { index, wordLabel ->
                            getChildAt(index)?.let { child ->
                                (child as RoundTextView).run {
                                    text = wordLabel.wordLabelName
                                    setTextColor(getSafeColor(wordLabel.fontColor))
                                    delegate.backgroundColor = getSafeColor(wordLabel.backgroundColor)
                                    visible()
                                    val layoutWidth = Layout.getDesiredWidth(getText().toString(), 0, getText().length, paint)
                                    // The tag stays visible only when its text width plus six
                                    // spaces fits in the room that is left. Each kept tag then
                                    // uses up its width plus three spaces. For example, with a 300
                                    // px row and 10 px space, an 80 px tag leaves 190 and a 100 px
                                    // tag leaves 60. A following 50 px tag needs 110, so it is
                                    // hidden, and so is every later tag with any text.
                                    if (!(space * 6 + layoutWidth > tempWidth)) {
                                        tempWidth = tempWidth - layoutWidth.toInt() - space * 3
                                    } else if (tempWidth > 0) {
                                        // A row not yet measured (width 0) hides nothing.
                                        gone()
                                    }
                                }
                            }
                        }
                    }
                }
                holder.itemView.onceClick {
                    // The word id comes from the bound item, while mBookID is read when the item
                    // is clicked.
                    RouteDelegate.build("/library/WordDetails_new_version")
                        .withInt("word_id", item.wordId)
                        .withInt("bookId", mBookID).jump()
                }
            }
        }
    }

    internal fun getSafeColor(colorString: String): Int {
        return try {
            // Color strings that parseColor cannot parse fall back to black, so bad server data
            // cannot crash the binding.
            Color.parseColor(colorString)
        } catch (e: Exception) {
            Color.BLACK
        }
    }

    /**
     * This is internal rather than private because the anonymous adapter reads it from its click
     * handler.
     */
    internal var mBookID = -1
    private var mPlanId = -1
    private var mNewPlanId = -1
    private var mCid = ""
    private var interact = -1

    companion object {
        var trackFlag: Boolean = false
    }

}
