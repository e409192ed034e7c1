/*
 * Binds word cards in a RecyclerView. Each card shows a word, an optional cover image, a
 * paraphrase that can be shown or hidden, a page counter and a collection checkbox. Binding
 * records each card and its voice icon by words_id in two maps, which the playback callbacks
 * onPlayStart and onPlayComplete later use to find and animate the icon of the word being played.
 * Clicks on the voice icons, the cover and the word go out through OnItemClickListener, and
 * checkbox changes go out through OnItemCollectionChangedListener. A Handler swaps the voice icon
 * image every 300 ms until a completion sets countNum to -1, and clear drops the pending frame and
 * both maps.
 */
package com.sylanix.library.new_version

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.font.FontUtils
import com.sylanix.library.R

/**
 * list is held by reference and read directly by getItemCount and onBindViewHolder, so outside
 * edits to it appear on the next rebind.
 */
class WordsCardAdapter(
    var list: MutableList<WordCardData> = mutableListOf(),
    var showCollection: Boolean = false
) : RecyclerView.Adapter<WordsCardViewHolder>() {

    /**
     * Receives the new checked state, the bound position and the item whenever the user toggles a
     * card's collection checkbox.
     */
    var itemCollectionChangedListener: OnItemCollectionChangedListener<WordCardData>? = null



    var onItemClickListener: OnItemClickListener? = null

    /**
     * Set in onAttachedToRecyclerView. The slow-play callbacks use it to find the card for a
     * position, and it stays null until the adapter is attached.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Both maps are keyed by words_id and filled in posted runnables during binding. Two items
     * with the same words_id keep only the view bound last.
     */
    val ditheringMap = mutableMapOf<String, View>()
    val ditheringImageMap = mutableMapOf<String, ImageView>()

    /**
     * A null argument is ignored. Otherwise the item is appended and every card is rebound, which
     * also refreshes the page total shown on each card.
     */
    fun nextData(wordCardData: WordCardData?) {
        if (wordCardData == null) return
        list.add(wordCardData)
        notifyDataSetChanged()
    }

    /**
     * Stops any pending icon frame and forgets the current and recorded views. The data list
     * itself is left untouched.
     */
    fun clear() {
        handler.removeCallbacks(runPlayAnimTask)
        currentPlayView = null
        ditheringMap.clear()
        ditheringImageMap.clear()
    }

    fun getPositionView(wordId: String): View? {
        return ditheringMap[wordId]
    }

    /**
     * Returns null for any out-of-range position; with 5 items, positions -1 and 5 both give null.
     */
    fun getItemData(position: Int): WordCardData? {
        return if (list.isNotEmpty() && position >= 0 && position < list.size) {
            list[position]
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordsCardViewHolder {
        // The view is inflated without a parent, so the layout params are set explicitly to make
        // each card fill the RecyclerView.
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_card_word_new_v3_1, null)
        inflate.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        return WordsCardViewHolder(inflate)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = list.size

    /**
     * One visibility value is shared by every card, so the paraphrase is either shown on all cards
     * or hidden on all of them.
     */
    private var paraphraseVisible = View.GONE

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: WordsCardViewHolder, position: Int) {
        val data = list[position]
        holder.binding.run {
            // Posted so the icon is recorded once the view is attached; onPlayStart looks it up by
            // words_id.
            ivPlayVoice.post{ -> ditheringImageMap[data.words_id] = ivPlayVoice }
            flCardParent.run {
                tag = position
                // onViewCreateView runs with the card as receiver only after it has been laid out,
                // so callers can read its measured size.
                post {
                    ditheringMap[data.words_id] = flCardParent
                    // 回调，view已经实例化，测量过。
                    onViewCreateView.invoke(flCardParent)
                }
            }
            tvWord.text = data.name
            FontUtils.changeFontTypeface(
                tvWord,
                "fzruisyjw_da"
            )

            if (list != null && list.size > 0) {
                //标注展示页数信息
                holder.binding.llTvWordPage.visibility = View.VISIBLE
                // Shows a 1-based counter; position 0 of 3 items reads 1 / 3.
                holder.binding.tvWordCurrent.text = "" + (position + 1)
                holder.binding.tvWordTotal.text = "" + list.size
            }
            wordGroup.movementMethod = ScrollingMovementMethod.getInstance()

            // Applies the shared paraphrase visibility first, then syncs the toggle's icon, colour
            // and label to it.
            wordGroup.visibility = paraphraseVisible
            updateAllParaphraseVisible(wordGroup,holder)

            // Flips the shared flag from this card's current visibility and updates this card's
            // button. notifyDataSetChanged then rebinds every card so all of them match.
            tvCheckOutTheParaphrase.onceClick {
                if (wordGroup.visibility == View.VISIBLE){
                    paraphraseVisible = View.GONE
                    holder.binding.ivCheckOutTheParaphrase.setImageResource(R.mipmap.ic_check_out_the_paraphrase_true)
                    holder.binding.tvCheckOutTheParaphrase.setTextColor(Color.parseColor("#63BCDA"))
                    holder.binding.tvCheckOutTheParaphrase.text = "查看释义"
                }else{
                    paraphraseVisible = View.VISIBLE
                    holder.binding.ivCheckOutTheParaphrase.setImageResource(R.mipmap.ic_check_out_the_paraphrase_false)
                    holder.binding.tvCheckOutTheParaphrase.setTextColor(Color.parseColor("#41220F"))
                    holder.binding.tvCheckOutTheParaphrase.text = "关闭释义"

                }
              notifyDataSetChanged()
            }

            LogUtil.i("当前讲义信息： data = " + GsonUtil.GsonString(data))
            // Both voice buttons report state 0 and the position captured at bind time. The slow
            // button passes isSlow = true, and the normal button relies on the default false.
            ivPlayVoice.onceClick { view ->
                onItemClickListener?.let {
                    onItemClickListener?.onItemClick(
                            this@WordsCardAdapter,
                            view,
                            0,
                            position
                    )
                }

            }
            ivPlayVoiceSlow.onceClick { view ->
                onItemClickListener?.let {
                    onItemClickListener?.onItemClick(
                        this@WordsCardAdapter,
                        view,
                        0,
                        position,
                        true
                    )
                }
            }
            // Tapping the cover or the word acts like tapping the normal voice button and also
            // records a statistics event.
            ivCover.onceClick {
                ivPlayVoice.performClick()
              addCardClickPoint()
            }
            tvWord.onceClick {
                ivPlayVoice.performClick()
                addCardClickPoint()
            }
            ivCover.run {
                if (!data.pic_path.isNullOrEmpty()) {
                    ivCover.load(data.pic_path, R.mipmap.bg_image_default)
                    ivCover.visibility = View.VISIBLE
                } else {
                    ivCover.visibility = View.GONE
                }
            }
            // With no definition, the paraphrase is blanked and the checkbox is hidden before
            // returning early. The listener is cleared first so that setting isChecked for this
            // item does not fire a callback left over from a recycled card.
            if (data.define.isNullOrEmpty()) {
                wordGroup.text = ""
                cbCollection.setOnCheckedChangeListener(null)
                cbCollection.isChecked = data.isCollected()
                cbCollection.visibility = View.GONE
                return
            }
            // The definition is split on '&' and trailing empty pieces are dropped; "a&b&" gives
            // ["a", "b"]. Each piece is assigned to the same text view in turn.
            data.define!!.split("&".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray().forEach {
                wordGroup.text = it
            }
            // 收藏状态
            cbCollection.run {
                // The old listener is removed before isChecked is set, so restoring the saved
                // state does not report a change. Only user toggles after this point reach
                // itemCollectionChangedListener.
                setOnCheckedChangeListener(null)
                visibility = View.VISIBLE
                isChecked = data.isCollected()
                setOnCheckedChangeListener { buttonView, isChecked ->
                    itemCollectionChangedListener?.onItemCollectionChanged(
                        isChecked,
                        position,
                        data
                    )
                }
            }
        }

    }

    private fun addCardClickPoint() {
        StatisticsHelper.getHelper()
            .customEventTrack("keyWordsFollowWordCardClick", "核心单词跟读模式单词卡片点击",
                emptyMap()
            )
    }

    /**
     * Chooses the button's look from the view's actual visibility. A hidden paraphrase shows the
     * label that offers to open it, and a visible one shows the label that offers to close it.
     */
    private fun updateAllParaphraseVisible(wordGroup: TextView,holder: WordsCardViewHolder) {
        if (wordGroup.visibility != View.VISIBLE){
            holder.binding.ivCheckOutTheParaphrase.setImageResource(R.mipmap.ic_check_out_the_paraphrase_true)
            holder.binding.tvCheckOutTheParaphrase.setTextColor(Color.parseColor("#63BCDA"))
            holder.binding.tvCheckOutTheParaphrase.text = "查看释义"
        }else{
            holder.binding.ivCheckOutTheParaphrase.setImageResource(R.mipmap.ic_check_out_the_paraphrase_false)
            holder.binding.tvCheckOutTheParaphrase.setTextColor(Color.parseColor("#41220F"))
            holder.binding.tvCheckOutTheParaphrase.text = "关闭释义"

        }
    }


    interface OnItemClickListener {
        fun onItemClick(
            adapter: WordsCardAdapter,
            view: View,
            state: Int,
            position: Int,
            isSlow:Boolean = false
        )
    }

    fun interface OnItemCollectionChangedListener<T> {
        fun onItemCollectionChanged(collection: Boolean, position: Int, data: T)
    }

    /**
     * Called with each card's root view as receiver after that card has been measured. The default
     * does nothing.
     */
    var onViewCreateView: View.() -> Unit = {}

    //当前播放的view
    private var currentPlayView: ImageView? = null


    /**
     * Frame counter for runPlayAnimTask. Even values show the first sound image, odd values the
     * second, and -1 means stop.
     */
    private var countNum = 1

    private val switchNum = 300L

    private val handler: Handler by lazy {
        // Created on first use with the looper of the calling thread; it throws if that thread has
        // no looper.
        Handler(Looper.myLooper()!!)
    }

    /**
     * Starting from countNum 1, the first run makes it 2 and shows image one, the next makes it 3
     * and shows image two, and so on every 300 ms. When countNum is -1 it shows image two and does
     * not repost. If currentPlayView is null, nothing is posted again.
     */
    private val runPlayAnimTask = object : Runnable {
        override fun run() {
            currentPlayView?.let {
                if (countNum == -1){
                    it.setImageResource(R.mipmap.book_detail_sound_v3_two)
                    handler.removeCallbacks(this)
                }else{
                    countNum += 1
                    if (countNum % 2 == 0) {
                        it.setImageResource(R.mipmap.book_detail_sound_v3_one)
                    } else {
                        it.setImageResource(R.mipmap.book_detail_sound_v3_two)
                    }
                    handler.postDelayed(this, switchNum)
                }
            }
        }
    }

    /**
     * For slow playback, the card at currentPosition has its slow button's AnimationDrawable
     * background started, if that card is on screen and its background is one. For normal
     * playback, both icons get the static background, the current icon becomes the animation
     * target, and any pending frame is removed before a fresh one is posted, so only one frame
     * chain runs.
     */
    val onPlayStart = { lastPlayWordId:String,currentPlayWordId:String,lastPosition: Int ,currentPosition:Int ,isSlow:Boolean->
        if (isSlow){
            (recyclerView?.findViewHolderForAdapterPosition(currentPosition) as WordsCardViewHolder?)?.let {
                (it.binding.ivPlayVoiceSlow.background as? AnimationDrawable)
                    ?.start()
            }
        }else{
            LogUtil.i("当前播放的view==========onPlayStart===============")

            LogUtil.i("当前播放的view " +
                    "lastPlayWordId:${lastPlayWordId} " +
                    "currentPlayWordId:${currentPlayWordId}" +
                    " lastPosition:${lastPosition}" +
                    " currentPosition:${currentPosition}" +
                    " ")
            LogUtil.i("当前播放的view lastView= ${ditheringImageMap[lastPlayWordId].toString()}")
            LogUtil.i("当前播放的view currentView= ${ditheringImageMap[currentPlayWordId].toString()}")

            ditheringImageMap[lastPlayWordId]?.setBackgroundResource(R.mipmap.book_detail_sound_v3_two)
            ditheringImageMap[currentPlayWordId]?.setBackgroundResource(R.mipmap.book_detail_sound_v3_two)
            currentPlayView = ditheringImageMap[currentPlayWordId]

            countNum = 1
            handler.removeCallbacks(runPlayAnimTask)
            handler.post(runPlayAnimTask)

            LogUtil.i("当前播放的view==========onPlayStart===============")

        }

    }

    /**
     * For slow playback, the card's AnimationDrawable is stopped. For normal playback, only
     * countNum is set to -1, so the next pending frame, within 300 ms, shows the resting image and
     * ends the chain.
     */
    val onPlayComplete = { lastPlayWordId:String,currentPlayWordId:String,lastPosition: Int ,currentPosition:Int ,isSlow:Boolean->
        if (isSlow){
            (recyclerView?.findViewHolderForAdapterPosition(currentPosition) as WordsCardViewHolder?)?.let {
                (it.binding.ivPlayVoiceSlow.background as? AnimationDrawable)
                    ?.stop()
            }
        }else{
            LogUtil.i("当前播放的view==========onPlayComplete===============")

            LogUtil.i("当前播放的view " +
                    "lastPlayWordId:${lastPlayWordId} " +
                    "currentPlayWordId:${currentPlayWordId}" +
                    " lastPosition:${lastPosition}" +
                    " currentPosition:${currentPosition}" +
                    " ")
            LogUtil.i("当前播放的view lastView= ${ditheringImageMap[lastPlayWordId].toString()}")
            LogUtil.i("当前播放的view currentView= ${ditheringImageMap[currentPlayWordId].toString()}")

            countNum = -1


            ditheringImageMap[lastPlayWordId]?.setBackgroundResource(R.mipmap.book_detail_sound_v3_two)
            ditheringImageMap[currentPlayWordId]?.setBackgroundResource(R.mipmap.book_detail_sound_v3_two)

            LogUtil.i("当前播放的view==========onPlayComplete===============")

        }
    }


}
