package com.sylanix.fm.mvp.v6.selection

import com.sylanix.fm.mvp.v6.FmSpaceDecoration

/** Levels of the selection screen. */
class FmSelectionLevelDecoration : FmSpaceDecoration(8f)
