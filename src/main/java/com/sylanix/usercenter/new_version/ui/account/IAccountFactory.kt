/*
 * Contract for resolving an account from a numeric vip type, with onDestroy to release what the
 * factory holds.
 */
package com.sylanix.usercenter.new_version.ui.account

interface IAccountFactory {
    fun getAccount(vipType: Int): IAccount
    fun onDestroy()
}
