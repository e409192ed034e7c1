/*
 * Tells DiffUtil whether two conversation beans are the same item and whether their shown content
 * has changed. The bean does not override equals, so identity is reference equality and only the
 * same instance counts as the same item. The content check compares scalar fields, the tips list
 * and the tip translations. A tip list or a tip translation map is checked element by element,
 * because a plain reference would not reveal a change.
 */
package com.garrora.ai.tutor.conversation

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.garrora.ai.tutor.data.TipItemData

class AiConversationBeanDiffCallback : DiffUtil.ItemCallback<AiConversationBean>() {
    override fun areItemsTheSame(oldItem: AiConversationBean, newItem: AiConversationBean): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: AiConversationBean, newItem: AiConversationBean): Boolean {
        // Every field compared here must be equal. One differing flag, such as isSpeaking, is
        // enough to mark the item changed and get it rebound.
        return oldItem.isUser == newItem.isUser
                && TextUtils.equals(oldItem.content, newItem.content)
                && TextUtils.equals(oldItem.translation, newItem.translation)
                && oldItem.state == newItem.state
                && tipsTheSame(oldItem.tips, newItem.tips)
                && TextUtils.equals(oldItem.comment, newItem.comment)
                && oldItem.star == newItem.star
                && oldItem.type == newItem.type
                && oldItem.isTranslated == newItem.isTranslated
                && oldItem.isShowTranslate == newItem.isShowTranslate
                && tipsTranslationTheSame(oldItem.tipsTranslation, newItem.tipsTranslation)
                && TextUtils.equals(oldItem.msgId, newItem.msgId)
                && oldItem.isShowTeachMe == newItem.isShowTeachMe
                && oldItem.isSpeaking == newItem.isSpeaking
                && oldItem.isFollowed == newItem.isFollowed
                && oldItem.isTipsGuideShowed == newItem.isTipsGuideShowed
                && oldItem.isShowComment == newItem.isShowComment
    }

    /**
     * Two nulls count as equal and a single null as different. Otherwise the sizes must match and
     * then each element in order, so [a, b] and [b, a] differ.
     */
    private fun tipsTheSame(oldTips: List<String>?, newTips: List<String>?): Boolean {
        if (oldTips == null && newTips == null) return true
        if (oldTips == null || newTips == null) return false
        if (oldTips.size != newTips.size) return false
        repeat(oldTips.size) {
            if (oldTips[it] != newTips[it]) return false
        }
        return true
    }

    private fun tipsTranslationTheSame(oldTipsTranslation: Map<Int, TipItemData>?, newTipsTranslation: Map<Int, TipItemData>?): Boolean {
        if (oldTipsTranslation == null && newTipsTranslation == null) return true
        if (oldTipsTranslation == null || newTipsTranslation == null) return false
        if (oldTipsTranslation.size != newTipsTranslation.size) return false
        // With equal sizes, checking only the old keys is enough. A key missing from the new map
        // gives null, and since a Boolean compared with null is never equal, the method returns
        // false.
        oldTipsTranslation.forEach { (index, tipData) ->
            val newTipItemData = newTipsTranslation[index]
            // Only translation, isShowTranslate and isSpeaking of each TipItemData are compared
            // here.
            if (!TextUtils.equals(tipData.translation, newTipItemData?.translation)
                || tipData.isShowTranslate != newTipItemData?.isShowTranslate
                || tipData.isSpeaking != newTipItemData?.isSpeaking) {
                return false
            }
        }
        return true
    }
}
