/*
 * Holds one shared plan configuration, a PlanConfigEntity reached through the companion property
 * configInstance, which reads and writes a static field in the nested PlanConfigHolder. Nothing
 * creates the instance lazily: configInstance stays null until some code assigns it, and assigning
 * null clears it. The entity carries scalar plan fields and a PageConf tree whose nested data
 * classes group image references and text colors by page. Every entity property except
 * identifyMemberId is a nullable var, so readers handle null at each level, as in
 * configInstance?.page_conf?.plan_page?.todayConfig.
 */
package com.sylanix.library.new_version.entity

/**
 * 計畫配置實體類
 */
class PlanConfigEntity private constructor() {

    companion object {
        /**
         * The getter and setter pass straight through to PlanConfigHolder.INSTANCE with no locking
         * or caching, so the most recent assignment is what every later read returns.
         */
        var configInstance: PlanConfigEntity?
            get() {
                return PlanConfigHolder.INSTANCE
            }
            set(configInstance) {
                PlanConfigHolder.INSTANCE = configInstance
            }

        /**
         * Because the constructor is private, only code inside PlanConfigEntity can build the
         * value stored here. INSTANCE is public and mutable, so writing it directly and writing
         * configInstance change the same stored value.
         */
        class PlanConfigHolder {
            companion object {
                var INSTANCE: PlanConfigEntity? = null
            }
        }
    }

    /**
     * The time fields are nullable Longs and the code gives them no unit, so compare them only
     * with one another, for example start_time against end_time.
     */
    var end_time: Long? = null
    var final_text: String? = null
    var final_url: String? = null
    var final_profile: String? = null
    var id: Int? = null
    var join_num: Int? = null
    var now_time: Long? = null
    var page_conf: PageConf? = null
    var plan_name: String? = null
    var plan_type: Int? = null
    var repair_score: Int? = null
    var start_time: Long? = null
    /**
     * These nullable Booleans have three states: null means unset, which is not the same as false,
     * so a plain if test needs a null check or a comparison with true.
     */
    var wait_do: Boolean? = null
    var has_plan: Boolean? = null
    /**
     * This is the only property of the entity that cannot be null; it starts as an empty string,
     * so an unset value reads as empty rather than null.
     */
    var identifyMemberId:String = ""

    /**
     * 新人獎勵
     */
    data class Newcomer(
        val gold_coin_pic : String = "",
        val box_close_pic : String = "",
        val box_open_pic : String = ""
    )

    /**
     * 頁面配置
     */

    data class PageConf(
        var activity_advance:String? = null,
        var entrance_page: EntrancePage? = null,
        var begin_page: BeginPage? = null,
        var plan_page: PlanPage? = null,
        var set_page: SetPage? = null,
        var seven_clock:SevenClock? = null
    ) {

        /**
         * 主頁入口配置
         *
         */
        data class EntrancePage(
            var home_default_pic: String? = null,
            var home_finished_pic: String? = null,
            var hub_default_pic: String? = null,
            var hub_finished_pic: String?=null
        )


        /**
         * 開始頁面配置
         */
        data class BeginPage(
            var bar_color: String? = null,
            var bg_pic_pad: String? = null,
            var bg_pic: String? = null,
            var btn_pic: String? = null,
            var text_color: String? = null
        )


        /**
         * 計畫頁面配置
         */
        data class PlanPage(
            var baseConfig: BaseConfig? = null,
            var calendarConfig: CalendarConfig? = null,
            var todayConfig: TodayConfig? = null
        ) {

            /**
             * Base layer of the plan page: background, panel, rules-button and award-button
             * images, the rules text, and in its last field the text color for the ultimate award
             * countdown.
             */
            data class BaseConfig(
                var activity_rules_text: String? = null,      // 活動規則文本
                var award_btn_pic: String? = null,            // 獎勵按鈕圖片URL
                var bg_pic: String? = null,                   // 背景圖片URL
                var panel_pic: String? = null,                // 面板圖片URL
                var rule_btn_pic: String? = null,             // 規則按鈕圖片URL
                var ultimate_award_bg_pic: String? = null,    // 終極大獎背景圖片URL
                var ultimate_award_countdown_text_color: String? = null
            )

            /**
             * Calendar cell styles are grouped by cell state through the name prefixes past,
             * today, future, repunch and rest. Every state has its own text color and every state
             * except rest has its own background. Future adds a lock image, repunch adds a button
             * background and button text color, and today and rest each add a flag text color.
             */
            data class CalendarConfig(
                var bg_pic: String? = null,                   // 背景圖片URL
                var item_future_bg_pic: String? = null,       // 未來時段背景圖片URL
                var item_future_lock_pic: String? = null,     // 未來時段鎖定圖片URL
                var item_future_text_color: String? = null,   // 未來時段文字顏色
                var item_past_bg_pic: String? = null,         // 過去時段背景圖片URL
                var item_past_text_color: String? = null,     // 過去時段文字顏色
                var item_repunch_bg_pic: String? = null,      // 重新打卡時段背景圖片URL
                var item_repunch_btn_bg_pic: String? = null,  // 重新打卡按鈕背景圖片URL
                var item_repunch_btn_text_color: String? = null, // 重新打卡按鈕文字顏色
                var item_repunch_text_color: String? = null,  // 重新打卡時段文字顏色
                var item_rest_flag_text_color: String? = null,// 休息標記文字顏色
                var item_rest_text_color: String? = null,     // 休息時段文字顏色
                var item_today_bg_pic: String? = null,        // 今日時段背景圖片URL
                var item_today_flag_text_color: String? = null, // 今日標記文字顏色
                var item_today_text_color: String? = null,    // 今日時段文字顏色
                var week_text_color: String? = null           // 星期文字顏色
            )

            /**
             * Styles the today panel by task state: finished, unfinished and rest each have a
             * background image. reset_recommend_text is the only list-valued field here, holding
             * several recommendation strings instead of one.
             */
            data class TodayConfig(
                var award_text_color: String? = null,            // 獎勵文字顏色
                var finished_bg_pic: String? = null,             // 完成背景圖片URL
                var finished_flag_pic: String? = null,           // 完成標記圖片URL
                var finished_number_bg_pic: String? = null,      // 完成數字背景圖片URL
                var finished_number_text_color: String? = null,  // 完成數字文字顏色
                var finished_text_Color: String? = null,              // 完成文字顏色
                var getAward_btn_bg_pic: String? = null,         // 領取獎勵按鈕背景圖片URL
                var getAward_btn_disable_bg_pic: String? = null, // 領取獎勵按鈕禁用時背景圖片URL
                var reset_date_text_color: String? = null,        // 重置日期文字顏色
                var reset_logo_pic: String? = null,              // 重置標誌圖片URL
                var reset_recommend_text: List<String>? = null,  // 重置推薦文字
                var reset_recommend_text_color: String? = null,  // 重置推薦文字顏色
                var rest_bg_pic: String? = null,                 // 休息時間背景圖片URL
                var toFinish_btn_bg_pic: String? = null,         // 去完成按鈕背景圖片URL
                var unFinished_task_text_color: String? = null,   // 未完成任務文字顏色
                var unfinished_bg_pic: String? = null            // 未完成背景圖片URL
            )
        }

        /**
         * 設置頁面配置
         */
        data class SetPage(
            var bg_pic: String? = null,
            var bg_pic_pad: String? = null,
            var create_btn_bg: String? = null,
            var number_item_label: NumberItemLabel? = null,
            var number_item_normal_pic: String? = null,
            var number_item_selected_pic: String? = null,
            var number_item_text_color: String? = null,
            var number_panel_pic: String? = null,
            var recommend_btn_bg: String? = null,
            var time_item_normal_pic: String? = null,
            var time_item_selected_pic: String? = null,
            var time_item_text_color: String? = null,
            var time_panel_pic: String? = null
        ) {
            /**
             * 數量項標籤
             */
            data class NumberItemLabel(
                var label_text_1: String? = null,
                var label_text_2: String? = null,
                var label_text_3: String? = null,
                var label_text_4: String? = null
            )
        }

    }

    /**
     * Declared on the outer entity rather than inside PageConf, yet PageConf.seven_clock resolves
     * to it through the enclosing class scope. newcomer has no default, so every construction must
     * pass it, even if only as null, while popup_img_url defaults to an empty string.
     */
    data class SevenClock(
        val newcomer : List<Newcomer>?,
        val popup_img_url : String = ""
    )

}
