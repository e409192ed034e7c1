/*
 * Callback telling the caller whether saving an image succeeded or failed.
 */
package com.sylanix.lib.imageloader.listener;

public interface ImageSaveListener {

    //保存成功
    void onSaveSuccess();

    //保存失败
    void onSaveFail();

}
