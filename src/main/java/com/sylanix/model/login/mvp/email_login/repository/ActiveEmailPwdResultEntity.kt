/*
 * Empty result type with no fields, so it carries no response data.
 */
package com.sylanix.model.login.mvp.email_login.repository

class ActiveEmailPwdResultEntity
