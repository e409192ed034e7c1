/*
 * Names the two chat modes by their type string and gives each a Chinese display label.
 */
package com.garrora.ai.tutor.data

enum class TaskModel(val type: String) {
    FREE("free"),
    TASK("task");

    companion object {
        fun getModelName(model: TaskModel): String {
            return when (model) {
                FREE -> "自由聊天"
                TASK -> "话题闯关"
            }
        }

        /**
         * Works from a raw type string, so any string other than the two modes gets the unknown
         * label instead of failing.
         */
        fun getModeName(type: String): String {
            return when (type) {
                FREE.type -> "自由聊天"
                TASK.type -> "话题闯关"
                else -> "未知"
            }
        }
    }
}
