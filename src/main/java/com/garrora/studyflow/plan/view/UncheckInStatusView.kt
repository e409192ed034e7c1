/*
 * Shows a day whose check-in is not done: the view inflates its layout into itself, keeps the
 * child views, and notifyDataChanged fills them from a PlanStatusConfig. Background, button image
 * and colours come from PlanCalendarItemFactory. Subclasses reuse the same fill sequence and
 * change only the overridable hooks for the button image, text colours, progress line and the
 * final notifyOther step. Every call sets the visibility of each child it touches, so a view
 * filled earlier with other data is fully reset. notifyOther runs last, so an override can change
 * anything set before it.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.ktx.extension.calculateSuitableTextSize
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.adapter.PlanCalendarItemFactory
import com.garrora.studyflow.plan.data.PlanStatusConfig

open class UncheckInStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseStatusView(context, attrs, defStyle) {

    /**
     * These children are looked up once in init and are protected so that subclasses can restyle
     * them in their hooks.
     */
    protected val mBgIv: ImageView
    protected val mTitleTv: TextView
    protected val mDateTv: TextView
    protected val mTaskDescTv: TextView
    protected val mGoldIv: ImageView
    protected val mAwardTv: TextView
    protected val mToFinishIv: ImageView
    protected val mCompleteIv: ImageView
    protected val mFinishContainer: LinearLayoutCompat
    protected val mFinishNumTv: TextView
    protected val mFinishDesTv: TextView
    protected val mBigGiftIv: ImageView
    protected val mCheckInProgressTv: AppCompatTextView

    /**
     * The layout is attached to this view, so the findViewById calls below find its children; they
     * must come after the inflate.
     */
    init {
        (LayoutInflater.from(context)).inflate(R.layout.flow_view_today_state_layout, this, true)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        val bgIv: ImageView = findViewById(R.id.day_bg)
        mBgIv = bgIv
        val titleTv: TextView = findViewById(R.id.tv_title)
        mTitleTv = titleTv
        val dateTv: TextView = findViewById(R.id.tv_date)
        mDateTv = dateTv
        val taskDescTv: TextView = findViewById(R.id.tv_task)
        mTaskDescTv = taskDescTv
        val goldIv: ImageView = findViewById(R.id.iv_gold)
        mGoldIv = goldIv
        val awardTv: TextView = findViewById(R.id.tv_award)
        mAwardTv = awardTv
        val toFinishIv: ImageView = findViewById(R.id.iv_to_finish)
        mToFinishIv = toFinishIv
        val completeIv: ImageView = findViewById(R.id.iv_completed)
        mCompleteIv = completeIv
        val finishContainer: LinearLayoutCompat = findViewById(R.id.finish_container)
        mFinishContainer = finishContainer
        val finishNumTv: TextView = findViewById(R.id.finish_number_text)
        mFinishNumTv = finishNumTv
        val finishDesTv: TextView = findViewById(R.id.finish_text)
        mFinishDesTv = finishDesTv
        val bigGiftIv: ImageView = findViewById(R.id.big_gift)
        mBigGiftIv = bigGiftIv
        val checkInProgressTv: AppCompatTextView = findViewById(R.id.tv_checkin_progress)
        mCheckInProgressTv = checkInProgressTv
    }

    override fun notifyDataChanged(config: PlanStatusConfig) {
        loadBg()
        gone(mCompleteIv)
        visible(mToFinishIv)
        loadFinishImage()
        // The click handler captures this call's config; with no itemClickListener a click does
        // nothing.
        mToFinishIv.onceClick {
            config.itemClickListener?.onStatusClick(config)
        }
        visible(mAwardTv)
        // A null reward shows empty text rather than the previous value.
        mAwardTv.text = config.reward ?: ""
        mAwardTv.setTextColor(PlanCalendarItemFactory.getAwardTextColor())
        visible(mGoldIv)
        // With a null or empty URL no load starts, and the gold icon keeps whatever it showed
        // before.
        loadGoldImageIfNecessary(config.reward_img)
        visible(mTaskDescTv)
        mTaskDescTv.setTextColor(getHeaderTextColor())
        mTaskDescTv.text = config.taskDes ?: ""
        visible(mDateTv)
        mDateTv.text = getDate(config)
        mDateTv.setTextColor(getHeaderTextColor())
        visible(mTitleTv)
        // Without a title from the config, the default check-in string is shown.
        mTitleTv.text = config.title ?: context.getString(R.string.flow_check_in_today)
        mTitleTv.setTextColor(getHeaderTextColor())
        gone(mBigGiftIv)
        // Both null and 0 hide the finish box; for example, finishNum 3 shows it.
        if (config.finishNum != null && config.finishNum != 0) {
            visible(mFinishContainer)
            PlanCalendarItemFactory.loadFinishNumBg(mFinishContainer)
            mFinishNumTv.setTextColor(getFinishNumTextColor())
            mFinishDesTv.setTextColor(getFinishNumTextColor())
            // The texts are set just before drawing, when the number view has its laid-out width.
            // The listener removes itself first so the block runs once per registration, and
            // returning true lets the draw go ahead.
            mFinishNumTv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    mFinishNumTv.viewTreeObserver.removeOnPreDrawListener(this)
                    val numText =
                        context.getString(R.string.flow_finish_number, config.finishNum)
                    mFinishNumTv.text = numText
                    mFinishNumTv.calculateSuitableTextSize(mFinishNumTv.width, numText, 12f)
                    val finishTxt = context.getString(R.string.flow_finish_text)
                    mFinishDesTv.text = finishTxt
                    // The label is sized against the number view's width, not its own, so both
                    // texts are fitted to the same width.
                    mFinishDesTv.calculateSuitableTextSize(mFinishNumTv.width, finishTxt, 12f)
                    return true
                }
            })
        } else {
            gone(mFinishContainer)
        }
        // The progress line comes after all the fixed fields, and notifyOther comes last of all.
        showProgress(config)
        notifyOther(config)
    }

    private fun loadBg() {
        PlanCalendarItemFactory.loadUnfinishedBg(mBgIv)
    }

    /**
     * Overridable hook that gives the local image resource passed with the URL when the to-finish
     * button is loaded.
     */
    protected open fun getFinishResourceId(): Int {
        return R.mipmap.ic_check_in_to_finish_btn
    }

    protected open fun getFinishImageUrl(): String {
        return PlanCalendarItemFactory.getCheckInImageUrl()
    }

    protected open fun getHeaderTextColor(): Int {
        return PlanCalendarItemFactory.getUnfinishedTaskTextColor()
    }

    protected open fun getFinishNumTextColor(): Int {
        return PlanCalendarItemFactory.getFinishNumTextColor()
    }

    /**
     * If loading fails, the silver mipmap is shown; DATA caches the fetched source bytes on disk.
     */
    protected fun loadGoldImageIfNecessary(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this)
                .load(url)
                .error(R.mipmap.book_eval_silver)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(mGoldIv)
        }
    }

    /**
     * Both the URL hook and the resource-id hook are read here, so a subclass can change either
     * one alone.
     */
    protected open fun loadFinishImage() {
        PlanCalendarItemFactory.loadToCheckInImage(
            mToFinishIv,
            getFinishImageUrl(),
            getFinishResourceId()
        )
    }

    /**
     * The progress line is shown only when a planItem exists. done_num and studyNum fill the
     * format arguments in that order; for example, 2 and 5 go into the first and second slots of
     * flow_today_finish.
     */
    protected open fun showProgress(config: PlanStatusConfig) {
        if (config.planItem != null) {
            visible(mCheckInProgressTv)
            mCheckInProgressTv.text =
                AppContext.get().getString(
                    R.string.flow_today_finish,
                    config.planItem.done_num,
                    config.studyNum
                )
            mCheckInProgressTv.setTextColor(
                PlanCalendarItemFactory.getAwardTextColor()
            )
        } else {
            gone(mCheckInProgressTv)
        }
    }

    /**
     * An empty hook called at the end of notifyDataChanged, for extra work in subclasses.
     */
    protected open fun notifyOther(config: PlanStatusConfig) {}
}
