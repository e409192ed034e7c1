package com.sylanix.fm.mvp.v6

import com.sylanix.businesslib.data.DataManager

// The level picked in the FM screen wins; otherwise fall back to the current level
private val defaultLevel : String by lazy{
    // Read once on first access; later DataManager changes are not picked up.
    val lvl = DataManager.fmSelectLevel
    if (lvl.isNullOrEmpty()){
        DataManager.currentLevel
    }else{
        lvl
    }
}
