/*
 * Empty type that wraps no data; it only marks a password-reset result.
 */
package com.sylanix.model.login.mvp.email_login.repository

class ResetEmailPwdResultEntity
