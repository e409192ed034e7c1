/*
 * Declares a shared cache name, compiled into class UserCenterViewModelKt.
 */
@file:JvmName("UserCenterViewModelKt")

package com.sylanix.usercenter.new_version.viewmodel

const val ABC_CACHE_NAME = "sylanixCache"
