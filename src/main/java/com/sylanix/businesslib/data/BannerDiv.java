/*
 * Banner block grouping a show flag, rank notice, entrance icon config and ActiveBean banner
 * pictures.
 */
package com.sylanix.businesslib.data;

import java.util.ArrayList;

public class BannerDiv {
    public int show;
    public Rank rank;
    public ConfigResponse.ShopEntranceIconConfig activity_entrance_icon;
    public ArrayList<ActiveBean> banner_pic;

    public static class Rank {
        public int show;
        public String notice;
    }
}
