/*
 * String keys for Intent and Bundle extras shared by the scan screens. The scan activity puts the
 * screen width and height keys and the VIP-dialog flag key into the fragment's arguments, and also
 * reads the VIP-dialog flag from the Intent that launches it. The sender and reader of each extra
 * must use the same constant, and no two keys may share a value, or one extra would overwrite
 * another.
 */
package com.xys.libzxing.zxing.utils;

/**
 * Holds only constants and keeps no state.
 */
public class Config {

    /**
     * AR样式类型
     */
    public static final String AR_TYPE = "ar_type";
    /**
     * Ar_file的key值
     */
    public static final String AR_FILE = "ar_file";
    /**
     * AR_KEY key值
     */
    public static final String AR_KEY = "ar_key";

    /**
     * 分享页面的modelKey值
     */
    public static final String SHARE_MODEL_KEY_AR = "share_model_key_ar";
    /**
     * 分享页面的model类型
     */
    public static final String SHARE_MODEL_TYPE_AR = "share_model_type_ar";

    //是否显示分享页面
    public static final String IS_SHOW_SHARE_ACTIVITY = "is_show_share_actvity_ar";

    //屏幕宽
    public static final String SCREN_WIDTH_KEY = "scren_width_ar";
    //屏幕高
    public static final String SCREN_HEIGHT_KEY = "scren_height_ar";

    // 显示扫码的界面为fragment

    public static final String IS_SHOW_FRAGMENT_AR = "is_show_fragment_ar";
    //是否隐藏布局
    public static final String IS_HIDE = "hide_view_ar_photo";
    /**
     * 是否为从扫一扫界面跳转过去
     */
    public static final String IS_SHOW_VIP_DIALOG_VIEW = "is_show_vip_dialog_view";
    /**
     * fragment 判断扫一扫后是否需要显示弹窗
     */
    public static final String IS_SHOW_VIP_DIALOG_VIEW_FRAGMET = "showVip_ar";
    /**
     * 引导扫码
     */
    public static final String IS_SHOW_GUIDE_AR = "is_guide_ar";


    /**
     * 二维码图片
     */
    public static final String QR_CODE_BIMAP_AR = "qr_code_bitmap_ar";


}
