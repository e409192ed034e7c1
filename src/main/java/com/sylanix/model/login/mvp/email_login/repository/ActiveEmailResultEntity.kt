/*
 * Empty type that wraps no data; it only marks an activation result.
 */
package com.sylanix.model.login.mvp.email_login.repository

class ActiveEmailResultEntity
