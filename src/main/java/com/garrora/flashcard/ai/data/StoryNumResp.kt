package com.garrora.flashcard.ai.data

//用来判断当前是否有生成过的story
data class StoryNumResp(val num:Int)
