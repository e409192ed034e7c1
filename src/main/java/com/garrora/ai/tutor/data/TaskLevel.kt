/*
 * Maps six English levels to a display name, letter range, description and icon resource, and
 * finds a level from its range string.
 */
package com.garrora.ai.tutor.data

import com.garrora.studyflow.R

/**
 * 英语分级
 */
enum class TaskLevel(val levelName: String, val level: String, val desc: String, val icon: Int) {
    PRE_A1("Pre A1", "aa-C", "Starters", R.mipmap.flow_ai_task_level_icon_pre_a1),
    A1("A1", "D-F", "Movers", R.mipmap.flow_ai_task_level_icon_a1),
    A2("A2", "G-J", "Flyers/KET", R.mipmap.flow_ai_task_level_icon_a2),
    B1("B1", "K-O", "PET", R.mipmap.flow_ai_task_level_icon_b1),
    B2("B2", "P-U", "FCE", R.mipmap.flow_ai_task_level_icon_b2),
    C1("C1", "V-Z", "CAE", R.mipmap.flow_ai_task_level_icon_c1);

    companion object {
        /**
         * Matches the exact range string, so "K-O" gives B1, while any other text, including a
         * different casing, gives null.
         */
        fun getLevelByLevel(level: String): TaskLevel? {
            return when (level) {
                "aa-C" -> PRE_A1
                "D-F" -> A1
                "G-J" -> A2
                "K-O" -> B1
                "P-U" -> B2
                "V-Z" -> C1
                else -> null
            }
        }

        /**
         * Returns the levels in declaration order, PRE_A1 through C1.
         */
        fun getAllLevel(): List<TaskLevel> = values().toList()
    }
}
