/*
 * Holds a user id paired with a sign string, with no behavior.
 */
package com.garrora.ai.tutor.data

data class SetupData(val user_id:Int,val sign:String) {
}
