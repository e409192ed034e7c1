/*
 * Serializable level summary: id, certificate flag, name, star count held as a string, and
 * progress.
 */
package com.sylanix.businesslib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 课程实体类
 */
public class LevelData implements Serializable {

    public int cid;
    // 1 已领取证书 ；0 未领取证书
    public int is_received;

    public String level_name;
    public String star_num;

    /**
     * Gson maps the JSON key rate onto progress, so renaming this field keeps the wire key rate.
     */
    @SerializedName("rate")
    public int progress;
}
