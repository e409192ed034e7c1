package com.sylanix.fm.mvp.v6.pop

import com.sylanix.fm.mvp.v6.FmSpaceDecoration

/** Rows of the sleep-timer pop. */
class ChangeTimeDecoration : FmSpaceDecoration(4f)

/** Rows of the level pop. */
class FmLevelDecoration : FmSpaceDecoration(4f)

/** Rows of the "more" pop (speed and repeat count). */
class FmMoreDecoration : FmSpaceDecoration(4f)
