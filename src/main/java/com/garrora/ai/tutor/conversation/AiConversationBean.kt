/*
 * Holds the state of one conversation message: identity fields fixed at construction, plus mutable
 * text and display flags that the diff callback compares one by one.
 */
package com.garrora.ai.tutor.conversation

import com.garrora.ai.tutor.data.TipItemData

class AiConversationBean(
    val isUser: Boolean,
    val type: ConversationType,
    val msgId: String
) {
    var content: String = ""
    var translation: String = ""
    var isShowTranslate = false
    var state = ConversationState.INVALID
    var star: Int = 0        //星级
    var comment: String = "" //评语
    var tips: List<String> = emptyList()
    val tipsTranslation = mutableMapOf<Int, TipItemData>()
    var isShowTeachMe = false
    var isSpeaking = false
    var isFollowed = false
    var isTipsGuideShowed = false
    var isShowComment = false // 是否展示评论

    /**
     * Counts as translated as soon as any non-empty translation is stored, so an empty string
     * means not translated.
     */
    val isTranslated get() = translation.isNotEmpty()
}
