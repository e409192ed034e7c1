/*
 * Models the gift-card list reply as a count, an is_use value and one RowsBean per card, each
 * decoded by Gson by field name; Card turns a card's type code into its display name.
 */
package com.sylanix.usercenter.service;

import com.google.gson.Gson;

import java.util.List;

public class UserCenterGiftList {


    public int total;
    public int is_use;
    public List<RowsBean> rows;

    public static UserCenterGiftList objectFromData(String str) {

        return new Gson().fromJson(str, UserCenterGiftList.class);
    }

    /**
     * Maps the codes out of numeric order: 1 is the quarter card, 2 the half-year card, 3 the year
     * card and 4 the month card. Any other code, such as 0 or 5, returns null, so callers must
     * handle a missing name.
     */
    public static String Card(int type) {
        String cardName;

        switch (type) {
            case 4:
                cardName = "月卡";
                break;
            case 3:
                cardName = "年卡";
                break;
            case 1:
                cardName = "季卡";
                break;
            case 2:
                cardName = "半年卡";
                break;
            default:
                cardName = null;
                break;
        }
        return cardName;
    }

    public static class RowsBean {

        public int status;
        public String card_img;
        public String days;
        public int type;
        public String password_code;
        public String update_time;
        public int create_time;

        public static RowsBean objectFromData(String str) {

            return new Gson().fromJson(str, RowsBean.class);
        }
    }
}
