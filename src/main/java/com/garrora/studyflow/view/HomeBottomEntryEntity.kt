package com.garrora.studyflow.view

/**
 * 底部入口Entity
 */
data class HomeBottomEntryEntity(
    val src: Int, //入口-主图
    val title: String? = "", //入口-标题
    val path: String? = "", //入口-点击后链接
    val eventId: String, //埋点事件
    val label: String, //tag标签
    var showDot: Boolean = false, //是否显示红点
    val type: HomeBottomType, //自定义类型
    val lockSrc: Int? = null, //入口-Lock图
    val lockState: Boolean? = false, //是否Lock
    var uiTag: String? = "" // 自定义标记
)
