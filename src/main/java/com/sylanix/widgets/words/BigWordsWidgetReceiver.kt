package com.sylanix.widgets.words

/** 单词类型大号小组件 */
class BigWordsWidgetReceiver : WordsWidgetsReceiver()
