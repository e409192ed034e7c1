package com.sylanix.library.util.guide;

/**
 * GuideUtils passes MORE to GuideItem for the read-only guide.
 */
public enum GuideType {
    START_READING, //开始阅读样式
    MORE, //更多
    PICTURE_BOOK_BUILDING,//绘本楼
    READING_HISTORY,//阅读历史
    MY_BOOK_SHELF_OLD, //我的书架 老样式
    MY_BOOK_SHELF_NEW, //我的书架 新样式
}
