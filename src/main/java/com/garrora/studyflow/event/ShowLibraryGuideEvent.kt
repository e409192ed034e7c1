package com.garrora.studyflow.event

/**
 * 显示书库引导
 */
class ShowLibraryGuideEvent
