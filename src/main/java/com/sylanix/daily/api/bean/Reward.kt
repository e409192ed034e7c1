/*
 * Carries a reward's picture, count and name, and exposes the picture and count through BoxEntity.
 */
package com.sylanix.daily.api.bean

import com.sylanix.library.view.BoxEntity

data class Reward(val pic:String,val number:Int,val name:String):BoxEntity{
    /**
     * Every reward reports the same kind, 0, whatever its content.
     */
    override fun getBoxKind(): Int {
        return 0
    }

    /**
     * The name field never reaches BoxEntity; only pic and number are passed through.
     */
    override fun getBoxTitle(): String {
        return ""
    }

    override fun getBoxPicUrl(): String {
        return pic
    }

    override fun getBoxCount(): Int {
        return number
    }
}
