/*
 * Shows the parent–child interaction game entrances for one book and routes to either the word
 * game or the sentence game. Book details and a list of page JSON strings arrive as intent extras.
 * The pages are parsed locally, while the word list is fetched through InteractionVM when topic is
 * 1. Both lists live in activity fields that the LiveData observers replace whole, and each
 * replacement reruns showNoGamesLayout, which switches between the game group and the "敬请期待" text
 * depending on whether either list has content. Tapping an entrance marks it checked and passes
 * the current list to the game route as a serializable extra.
 */
package com.sylanix.game.mvvm.family_interaction

import android.os.Bundle
import android.view.View
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.game.R
import com.sylanix.game.databinding.ActivityInteractionNewBinding
import com.sylanix.game.mvp.data.PagesBean
import com.sylanix.game.mvp.data.WordsBean
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.NoDoubleClickUtils
import me.jessyan.autosize.internal.CustomAdapt

/**
 *   亲子互动页面：单词和句子两个游戏入口，没有游戏数据时提示"敬请期待"。
 */

class InteractionActivityNew : UIBaseVBActivity<ActivityInteractionNewBinding,InteractionVM>(),CustomAdapt {
    /**
     * The extras are read lazily, so they come from the intent on first access; a missing string
     * extra becomes an empty string, and a missing number or flag becomes 0 or false.
     */
    private val challengeId by lazy{ intent.getIntExtra("data_more_1",0) }
    private val mBookId by lazy{ intent.getStringExtra("book_id") ?: ""}
    private val mCatName by lazy{ intent.getStringExtra("cat_name") ?: ""}
    private val mBookName by lazy{ intent.getStringExtra("book_name") ?: ""}
    private val mWordsNum by lazy{ intent.getStringExtra("words_num") ?: ""}
    private val mIsFromQr by lazy { intent.getBooleanExtra("is_from_qr",false) }
    private val topic by lazy{ intent.getIntExtra("topic",0) }  //为1时显示单词游戏

    /**
     * Each element is one PagesBean serialized as JSON. A missing extra becomes an empty list,
     * which leaves mPageList to be filled only by pagesLiveData.
     */
    private val mPageListSource by lazy{ //intent传过来的JSON数据，需要转成PagesBean
        intent.getStringArrayListExtra("pagesBeanList") ?: arrayListOf()
    }

    /**
     * These two lists are what the game routes receive, and they decide between the game group and
     * the empty-state text; they are cleared and refilled, never reassigned.
     */
    private val mWordList = arrayListOf<WordsBean>()
    private val mPageList = arrayListOf<PagesBean>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            // isDoubleClick blocks a rapid second tap on back from running finish again.
            if(!NoDoubleClickUtils.isDoubleClick())
                finish()
        }

        binding.ivWord.setOnClickListener {
            binding.ivWord.setChecked(true)
            binding.ivSentence.setChecked(false)
            jumpWord()
        }

        binding.ivSentence.setOnClickListener {
            binding.ivWord.setChecked(false)
            binding.ivSentence.setChecked(true)
            jumpSentences()
        }

        // Only topic 1 makes the word entrance visible here; the wordsLiveData observer may later
        // set it to VISIBLE or GONE.
        if(topic == 1){ //显示单词game
            binding.ivWord.visible()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatisticsRecord("BOOK_ID == $mBookId").write()
        initVM()

        // The result comes back through wordsLiveData. With any other topic, mWordList stays empty
        // unless getBookActivity posts words.
        if(topic == 1){ //请求有无单词数据
            vm.requestWords(mBookId)
        }

        if(mPageListSource.isNotEmpty()){ //intent传过来的JSON数据，需要转成PagesBean
            val tempPageList = arrayListOf<PagesBean>()
            mPageListSource.forEach {
                // A malformed element is logged and skipped, so three strings with one bad one
                // give two pages; if every element fails, mPageList is cleared to empty.
                try {
                    tempPageList.add(GsonUtil.getInstance().fromJson(it,PagesBean::class.java))
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
            mPageList.clear()
            mPageList.addAll(tempPageList)
        }

        // This runs once with only the locally parsed pages, before any network result arrives, so
        // the empty state may show briefly until an observer calls this again.
        showNoGamesLayout()
    }


    /**
     *   初始化 ViewModel  WordsBean PagesBean
     */
    private fun initVM(){
        vm.wordsLiveData.observe(this){
            val isNeed = it.first
            val wordList = it.second

            // requestWords always posts true, so the entrance stays shown even when the returned
            // list is null or empty.
            val visible = if(isNeed) View.VISIBLE else View.GONE
            binding.ivWord.visibility = visible

            mWordList.clear()
            // A null list from the server is treated the same as having no words.
            mWordList.addAll(wordList ?: emptyList())
            showNoGamesLayout()
        }

        vm.pagesLiveData.observe(this){
            mPageList.clear()
            mPageList.addAll(it)
            showNoGamesLayout()
        }
    }

    /**
     *   需要验证是否支持亲子互动游戏
     */
    private fun start(){
        vm.getBookActivity(mBookId,mIsFromQr)
    }


    private fun showNoGamesLayout(){
        // The empty state appears only when both lists are empty; one non-empty list is enough to
        // show the game group.
        if(mWordList.isEmpty() && mPageList.isEmpty()){
            binding.gamesRg.visibility = View.GONE
            binding.textViewNoGames.visible()
            binding.textViewGoChoose.visible()

            binding.textViewNoGames.text = "Level M - Level Z 的亲子互动游戏正在制作中… \n敬请期待~"

            //退出当前页面
            binding.textViewGoChoose.setOnClickListener {
                finish()
            }
        }else{
            binding.gamesRg.visibility = View.VISIBLE
            binding.textViewNoGames.visibility = View.GONE
            binding.textViewGoChoose.visibility = View.GONE
        }
    }

    /**
     *   将单词选项打乱
     */
    private fun shuffleWordOptions(){
        // Each word's quiz options are shuffled in place, so every tap on the word entrance
        // reorders them again, and the word game receives that shuffled order.
        mWordList.forEach {
            val quiz = it.quiz
            quiz.shuffle()
        }
    }

    /**
     *   跳转句子游戏
     */
    private fun jumpSentences(){
        RouteDelegate.build("/game/sentences")
            .withString("book_id",mBookId)
            .withString("cat_name",mCatName)
            .withString("book_name",mBookName)
            .withString("words_num",mWordsNum)
            .withSerializable("page_bean",mPageList)
            .jump()
    }

    /**
     *   跳转单词游戏
     */
    private fun jumpWord(){
        shuffleWordOptions()
        RouteDelegate.build("/game/word")
            .withString("book_id",mBookId)
            .withString("cat_name",mCatName)
            .withString("book_name",mBookName)
            .withString("words_num",mWordsNum)
            .withSerializable("word_list",mWordList)
            .jump()
    }

    /**
     * For AutoSize, the layout is scaled as if the screen were 812 dp wide, because isBaseOnWidth
     * returns true.
     */
    override fun getSizeInDp(): Float {
        return 812F
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_interaction_new, 1, false)
    }


}
