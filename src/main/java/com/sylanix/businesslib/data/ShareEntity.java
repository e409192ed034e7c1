/*
 * Share payload: image URL, title, description, link and target code.
 */
package com.sylanix.businesslib.data;

/**
 * 分享实体
 *
 */
public class ShareEntity {
    public String imgUrl;
    public String title;
    public String desc;
    public String link;
    public int target;//0是微信好友 1是朋友圈 2是剪贴板
}
