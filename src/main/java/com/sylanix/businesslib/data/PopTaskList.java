/*
 * Popup task configuration: a top-level timestamp and a list of Task entries, each describing one
 * popup's placement, priority, reset cycle, link and buttons. Task helpers compare location with
 * the type constants of YouWinActiveDialogManager and turn int flags into booleans. LocalTask is a
 * separate Serializable record of a begin time and a count of times.
 */
package com.sylanix.businesslib.data;

import com.sylanix.businesslib.manage.activedialog.YouWinActiveDialogManager;
import com.sylanix.lib_common.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

public class PopTaskList {

    public long timestamp;
    public List<Task> list;

    public static class Task {

        public int ab;
        public int click_button;
        public int interval_day;
        /**
         * {@link TaskCycle}
         */
        public int cycle;
        public ActiveBean link;
        public String popup_no;
        /**
         * 展示位置：有成绩时弹出或首页弹出
         */
        public int location;
        public int priority;
        public String sensor_ex_name;
        public int style_name;
        public String target_title;
        public int close_button;
        public int startup_show;

        public String id;

        public long timestamp;

        /**
         * Compares location with the TYPE_YOU_WIN value from YouWinActiveDialogManager. isHomeTask
         * does the same with TYPE_HOME.
         */
        public boolean isYouWinTask() {
            return this.location == YouWinActiveDialogManager.Companion.getTYPE_YOU_WIN();
        }

        public boolean isHomeTask() {
            return this.location == YouWinActiveDialogManager.Companion.getTYPE_HOME();
        }

        /**
         * @return 毫秒
         */
        public long getTimestampMillis() {
            // Turns seconds into milliseconds in long arithmetic. For example 1700000000 becomes
            // 1700000000000.
            return timestamp * 1000L;
        }

        public boolean showClickButton() {
            // Only exactly 1 shows the button. showExitButton reads close_button the same way.
            return click_button == 1;
        }

        public boolean showExitButton() {
            return close_button == 1;
        }
    }

    public static class LocalTask implements Serializable {
        //开始时间(时间戳)
        public long begin;
        //弹出次数
        public int times;

        @Override
        public String toString() {
            // begin is narrowed to int before it is formatted as yyyy-MM-dd HH:mm:ss.
            return "启动次数:" + times + "" +
                    "  开始时间:" + DateUtils.secondToDate(((int) begin), "yyyy-MM-dd HH:mm:ss");
        }
    }
}
