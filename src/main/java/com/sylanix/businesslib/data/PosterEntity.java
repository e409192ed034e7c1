package com.sylanix.businesslib.data;

/**
 * 积分海报页面实体
 */
public class PosterEntity {
    //海报描述文字left
    public String prizeLeft;
    //海报描述文字right
    public String prizeRight;
    //用户头像
    public String user;
    //当前等级
    public String stage;
}
