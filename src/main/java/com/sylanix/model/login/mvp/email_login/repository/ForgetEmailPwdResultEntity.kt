/*
 * Empty body type for the forgot-password call, with no fields to read.
 */
package com.sylanix.model.login.mvp.email_login.repository

class ForgetEmailPwdResultEntity
