/*
 * Holds the JSON payload returned by the gift-card binding POST in UserCenterApiService as public
 * fields that Gson fills by exact field name, so JSON keys absent from the reply leave ints at 0
 * and references at null.
 */
package com.sylanix.usercenter.service;

import com.sylanix.businesslib.data.UserEntity;
import com.google.gson.Gson;

import java.util.List;

public class PostGiftCardResponse {

    public int qrcode_time;
    public int auto_renew;
    public String token;
    public String start_date;
    public int spare_date;
    public int subcribe;
    public int member_id;
    public int level;
    public int grade;
    public List<String> lookList;
    public int expire_time;
    public String baby_birthday;
    public int spread_reward_level;
    public String head_img;
    public String book_nums;
    public int school_type;
    public int figure_cartoon;
    public int is_test;
    public String nickname;
    public int notice;
    public List<UserEntity.LevelListBean> levelList;
    public int spread_num;
    public String phone;
    public String buyLevel;
    public String uuid;
    public int spread_pid;
    public int is_showPay;
    public int spread_level;
    public String baby_name;
    public int baby_sex;
    public int max_coupon_price;
    public int spread_time;
    public String end_date;
    public String open_id;
    public int type;
    public int spread_fid;
    public String day;
    public int create_time;
    public int story_num;
    public int stars;
    public int unlockNum;
    /**
     * Typed as Object, so Gson fills it with a generic map, list, number, string or boolean,
     * depending on what the JSON holds.
     */
    public Object plan_book;

    /**
     * Builds a new Gson for each call; malformed JSON throws JsonSyntaxException, and a null
     * string returns null.
     */
    public static PostGiftCardResponse objectFromData(String str) {

        return new Gson().fromJson(str, PostGiftCardResponse.class);
    }

}
