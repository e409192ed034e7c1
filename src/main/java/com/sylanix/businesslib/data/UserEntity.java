package com.sylanix.businesslib.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the login and user-info APIs return it. DataManager keeps the last copy
 * (as JSON) together with the token; field names are the server's snake_case names.
 */
public class UserEntity implements Serializable {

    public int member_id;
    public String token;
    /** Channel the user registered through; read by the home's register-channel check. */
    public String source_id;
    /** Token of the TAL account session this login came from. */
    public String tal_token;
    /** Push alias of the user. */
    public String uuid;
    public String phone;
    public String email;
    /** 1: the account was created by e-mail login. */
    public int is_email_login;
    /** 1: a guest (tourist) account, which has no phone or third-party binding. */
    public int is_guest;

    public String baby_name;
    public String baby_birthday;
    public String head_img;
    public String head_decorate_img;
    public String city_id;
    public String city_name;
    public int score_v5;

    /** Membership: 1 while a subscription runs. */
    public int subcribe;
    public String vip_name;
    public String buyLevel;
    public String start_date;
    public String end_date;
    public int spare_date;
    public int surplus_date;
    public int vip_left_days;
    public int svip_left_days;
    public int phonics_vip_left_day;
    public int ai_lesson_left_days;
    public int ai_tutor_vip_left_days;
    /** 1: a plus member. */
    public int is_plus;
    /** Pay state label used by statistics, e.g. "付费用户"; empty for a free user. */
    public String is_pay_now;
    /** Key that decrypts the AI-lesson play auth (PlayAuthDecrypt). */
    public String ai_lesson_key;
    public String book_nums;
    /** Null when the server never chose; false sends the user back to the old version. */
    public Boolean use_new_version;

    /** Scan codes: 1 used, and when the scan voucher ends (seconds). */
    public int qrcode_used;
    public long qrcode_expire_time;
    /** 1 when the account's trial has been used up. */
    public int used_expire;

    public List<String> favList;
    public List<String> playList;
    public List<String> lookList;
    public List<LevelListBean> levelList;

    public boolean isGuestLogin() {
        return is_guest == 1;
    }

    public boolean isEmailLogin() {
        return is_email_login == 1;
    }

    public boolean isVip() {
        return vip_left_days > 0 || isSVip();
    }

    public boolean isVipUser() {
        return isVip();
    }

    public boolean ifHasVip() {
        return isVip() || phonics_vip_left_day > 0 || ai_lesson_left_days > 0 || ai_tutor_vip_left_days > 0;
    }

    public boolean isSVip() {
        return svip_left_days > 0;
    }

    public boolean isPlus() {
        return is_plus == 1;
    }

    /** A member of some levels only (a level list without the default level "0"). */
    public boolean isLevelVip() {
        if (levelList == null || levelList.isEmpty()) return false;
        for (LevelListBean bean : levelList) {
            if (TextUtils.equals(bean.cid, "0")) return false;
        }
        return true;
    }

    public boolean isUsedExpire() {
        return used_expire == 1;
    }

    public boolean isUsedQrcode() {
        return qrcode_used == 1;
    }

    public boolean isQrcodeExpire() {
        return qrcode_expire_time > 0 && qrcode_expire_time * 1000L < System.currentTimeMillis();
    }

    public String getAiLessonKey() {
        return ai_lesson_key;
    }

    @Override
    public String toString() {
        return "UserEntity{member_id=" + member_id + ", baby_name=" + baby_name + ", is_guest=" + is_guest
                + ", vip_left_days=" + vip_left_days + "}";
    }

    /** One bought level (cid "0" is the default level that unlocks everything). */
    public static class LevelListBean implements Parcelable, Serializable {
        public String cid;
        public String name;
        public String end_date;

        public static final Creator<LevelListBean> CREATOR = new Creator<LevelListBean>() {
            @Override
            public LevelListBean createFromParcel(Parcel in) {
                return new LevelListBean(in);
            }

            @Override
            public LevelListBean[] newArray(int size) {
                return new LevelListBean[size];
            }
        };

        public LevelListBean() {
        }

        protected LevelListBean(Parcel in) {
            cid = in.readString();
            name = in.readString();
            end_date = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cid);
            dest.writeString(name);
            dest.writeString(end_date);
        }
    }
}
