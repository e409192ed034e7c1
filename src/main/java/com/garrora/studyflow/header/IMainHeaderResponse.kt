/*
 * Header style contract: a level label plus a mipmap resource id for its background.
 */
package com.garrora.studyflow.header

interface IMainHeaderResponse {

    fun getUserVipLevel(): String

    fun getUserVipBackground(): Int

}
