/*
 * Mutable holder of four nullable strings, each null until assigned.
 */
package com.sylanix.unity.data.share

/**
 * 分享的网页卡片：图片、标题、描述和链接
 */
class WebShareBean {
    var image_url: String? = null
    var title: String? = null
    var description: String? = null
    var web_url: String? = null
}
