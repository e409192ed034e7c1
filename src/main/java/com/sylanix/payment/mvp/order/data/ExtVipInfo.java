/*
 * Describes one membership right, with Gson's SerializedName mappings filling the snake_case JSON
 * keys. It turns the right's duration into a display label and is Serializable.
 */
package com.sylanix.payment.mvp.order.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtVipInfo implements Serializable {

    private static final long serialVersionUID = -6750070929141461497L;

    private int id;
    @SerializedName("right_name")
    private String rightName;
    @SerializedName("duration_type")
    private int durationType;
    @SerializedName("duration_num")
    private int durationNum;
    private int status;

    /**
     * Picks the unit by durationType: 0 gives days, 1 gives months, and any other value gives the
     * bare number. For example, durationType 1 with durationNum 3 yields "3个月会员".
     */
    public String getTimeString() {
        if (durationType == 0) {
            return durationNum + "天会员";
        } else if (durationType == 1) {
            return durationNum + "个月会员";
        } else {
            return durationNum + "会员";
        }
    }

    public int getId() {
        return id;
    }

    public String getRightName() {
        return rightName;
    }

    public int getDurationType() {
        return durationType;
    }

    public int getDurationNum() {
        return durationNum;
    }

    public int getStatus() {
        return status;
    }
}
