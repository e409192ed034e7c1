/*
 * Holds a child's profile edits and flattens them into a string-keyed map for a form or query
 * request.
 */
package com.sylanix.usercenter.service;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UserCenterChildRequestBean {

    public String member_id;
    public int baby_sex;
    public String baby_name;
    public String baby_birthday;
    public int grade;

    public String pic;
    public int age;

    /**
     * member_id, baby_sex and grade are always put, so unset ints go out as 0 and a null member_id
     * stays as a null value; the three strings are added only when they are neither null nor
     * empty.
     */
    public Map<String, Object> object2Map() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", member_id);
        map.put("baby_sex", baby_sex);
        if (!TextUtils.isEmpty(baby_name)) {
            map.put("baby_name", baby_name);
        }
        if (!TextUtils.isEmpty(baby_birthday)) {
            map.put("baby_birthday", baby_birthday);
        }
        map.put("grade", grade);
        if (!TextUtils.isEmpty(pic)) {
            map.put("pic", pic);
        }
        return map;
    }
}
