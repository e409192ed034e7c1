/*
 * Holds the home page payload: avatar, activity and share icons, a banner, the book blocks and
 * several int display flags. Most fields are public and set directly. activity_icon is the one
 * private field and is reached only through its getter and setter. Nested Level describes a
 * finished level and ActivityInfo one icon with its link data. isNewLearningPlanOpening is the
 * only method that interprets a flag; the other flags are left as raw ints for callers.
 */
package com.sylanix.businesslib.data;

import java.util.ArrayList;

public class HomeBean {

    public String headIcon;//头像icon
    public ArrayList<ActiveBean> activity;//顶部活动icon
    public ArrayList<String> en_name_list;//书名列表
    /**
     * Each entry is a Level with its own cid, title and is_high flag.
     */
    public ArrayList<Level> end_levels; // 完成章节

    public ArrayList<ActiveBean> entrance;//分享活动
    public BannerDiv banner;
    public ArrayList<HomeBookBlock> books;//书块列表

    /**
     * Private, unlike its neighbours, so callers go through getActivity_icon and setActivity_icon.
     */
    private ActivityInfo activity_icon;
    public int is_show_mall;  // 是否需要显示商城

    public int is_show_readplan;//是否显示学习计划，1 为显示


    public int is_show_star_plan;//是否展示做题任务

    public int is_show_ar_hint;//是否显示ar提示


    /**
     * One finished level: cid and title identify it, and is_high is kept as a raw int with no
     * helper to interpret it.
     */
    public static class Level {
        public int is_high;

        public String cid;
        public String title;
    }

    /**
     * One icon entry whose fields are all private strings. It stores link_type, link and
     * link_android side by side, and nothing here chooses between them or joins img_host to icon.
     */
    public static class ActivityInfo {
        private String icon;
        private String icon_name;
        private String img_host;
        private String link_type;
        private String link;
        private String link_android;

        public String getIcon() {
            return icon;
        }

        public String getImg_host() {
            return img_host;
        }

        public void setImg_host(String img_host) {
            this.img_host = img_host;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public void setIcon_name(String icon_name) {
            this.icon_name = icon_name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLink_type() {
            return link_type;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getLink_android() {
            return link_android;
        }

        public void setLink_android(String link_android) {
            this.link_android = link_android;
        }
    }

    public ActivityInfo getActivity_icon() {
        return activity_icon;
    }

    public void setActivity_icon(ActivityInfo activity_icon) {
        this.activity_icon = activity_icon;
    }

    public ArrayList<String> getEn_name_list() {
        return en_name_list;
    }

    public void setEn_name_list(ArrayList<String> en_name_list) {
        this.en_name_list = en_name_list;
    }

    public int getIs_show_ar_hint() {
        return is_show_ar_hint;
    }

    public void setIs_show_ar_hint(int is_show_ar_hint) {
        this.is_show_ar_hint = is_show_ar_hint;
    }

    /**
     * True only when is_show_readplan is exactly 1. For example 0, 2 or -1 all give false.
     */
    public boolean isNewLearningPlanOpening(){
        return is_show_readplan == 1;
    }


}
