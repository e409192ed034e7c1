/*
 * Serializable record of a category: numeric id, name, a need_study string and intro text.
 */
package com.sylanix.businesslib.data;

import java.io.Serializable;

//==================数据实体结构===========================
public class AimInfo implements Serializable {
    public int cid;
    public String cat_name;
    public String need_study;
    public String aim_intro;
}
