/*
 * Three feedback colors for pronunciation scores, from the weakest score to the strongest.
 */
package com.sylanix.library.mvp.bookreadfollow.customview.tag

import android.graphics.Color

enum class CorrectionColor(var color: Int) {
    KEEP_TRYING(Color.parseColor("#F17C21")),
    GREAT(Color.parseColor("#8E5525")),
    EXCELLENT(Color.parseColor("#4EB478")),
}
