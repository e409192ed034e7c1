/*
 * Holds RQ_REGIST_NEW, the request code the login screen uses to open registration.
 */
@file:JvmName("NewEmailLoginActivityKt")

package com.sylanix.model.login.mvp.email_login

const val RQ_REGIST_NEW = 100
