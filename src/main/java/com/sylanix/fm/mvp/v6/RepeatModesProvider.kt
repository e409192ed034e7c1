/*
 * Supplies the repeat modes in a fixed order of one, all, then suffix, building a new list on each
 * call.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.fm.mvp.v6.data.RepeatMode

private class RepeatModesProvider : () -> List<RepeatMode> {

    override fun invoke(): List<RepeatMode> {
        return listOf(RepeatMode.REPEAT_MODE_ONE,
                    RepeatMode.REPEAT_MODE_ALL,
                    RepeatMode.REPEAT_MODE_SUFFIX)
    }
}
