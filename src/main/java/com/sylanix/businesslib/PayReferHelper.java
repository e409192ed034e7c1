/*
 * Turns a PayFromType code into a label string, using a static map filled once when the class
 * loads.
 */
package com.sylanix.businesslib;

import java.util.HashMap;

public class PayReferHelper {
    private static HashMap<Integer, String> typeMap = new HashMap<>();

    static {
        typeMap.put(PayFromType.HOME, "homepage");
        typeMap.put(PayFromType.HOME_PAGE_POPUP, "homepagepopup");
        typeMap.put(PayFromType.HOME_PAGE_NEW_WELFARE, "新人福利弹窗进店");
        typeMap.put(PayFromType.BOOK_TRY_END, "绘本试读结束弹窗");
        typeMap.put(PayFromType.STUDY_PLAN_RESULT, "学习计划结果页进店");
        typeMap.put(PayFromType.AI_TUTOR, "AITutor");
        typeMap.put(PayFromType.NEW_COURSE, "新课程模块");
        typeMap.put(PayFromType.LIVE_ROOM, "直播");
        typeMap.put(PayFromType.HOME_EXPIRING, "临期续费浮窗");
    }

    /**
     * Codes without an entry, such as LIBRARY (3) or OTHER (99), return "其他" instead of null.
     */
    public static String findNameByType(int type) {
        if (typeMap.containsKey(type)) {
            return typeMap.get(type);
        }
        return "其他";
    }
}
