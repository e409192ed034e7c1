/*
 * Deserialized activity entry carrying media paths, link target, priority and display flags. It
 * also tracks whether the entry was clicked by storing its own id under the key id through
 * SPHelper, so the state survives restarts and is shared by every instance with the same id.
 */
package com.sylanix.businesslib.data;

import android.content.Context;
import android.text.TextUtils;

import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.lib_common.utils.AppContext;

import java.io.Serializable;
import java.util.Map;

public class ActiveBean implements Serializable {

    public String id;

    public String pic_path;
    public String svga_path;
    public String pic2_path;
    public String audio_path;
    public int link_type;
    public int priority;
    public int tag_id;
    public int is_hot;  //是否有入口提示点
    public String link;
    public Map<String, String> linkConfig;
    public String title;
    public int img_type;

    //用于，appID
    public String app_id;
    public String info;
    //是否全屏活动
    public String fullScreen;

    public String action;

    public String portrait;

    public String jumpType;

    //用于标记是否点击过
    private String isClickedFlag = null;

    public ActiveBean() {

    }

    public ActiveBean(int linkType, String link) {
        this.link = link;
        this.link_type = linkType;
    }

    //判断是否点击过
    public boolean isClicked() {
        // Storage is read only on the first call; later calls reuse the cached value, so writes
        // made through another instance are not seen.
        if (isClickedFlag == null) {
            isClickedFlag = (String) SPHelper.get(AppContext.get(), id, "");
        }

        // Clicked means the stored value equals the id; an unset key yields "", which does not
        // match a non-empty id.
        return TextUtils.equals(id, isClickedFlag);
    }

    //设定点击
    public void setClicked() {
        //没设定过，才会需要重新设定、存储
        if (!isClicked()) {
            // The cache is updated first so isClicked returns true at once, without reading
            // storage again.
            isClickedFlag = id;
            SPHelper.put(AppContext.get(), id, id);
        }
    }

    public boolean isHot() {
        // Only the value 1 counts as hot; any other number, including 2, is not.
        return is_hot == 1;
    }
}
