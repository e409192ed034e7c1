/*
 * Extends MsgToUnity with four private strings. Each is read and written through a plain getter
 * and setter that stores the value as given, null included.
 */
package com.sylanix.unity.message.other;

import com.sylanix.unity.message.common.MsgToUnity;

/**
 * 一个上传文件：Unity 给出 id、本地路径和 OSS 相对路径，上传后带回远程地址；失败时 errorDesc 为原因
 */
public class OSSMessage extends MsgToUnity {
    private String id;
    private String localPath;
    private String ossPath;
    /**
     * Stays null until setErrorDesc is called; nothing in this class sets it by itself.
     */
    private String errorDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
