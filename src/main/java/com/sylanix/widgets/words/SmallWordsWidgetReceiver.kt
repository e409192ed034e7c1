package com.sylanix.widgets.words

/** 单词类型小号小组件 */
class SmallWordsWidgetReceiver : WordsWidgetsReceiver()
