/*
 * Binds word cards that each fill a page, showing the word, a picture, a definition, a collect
 * checkbox, a definition toggle and a slow syllable-teaching toggle. The two toggles are
 * adapter-wide flags, so switching one on any card repaints every bound card it can still reach
 * through a set of weak holder references. All normal audio goes through one shared PlayWorker.
 * Slow mode either plays the syllable view's own highlighted sequence or falls back to the full
 * clip at 0.5 speed, with listeners that fire once. selectCardPlay auto-plays a given page and
 * reports when it finishes, along with whether the user tapped anything meanwhile; collect toggles
 * go to IWordCollection and then re-bind the item.
 */
package com.sylanix.library.new_version

import android.graphics.Color
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.businesslib.slowteach.SlowTeachSoundPool
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.utils.load
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.font.FontUtils
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.new_version.utils.StudyWordStatistics
import com.sylanix.library.uniform.IWordCollection
import java.lang.ref.WeakReference
import unnamed.getPointBookTypeForPoint

class WordsCardSlowAdapter(
    var list: List<StatusWordCard> = ArrayList(),
    var mPlayWorker: PlayWorker,
    var wordCollector: IWordCollection?,
    var from: String = "首页",
    var fragment: WordPreviewFragmentV3Slow
) :
    RecyclerView.Adapter<WordsCardSlowViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView to the list this adapter is attached to.
     */
    var recyclerView: RecyclerView? = null


    /**
     * These flags are shared by every card, not stored per item, so a toggle on one card changes
     * the look of all bound cards through updateAllSlow and updateAllTranslate.
     */
    private var showSlow = false
    private var showTranslate = false

    //用户主动操作后置为 true，播放结束时回传给回调
    var userPlay = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordsCardSlowViewHolder {
        // The view is inflated without a parent, so it gets no layout params from the XML; the
        // MATCH_PARENT params below make each card fill its page.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_word_new_v3_slow, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return WordsCardSlowViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Mirrors showTranslate as a visibility value; onBindViewHolder applies it to the definition
     * text before updateTranslate repaints the toggle.
     */
    private var paraphraseVisible = View.INVISIBLE
    /**
     * Repaints one card's definition toggle from showTranslate by showing or hiding the definition
     * text and swapping the eye icon and label color.
     */
    private fun updateTranslate(holder: WordsCardSlowViewHolder) {

        if (showTranslate) {
            paraphraseVisible = View.VISIBLE
            holder.binding.wordGroup.visibility = View.VISIBLE
            holder.binding.ivCheckOutTheParaphrase.setImageResource(R.mipmap.library_eye_slow_enable)
            holder.binding.tvCheckOutTheParaphrase.setTextColor(Color.parseColor("#5b5b5b"))

        } else {
            paraphraseVisible = View.INVISIBLE
            holder.binding.wordGroup.visibility = View.INVISIBLE
            holder.binding.ivCheckOutTheParaphrase.setImageResource(R.mipmap.library_eye_slow_disable)
            holder.binding.tvCheckOutTheParaphrase.setTextColor(Color.parseColor("#B1B1B1"))
        }
    }

    /**
     * Repaints one card's slow toggle from showSlow; the syllable view's visibility set here is
     * what later code reads to decide whether slow mode is on.
     */
    private fun updateSlow(holder: WordsCardSlowViewHolder) {

        if (showSlow) {
            holder.binding.librarySlowTeachSyllables.visibility = View.VISIBLE
            holder.binding.librarySlowTeachIcon.setImageResource(R.mipmap.library_mic_slow_enable)
            holder.binding.librarySlowTeachText.setTextColor(Color.parseColor("#5b5b5b"))
        } else {
            holder.binding.librarySlowTeachSyllables.visibility = View.INVISIBLE
            holder.binding.librarySlowTeachIcon.setImageResource(R.mipmap.library_mic_slow_disable)
            holder.binding.librarySlowTeachText.setTextColor(Color.parseColor("#B1B1B1"))
        }
    }

    /**
     * Chooses between two slow paths. If the syllable view is not ready or the word has one
     * syllable or none, it plays the whole clip at 0.5 speed and calls start and end from player
     * events. Otherwise it plays syllables only when position is the fragment's current card; for
     * any other position it returns before calling start or end.
     */
    private fun playSlow(position: Int, holder: WordsCardSlowViewHolder, data: StatusWordCard, start: () -> Unit = {}, end: () -> Unit = {}) {

        if (!holder.binding.librarySlowTeachSyllables.isReady || holder.binding.librarySlowTeachSyllables.isSingleOrEmptySyllable()) {
            // Stops the shared worker before the new url-filtered listeners are installed and the
            // clip starts.
            mPlayWorker.stop()
            addPlayerLister(mPlayWorker, data.audio_path, start, end)
            mPlayWorker.play(data.audio_path,0.5f)
        } else {
            if (position != fragment.mCurrentCardPos) {
                return
            }
            start()
            // Both callbacks set the highlighted span only when its plain text equals what tvWord
            // shows now, so a recycled holder that now shows another word is left alone.
            holder.binding.librarySlowTeachSyllables.autoPlay(0, { syllable, spanStr ->
                try {
                    if (spanStr.isNotEmpty() && spanStr.toString() == holder.binding.tvWord.text.toString()) {
                        holder.binding.tvWord.text = spanStr
                    }
                } catch (e: Exception) {
                }
            }, { syllable, spanStr, isEnd, showSpan ->
                val Span = if (showSpan) spanStr.toString() else spanStr
                try {
                    if (Span.isNotEmpty() && spanStr.toString() == holder.binding.tvWord.text.toString()) {
                        holder.binding.tvWord.text = Span
                    }
                } catch (e: Exception) {
                }
                if (isEnd) {
                    end()
                }
            })
        }

    }
    /**
     * Removes all five listeners from the shared worker so that events from a finished clip cannot
     * call this card's callbacks during later plays.
     */
    private fun clearPlayerListener() {
        mPlayWorker.setOnMediaStartListener(null)
        mPlayWorker.setOnMediaPauseListener(null)
        mPlayWorker.setOnAutoCompleteListener(null)

        mPlayWorker.setOnMediaCompleteListener(null)
        mPlayWorker.setOnMediaErrorListener(null)

    }

    /**
     * Each listener ignores events for any url other than this one. Start runs once and then swaps
     * in an empty listener. Pause, error, complete and auto-complete each call end and then clear
     * all listeners, so whichever comes first ends this registration.
     */
    private fun addPlayerLister(player: PlayWorker, url:String ,  start: () -> Unit = {},  end: () ->  Unit = {}
    ){
        player.setOnMediaStartListener { a ->
            if(a == url){
                start()
                player.setOnMediaStartListener { }
            }
        }
        player.setOnMediaPauseListener {  a->
            if(a == url){
                end()
                clearPlayerListener()
            }
        }
        player.setOnMediaErrorListener{ a, _ ->
            if(a == url){
                end()
                clearPlayerListener()
            }
        }

        player.setOnMediaCompleteListener{
            if(it == url){
                end()
                clearPlayerListener()
            }
        }

        player.setOnAutoCompleteListener { it ->
            if(it == url){
                end()
                clearPlayerListener()
            }
        }
    }

    /**
     * Holders whose reference has been cleared return null from get() and are skipped.
     */
    private fun updateAllTranslate(){
        holders.forEach{
            it.get()?.apply {
                updateTranslate(this)
            }
        }
    }

    private fun updateAllSlow(){
        holders.forEach{
            it.get()?.apply {
                updateSlow(this)
            }
        }
    }

    override fun onBindViewHolder(holder: WordsCardSlowViewHolder, position: Int) {
        val data = list[position]
        // Registers the holder so the shared toggles, selectCardPlay and stopAllSound can reach
        // it; the weak reference does not keep a recycled view alive.
        holders.add(WeakReference(holder))
        val view  =  holder.binding.flCardParent
        view.tag = position
        // Runs the onViewCreateView hook on a later main-loop pass, after this bind has finished.
        view.post {
            onViewCreateView(view)
        }
        holder.binding.tvWord.text = data.name

        FontUtils.changeFontTypeface(holder.binding.tvWord, "fzruisyjw_da")
        if (list.size > 0) {
            holder.binding.llTvWordPage.visibility = View.VISIBLE
            // The page counter starts at 1, so position 0 in a list of 12 shows 1 and 12.
            holder.binding.tvWordCurrent.text = "" + (position + 1)
            holder.binding.tvWordTotal.text = "" + list.size
        }
        val wordGroup = holder.binding.wordGroup
        wordGroup.movementMethod = ScrollingMovementMethod.getInstance()
        wordGroup.visibility = paraphraseVisible

        updateTranslate(holder)
        updateSlow(holder)

        holder.binding.tvCheckOutTheParaphrase.onceClick {
            // The new state comes from this card's current visibility: a visible definition means
            // showTranslate becomes false, and every bound card hides its definition.
            showTranslate = wordGroup.visibility != View.VISIBLE
            addPointReadPoint(data.name, if(showTranslate) "开启慢速教学" else "关闭慢速教学")

            updateTranslate(holder)
            updateAllTranslate()
        }

        // The phonetic text is looked up in bookDetails by adapter position and falls back to the
        // word name; words_id must parse as an Int here.
        holder.binding.librarySlowTeachSyllables.let { syllables->
            (StudyWordStatistics.bookDetails?.wordsList?.get(position)?.americanPronunciation ?: data.name)?.let {  phonetic->
                syllables.setTextId(data.words_id.toInt(),  phonetic)
            }
        }
        // A tap on the syllables passes to ivPlayVoice's click, so the recording check, the guide
        // mask and the choice of playback mode stay in one place.
        holder.binding.librarySlowTeachSyllables.onceClick {
            userPlay = true
            mPlayWorker.stop()
            if (fragment.mIsRecording) {
                ToastUtil.shortShow(fragment.activity, "录音中，请结束录音后再操作")
                return@onceClick
            }
            holder.binding.ivPlayVoice.performClick()
        }

        holder.binding.librarySlowTeach?.onceClick {
            userPlay = true
            if (fragment.mIsRecording) {
                ToastUtil.shortShow(fragment.activity, "录音中，请结束录音后再操作")
                return@onceClick
            }
            mPlayWorker.stop()
            // This is a toggle based on this card's syllable visibility: when it is visible,
            // showSlow is read as true and then flipped to false, which switches slow mode off on
            // every bound card.
            showSlow = holder.binding.librarySlowTeachSyllables.visibility == View.VISIBLE
            showSlow = !showSlow
            updateSlow(holder)
            updateAllSlow()


            // Only switching slow mode on starts playback at once; switching it off just records
            // the event.
            if (showSlow) {
                addPointReadPoint(data.name, "开启慢速教学")
                playSlow(position, holder, data, start = {
                    holder.binding.ivPlayVoice.startSoundAnimation()
                }, end = {
                    holder.binding.ivPlayVoice.endSoundAnimation()
                })
            }else{
                addPointReadPoint(data.name, "关闭慢速教学")
            }
        }

        holder.binding.ivPlayVoice.setStyle(2)
        holder.binding.ivPlayVoice.onceClick {
            userPlay = true
            if (fragment.mIsRecording) {
                ToastUtil.shortShow(fragment.activity, "录音中，请结束录音后再操作")
                return@onceClick
            }
            mPlayWorker.stop()
            // Both players are stopped first so that the slow and normal audio never overlap.
            holder.binding.librarySlowTeachSyllables.stop()

            val clickMask = fragment.binding.playClickRecordingGuideMask
            if (clickMask.visibility == View.VISIBLE) {
                clickMask.closeGuideMask1(clickMask)
            }

            // The mode is read from this holder's syllable visibility, which updateSlow keeps in
            // step with showSlow.
            val isSlow = holder.binding.librarySlowTeachSyllables.visibility == View.VISIBLE
            if (isSlow) {
                playSlow(position, holder, data, start = {
                    holder.binding.ivPlayVoice.startSoundAnimation()
                }, end = {
                    holder.binding.ivPlayVoice.endSoundAnimation()
                })
            }else{
                holder.binding.ivPlayVoice.play(mPlayWorker, data.audio_path)
            }
            addPointReadPoint(data.name, if(isSlow) "慢速教学播放音频" else "播放默认音频")

        }

        // Taps on the cover or on the word act like a tap on the play button and also record a
        // card-click event.
        holder.binding.ivCover?.let {
            it.onceClick {
                userPlay = true
                holder.binding.ivPlayVoice.performClick()
                addCardClickPoint()
            }
        }

        holder.binding.tvWord.onceClick {
            userPlay = true
            holder.binding.ivPlayVoice.performClick()
            addCardClickPoint()
        }

        // An empty picture path hides the cover with INVISIBLE, which keeps its layout space.
        holder.binding.ivCover.let {
            if (!TextUtils.isEmpty(data.pic_path)) {
                it.load(data.pic_path, R.mipmap.bg_image_default)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }

        // When there is no definition, the text is cleared and the checkbox is hidden. The return
        // skips the definition split and the collect listener below.
        if (TextUtils.isEmpty(data.define)) {
            wordGroup.text = ""
            holder.binding.cbCollection.setOnCheckedChangeListener(null)
            holder.binding.cbCollection.isChecked = data.isCollected
            holder.binding.cbCollection.visibility = View.GONE
            return
        }
        // The definition is split on "&", and empty trailing segments are dropped before the text
        // is set.
        for (wordGroupStr in data.define.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()) {
            wordGroup.text = wordGroupStr
        }

        val cbCollection = holder.binding.cbCollection

        // The old listener is removed before isChecked is set; otherwise a recycled holder's
        // listener would fire for this card's data and call collectionChanged.
        cbCollection.setOnCheckedChangeListener(null)
        cbCollection.visibility = View.VISIBLE
        cbCollection.isChecked = data.isCollected
        cbCollection.setOnCheckedChangeListener { _, isChecked ->
            addPointReadPoint(data.name, if(isChecked) "收藏单词" else "取消收藏单词")
            collectionChanged(
                isChecked,
                position,
                data
            )
        }
    }

    private fun addCardClickPoint() {
        StatisticsHelper.getHelper()
            .customEventTrack("keyWordsFollowWordCardClick", "核心单词跟读模式单词卡片点击", emptyMap<String, String>())
    }

    /**
     * Each book field falls back to an empty string when bookDetails is null.
     */
    fun addPointReadPoint(wordName: String, btnName: String) {
        SensorStatisticsHelper.addPoint(SensorPoints.bookStudySoundClickSlow, mapOf(
            "word_name" to wordName,
            "button_name" to btnName,
            "book_level" to (StudyWordStatistics.bookDetails?.lowerLevelDesc ?: ""),
            "book_id" to (StudyWordStatistics.bookDetails?.id ?: ""),
            "book_name" to (StudyWordStatistics.bookDetails?.pictureBookName ?: ""),
            "book_type" to StudyWordStatistics.bookDetails.getPointBookTypeForPoint()

        ))
    }

    /**
     * Nothing happens when the requested state already equals data.isCollected. A checked box is
     * sent as status 1 and an unchecked one as 2. collect changes only on success, but
     * notifyItemChanged runs either way, so re-binding sets the checkbox back to data.isCollected
     * when the request fails.
     */
    fun collectionChanged(isCollection: Boolean, position: Int, data: WordCardData) {
        if (isCollection == data.isCollected) {
            return
        }
        val buttonName = if (isCollection) "收藏单词" else "取消收藏单词"
        SensorStatisticsHelper.addBookStudyWidgetClickPoint(from, buttonName, "")


        wordCollector?.apply {
            val collectionStatus = if (isCollection) 1 else 2
            collectionWord(data.words_id.toInt(), collectionStatus) { collect, success ->
                if (success) {
                    data.collect = collect
                    showToast(if (data.isCollected) "单词收藏成功" else "已取消单词收藏")
                }
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Updates the first card whose words_id matches; nothing happens when no card matches.
     */
    fun updateUserAudioPath(wordId: String, path: String){
        list.firstOrNull{it.words_id == wordId}?.let {
            it.userRecordingPath = path
        }
    }

    /**
     * Positions outside 0 until size are ignored.
     */
    fun updateUserAudioPathByPosition(position: Int, path:String){
        if(list.size <=0 || position < 0 || position >= list.size)return
        list[position].run {
            userRecordingPath = path
        }
    }

    fun getUserAudioPath(wordId: String):String?{
        return list.firstOrNull{it.words_id == wordId}?.userRecordingPath
    }

    fun getUserAudioPathByPosition(position: Int):String?{
        if(list.size <=0 || position < 0 || position >= list.size)return null
        return list[position].run {
            userRecordingPath
        }
    }

    /**
     * Resets userPlay so that the third argument of end shows whether the user tapped a control
     * while this playback ran. The lookup is posted to the pager and needs a bound holder whose
     * bindingAdapterPosition equals position. If there is none, or recording is active, or
     * playSlow returns early, end is not called; if an exception is thrown, end gets false.
     */
    fun selectCardPlay(tag: Long, position: Int, end: (Long, Int, Boolean) -> Unit = {_,_,_ ->},) {
        userPlay = false
        kotlin.runCatching {
            //停止所有音频
            SlowTeachSoundPool.stopAll()
            mPlayWorker.stop()
        }
        fragment.binding.wordsPager.post{
            try {
                mPlayWorker?.apply {
                    holders.find {
                        it.get()?.bindingAdapterPosition == position
                    }?.get()?.apply {
                        val data = getItemData(position)?:return@apply
                        binding.librarySlowTeachSyllables.stop()
                        if (fragment.mIsRecording) {
                            ToastUtil.shortShow(fragment.activity, "录音中，请结束录音后再操作")
                            return@apply
                        }
                        val clickMask = fragment.binding.playClickRecordingGuideMask
                        if (clickMask.visibility == View.VISIBLE) {
                            clickMask.closeGuideMask1(clickMask)
                        }
                        if(binding.librarySlowTeachSyllables.visibility == View.VISIBLE){
                            playSlow(position, this, data, start = {
                                binding.ivPlayVoice.startSoundAnimation()
                            }, end = {
                                binding.ivPlayVoice.endSoundAnimation()
                                end(tag, position, userPlay)
                            })
                        }else{
                            // A null audio path is passed on as an empty string.
                            binding.ivPlayVoice.play(mPlayWorker, data.audio_path?:"", finish = {
                                end(tag, position, userPlay)
                            })
                        }
                    }
                }
            } catch (ex: Exception) {
                end(tag, position, false)
            }
        }
    }

    /**
     * Stops the shared worker and the syllable view of each holder still reachable, then also
     * stops the sound pool.
     */
    fun stopAllSound() {
        mPlayWorker.stop()
        holders.forEach {
            it.get()?.apply {
                binding?.librarySlowTeachSyllables?.stop()
            }
            SlowTeachSoundPool.stopAll()
        }
    }

    private val holders: MutableSet<WeakReference<WordsCardSlowViewHolder>> = mutableSetOf()
    /**
     * Returns null for any position outside 0 until size instead of throwing.
     */
    fun getItemData(position: Int): StatusWordCard? {
       return if(list.size <=0 || position < 0 || position >= list.size)null else{
           list[position]
       }
    }

    /**
     * A hook that receives each card's root view after bind; it does nothing by default and the
     * owner sets it.
     */
    var onViewCreateView: (View) -> Unit={

    }

    /**
     * Adds the user's recording path to the card data; the path starts as an empty string.
     */
    class StatusWordCard : WordCardData() {
        var wordCardData: WordCardData? = null
        var userRecordingPath = ""

        companion object {
            private const val serialVersionUID = 6413791285215880613L
        }
    }

    companion object {
        /**
         * Copies the listed fields from the source card into a new wrapper and also keeps a
         * reference to the source itself.
         */
        private fun wrapData(data: WordCardData): StatusWordCard {
            val cardData = StatusWordCard()
            cardData.wordCardData = data
            cardData.words_id = data.words_id
            cardData.name = data.name
            cardData.pic_path = data.pic_path
            cardData.audio_path = data.audio_path
            cardData.read_words = data.read_words
            cardData.score = data.score
            cardData.translate = data.translate
            cardData.define = data.define
            cardData.collect = data.collect
            return cardData
        }

        fun wrapListData(data: List<WordCardData>): MutableList<StatusWordCard> {
            val result = mutableListOf<StatusWordCard>()
            data.forEach {
                result.add(wrapData(it))
            }
            return result
        }
    }

    /**
     * Converts each words_id to an Int for the sound pool, using 0 for any id that does not parse,
     * so "12" becomes 12 and "x" becomes 0; the local list hides the property of the same name.
     */
    fun preload() {
        var list = list.map {
            kotlin.runCatching {
                it.words_id.toInt()
            }.getOrElse {
                0
            }
        }
        SlowTeachSoundPool.preloadData(list)
    }
}
