package com.sylanix.fm.mvp.v6.tabs

import com.sylanix.fm.mvp.v6.FmSpaceDecoration

/** Rows of the play lists. */
class FmItemDecoration : FmSpaceDecoration(6f)
