/*
 * Serializable navigation target: link, link_type, jump mode, an extra field, a channel and a
 * params map. The two-argument constructor sets only link and link_type and leaves the rest null.
 * toString renders every field on one line.
 */
package com.sylanix.businesslib.data;

import java.io.Serializable;
import java.util.Map;

/**
 * 跳转实体类
 *
 */
public class RouteBean implements Serializable {

    //link
    public String link;

    //link类型
    public int link_type;

    //跳转方式
    public String jumpType;

    public String extend1;

    // 渠道
    public String channelName;

    //链接参数集
    public Map<String, String> params;

    public RouteBean(int linkType, String link) {
        this.link = link;
        link_type = linkType;
    }

    public RouteBean() { }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("link = ")
          .append(this.link)
          .append(", link_type = ")
          .append(this.link_type)
          .append(" jumpType = ")
          .append(this.jumpType)
          .append(", extend1 = ")
          .append(this.extend1)
          .append(", channelName = ")
          .append(this.channelName);
        // Params are appended with no separator after channelName or between entries, in keySet
        // order. For example channelName "x" and params {a=1} give "...channelName = xa:1".
        if (params != null) {
            for (String key : params.keySet()) {
                sb.append(key).append(":").append(params.get(key));
            }
        }
        return sb.toString();
    }

}
