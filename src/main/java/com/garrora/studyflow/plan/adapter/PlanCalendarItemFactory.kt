/*
 * Supplies colors and images for the plan calendar cells and the today detail page. Each getter
 * reads one optional field from the plan page configuration and falls back to a bundled color,
 * mipmap or string when the field is missing or empty. Colors pass through parseColor, which
 * caches its result per key in colorMap until destroy clears it. Images go either to an
 * ImageView's source through loadImage, or to a view's background through
 * loadDrawableAsBackground, which uses DrawableBackgroundListener and tracks one pending request
 * per view in backgroundTargets.
 */
package com.garrora.studyflow.plan.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.studyflow.R
import java.util.WeakHashMap

class PlanCalendarItemFactory {

    /**
     * calendarConfig and todayConfig are read once, when the companion is first initialized, so
     * later changes to PlanConfigEntity.configInstance are not seen. backgroundTargets is a
     * WeakHashMap keyed by view, so an entry does not by itself keep a discarded view alive.
     */
    companion object {

        /**
         * 日历项配置
         */
        private val calendarConfig = PlanConfigEntity.configInstance?.page_conf?.plan_page?.calendarConfig

        /**
         * 今日详情配置
         */
        private val todayConfig = PlanConfigEntity.configInstance?.page_conf?.plan_page?.todayConfig

        /**
         * 颜色配置map
         */
        private val colorMap = mutableMapOf<String, Int>()

        /**
         * 每个View当前的背景请求目标
         */
        private val backgroundTargets = WeakHashMap<View, CustomTarget<Drawable>>()

        /**
         * 今天可打卡的背景
         */
        fun loadTodayBg(imageView: ImageView) {
            // A null config or an empty field becomes "", which loadImage treats as "show the
            // default mipmap". The loaders below follow the same pattern.
            loadImage(imageView,
                if (calendarConfig == null || TextUtils.isEmpty(calendarConfig.item_today_bg_pic)) "" else calendarConfig.item_today_bg_pic!!,
                R.mipmap.ic_check_in_today)
        }

        /**
         * 今天可打卡的 “今天”文字颜色
         */
        fun getTodayTextFlagColor(): Int {
            // The first argument is the cache key, not a config field name. Once "#FFFFFF" has
            // been parsed for "today_text_flag_color", later calls return the cached 0xFFFFFFFF
            // without reading config again.
            return parseColor(
                "today_text_flag_color",
                calendarConfig?.item_today_flag_text_color,
                AppContext.get().resources.getColor(android.R.color.white)
            )
        }

        /**
         * 今天可打卡的 数字文字颜色
         */
        fun getTodayTextColor(): Int {
            return parseColor("today_text_color",
                calendarConfig?.item_today_text_color,
                AppContext.get().resources.getColor(android.R.color.white))
        }

        /**
         * 历史日期背景
         */
        fun loadPastBg(imageView: ImageView) {
            loadImage(imageView,
                if (calendarConfig == null || TextUtils.isEmpty(calendarConfig.item_past_bg_pic)) "" else calendarConfig.item_past_bg_pic!!,
                R.mipmap.ic_check_in_other_month)
        }

        /**
         * 历史日期文字颜色
         */
        fun getPastTextColor(): Int {
            return parseColor("past_text_color",
                calendarConfig?.item_past_text_color,
                AppContext.get().resources.getColor(R.color.color_D3D3D3))
        }

        /**
         * 休息日期文字颜色
         */
        fun getRestTextColor(): Int {
            return parseColor("rest_text_color",
                calendarConfig?.item_rest_text_color,
                AppContext.get().resources.getColor(android.R.color.white))
        }

        /**
         * 休息日 “休息”文字颜色
         */
        fun getRestFlagTextColor(): Int {
            return parseColor("rest_flag_text_color",
                calendarConfig?.item_rest_flag_text_color,
                AppContext.get().resources.getColor(R.color.color_DFA93C))
        }

        /**
         * 未来日期文字颜色
         */
        fun getFutureTextColor(): Int {
            return parseColor("future_text_color",
                calendarConfig?.item_future_text_color,
                AppContext.get().resources.getColor(R.color.color_8BCCE5))
        }

        /**
         * 未来日期背景
         */
        fun loadFutureBg(imageView: ImageView) {
            loadImage(imageView,
                if (calendarConfig == null || TextUtils.isEmpty(calendarConfig.item_future_bg_pic)) "" else calendarConfig.item_future_bg_pic!!,
                R.mipmap.ic_check_in_unlock)
        }

        /**
         * 未来日期的锁图标
         */
        fun loadFutureLock(imageView: ImageView) {
            loadImage(imageView,
                if (calendarConfig == null || TextUtils.isEmpty(calendarConfig.item_future_lock_pic)) "" else calendarConfig.item_future_lock_pic!!,
                R.mipmap.ic_check_in_lock)
        }

        /**
         * 待补卡日期背景
         */
        fun loadPlacingBg(imageView: ImageView) {
            loadImage(imageView,
                if (calendarConfig == null || TextUtils.isEmpty(calendarConfig.item_repunch_bg_pic)) "" else calendarConfig.item_repunch_bg_pic!!,
                R.mipmap.ic_check_in_placing)
        }

        /**
         * 待补卡日期文字颜色
         */
        fun getPlacingTextColor(): Int {
            return parseColor("punch_text_color", calendarConfig?.item_repunch_text_color,
                AppContext.get().resources.getColor(android.R.color.white))
        }

        /**
         * 补卡按钮文字颜色
         */
        fun getPlacingBtnTextColor(): Int {
            // Unlike the other color getters, this one passes "" instead of null when the field is
            // absent; parseColor treats both the same way through TextUtils.isEmpty.
            return parseColor("punch_btn_text_color",
                if (calendarConfig == null || TextUtils.isEmpty(calendarConfig.item_repunch_btn_text_color)) "" else calendarConfig.item_repunch_btn_text_color!!,
                AppContext.get().resources.getColor(R.color.color_FF9900))
        }

        /**
         * 补卡按钮背景
         */
        fun loadPlacingBtnBg(textView: TextView) {
            // The picture becomes the TextView's background, so the button text is still drawn on
            // top of it.
            loadDrawableAsBackground(textView,
                if (calendarConfig == null || TextUtils.isEmpty(calendarConfig.item_repunch_btn_bg_pic)) "" else calendarConfig.item_repunch_btn_bg_pic!!,
                R.mipmap.ic_check_in_carry)
        }

        /**
         * 未完成任务时详情页背景图
         */
        fun loadUnfinishedBg(imageView: ImageView) {
            loadImage(imageView,
                if (todayConfig == null || TextUtils.isEmpty(todayConfig.unfinished_bg_pic)) "" else todayConfig.unfinished_bg_pic!!,
                R.mipmap.ic_check_in_state_normal_bg)
        }

        /**
         * 未完成打卡任务項目的文字颜色
         */
        fun getUnfinishedTaskTextColor(): Int {
            return parseColor("unFinished_task_text_color",
                todayConfig?.unFinished_task_text_color,
                AppContext.get().resources.getColor(android.R.color.white))
        }

        /**
         * 完成任务详情页背景
         */
        fun loadFinishBg(imageView: ImageView) {
            loadImage(imageView,
                if (todayConfig == null || TextUtils.isEmpty(todayConfig.finished_bg_pic)) "" else todayConfig.finished_bg_pic!!,
                R.mipmap.ic_check_in_state_normal_bg)
        }

        fun getFinishHeaderColor(): Int {
            return parseColor("finish_text_color", todayConfig?.finished_text_Color,
                AppContext.get().resources.getColor(android.R.color.white))
        }

        fun loadFinishNumBg(view: View) {
            loadDrawableAsBackground(view,
                if (todayConfig == null || TextUtils.isEmpty(todayConfig.finished_number_bg_pic)) "" else todayConfig.finished_number_bg_pic!!,
                R.mipmap.ic_check_in_bubble)
        }

        fun getFinishNumTextColor(): Int {
            return parseColor("finish_num_text_color", todayConfig?.finished_number_text_color,
                AppContext.get().resources.getColor(android.R.color.white))
        }

        fun getAwardTextColor(): Int {
            return parseColor("award_text_color", todayConfig?.award_text_color,
                AppContext.get().resources.getColor(R.color.color_9C6700))
        }

        /**
         * 休息日详情页背景
         */
        fun loadRestBg(imageView: ImageView) {
            loadImage(imageView,
                if (todayConfig == null || TextUtils.isEmpty(todayConfig.rest_bg_pic)) "" else todayConfig.rest_bg_pic!!,
                R.mipmap.ic_check_in_rest_bg)
        }

        fun loadRestIcon(imageView: ImageView) {
            loadImage(imageView,
                if (todayConfig == null || TextUtils.isEmpty(todayConfig.reset_logo_pic)) "" else todayConfig.reset_logo_pic!!,
                R.mipmap.ic_check_in_to_off_day)
        }

        fun getRestHeaderTextColor(): Int {
            return parseColor("rest_header_text_color", todayConfig?.reset_date_text_color,
                AppContext.get().resources.getColor(R.color.color_DFA83B))
        }

        /**
         * 休息日详情页提示文字
         */
        fun getRestTipsText(): String {
            // Only the first entry of reset_recommend_text is shown; further entries are ignored.
            // A null or empty list falls back to the bundled string.
            if (todayConfig != null && !todayConfig.reset_recommend_text.isNullOrEmpty()) {
                return todayConfig.reset_recommend_text!![0]
            }
            return AppContext.get().resources.getString(R.string.flow_rest_tips)
        }

        fun getRestTipsTextColor(): Int {
            return parseColor("rest_tips_text_color", todayConfig?.reset_recommend_text_color,
                AppContext.get().resources.getColor(R.color.color_9C6700))
        }

        /**
         * The URL is passed through unchanged, so an empty string shows defResId.
         */
        fun loadToCheckInImage(imageView: ImageView, url: String, defResId: Int) {
            loadImage(imageView, url, defResId)
        }

        /**
         * These URL getters return "" rather than null when the field is absent, and
         * loadToCheckInImage then falls back to its default resource.
         */
        fun getCheckInImageUrl(): String {
            return if (todayConfig == null || TextUtils.isEmpty(todayConfig.toFinish_btn_bg_pic)) "" else todayConfig.toFinish_btn_bg_pic!!
        }

        fun getCollectImageUrl(): String {
            return if (todayConfig == null || TextUtils.isEmpty(todayConfig.getAward_btn_bg_pic)) "" else todayConfig.getAward_btn_bg_pic!!
        }

        fun getDisableCollectImageUrl(): String {
            return if (todayConfig == null || TextUtils.isEmpty(todayConfig.getAward_btn_disable_bg_pic)) "" else todayConfig.getAward_btn_disable_bg_pic!!
        }

        fun loadCompleteIcon(imageView: ImageView) {
            loadImage(imageView,
                if (todayConfig == null || TextUtils.isEmpty(todayConfig.finished_flag_pic)) "" else todayConfig.finished_flag_pic!!,
                R.mipmap.ic_check_in_to_completed)
        }


        /**
         * Only the color cache is reset; pending background requests and the two config snapshots
         * stay. The next color getter parses its string again.
         */
        fun destroy() {
            if (!colorMap.isEmpty()) {
                colorMap.clear()
            }
        }

        /**
         * 加载图片
         */
        fun loadImage(imageView: ImageView, url: String, defResDrawable: Int) {
            // TextUtils.isEmpty is true for both null and "", so either shows the default
            // resource.
            if (TextUtils.isEmpty(url)) {
                // Clearing cancels any earlier URL request on this ImageView, so a late response
                // cannot replace the default set on the next line.
                Glide.with(AppContext.get()).clear(imageView)
                imageView.setImageResource(defResDrawable)
            } else {
                // Requests use the application context, so they follow the application's lifecycle
                // rather than a screen's. DiskCacheStrategy.DATA keeps the fetched source data on
                // disk, and the default resource is shown if the load fails.
                Glide.with(AppContext.get()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(defResDrawable).into(imageView)
            }
        }

        /**
         * 解析颜色
         */
        private fun parseColor(key: String, colorString: String?, defColor: Int): Int {
            // A cached value of 0 counts as a miss. For example, "#00000000" parses to 0, so it is
            // parsed again on every call.
            var colorRes = colorMap[key]
            if (colorRes != null && colorRes != 0) {
                return colorRes
            }
            // An empty string gets the default without storing anything under the key.
            if (TextUtils.isEmpty(colorString)) {
                return defColor
            }
            // Color.parseColor throws on input such as "#GG0000". The warning is logged, and the
            // default is then cached under the key, so the bad string is not parsed again.
            colorRes = try {
                Color.parseColor(colorString)
            } catch (throwable: Exception) {
                LogUtil.w("parse color = $colorString failed.")
                defColor
            }
            colorMap[key] = colorRes
            return colorRes
        }

        fun loadDrawableAsBackground(view: View, url: String, defDrawableResId: Int) {
            // Any earlier request for this view is removed and cleared first. A cleared request
            // does not report to its listener, so an older URL cannot overwrite the background
            // chosen by this call.
            backgroundTargets.remove(view)?.let { Glide.with(AppContext.get()).clear(it) }
            // With no URL, the default background is applied directly and no new target is stored.
            if (TextUtils.isEmpty(url)) {
                view.setBackgroundResource(defDrawableResId)
                return
            }
            // Glide.with(view) ties the request to the lifecycle of the screen hosting the view.
            // The listener paints the background, and the stored target lets the next call for the
            // same view cancel this request.
            Glide.with(view)
                .asDrawable()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(DrawableBackgroundListener(view, defDrawableResId))
                // 背景由监听器设置，目标只用于启动和取消请求
                .into(object : CustomTarget<Drawable>() {
                    // Both callbacks are empty because the listener returns true and has already
                    // set the background.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {}
                    override fun onLoadCleared(placeholder: Drawable?) {}
                }).also { backgroundTargets[view] = it }
        }
    }

}
