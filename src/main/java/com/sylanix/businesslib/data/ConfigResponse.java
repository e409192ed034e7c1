package com.sylanix.businesslib.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The app configuration from the config API (CommonApiService.getConfigData). DataManager keeps
 * the last copy; field names are the server's.
 */
public class ConfigResponse implements Serializable {

    /** Pattern a phone number must match, e.g. "^1[3456789]\\d{9}$". */
    public String mobileRegular;
    public boolean is_china_ip;
    /** 1 while the app version is under store review (payments are simplified). */
    public int in_review;
    /** Notice codes passed to the TAL account login. */
    public String notice_code_list;
    /** 1 on, 0 off, -1 not offered: login on several devices at once. */
    public int open_muti_device;
    /** 1: the client uploads its logs (LogReportManager). */
    public int upload_log;

    public String wx_qrcode_path;
    public String customer_url_shop;
    public String vip_notice;
    public String non_vip_abtest_pic;
    public String pay_exit_dialog_bg_url;
    public String read_plan_video;

    /** Legal pages. */
    public String privacy_url;
    public String user_info_privacy_url;
    public String user_info_privacy_summary_url;
    public String child_privacy_url;

    /** Speech evaluation: scale of TAL scores, iFlytek correction wait (ms) and score colours. */
    public double score_scale;
    public double pron_accuracy_weight;
    public int grayscale_230320;
    /** 1: this device is in the evaluation grey release. */
    public int eval_grayscale;
    public int ifly_correct_ab;
    public int wait_time;
    public List<Integer> color_score;
    /** "tx" or "iFly". */
    public String stt_channel;
    public int ali_player_global_use_http2;
    /** 1: low-end device mode, show static pictures instead of animations. */
    public int just_show_static_pic;

    /** 0: a study-flow step must be finished before the next one unlocks. */
    public int study_flow_unlock;

    public Map<String, String> level_grade;
    public List<LevelListBean> androidLevelList;
    public AbNonVipConf abNonVipConf;
    public UpdateInfoBean updateAndroid;
    public ShopEntranceIconConfig shop_entrance_icon;
    public ShopEntranceIconConfig shop_entrance_icon_v2;

    public boolean isEvalGrayscale() {
        return eval_grayscale == 1;
    }

    public static class LevelListBean implements Serializable {
        public String level;
        public String name;
    }

    /** Pages a non-member may use before the paywall (numbers as text). */
    public static class AbNonVipConf implements Serializable {
        private String listenBookPage = "3";
        private String readBookPage = "2";
        private String readWordPage = "2";
        private String practiceWordPage = "2";

        public String getListenBookPage() {
            return listenBookPage;
        }

        public String getReadBookPage() {
            return readBookPage;
        }

        public String getReadWordPage() {
            return readWordPage;
        }

        public String getPracticeWordPage() {
            return practiceWordPage;
        }
    }

    public static class UpdateInfoBean implements Serializable {
        public int id;
        public String remoteApiVersion;
        /** 1 optional, 2 forced, 3 none. */
        public int updateType;
        /** 0 never remind, 1 every start, 2 once. */
        public int remindRate;
        public String appURL;
        public String updateTip;
        /** 0: the apk is downloaded by the app itself; otherwise the update opens a store. */
        public int _upSource;

        public int getId() {
            return id;
        }
    }

    public static class ShopEntranceIconConfig implements Serializable {
        public String type;
        public String url;
    }
}
