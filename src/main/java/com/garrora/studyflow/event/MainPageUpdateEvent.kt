package com.garrora.studyflow.event

/**
 * 主页数据更新通知
 */
class MainPageUpdateEvent
