/*
 * Holds a single compile-time flag, IS_LOCAL_PROCESS_MODE, set to false.
 */
package com.sylanix.unity.data

object UnityConfig {

    const val IS_LOCAL_PROCESS_MODE = false

}
