/*
 * Empty body type for the registration call, with no fields to read.
 */
package com.sylanix.model.login.mvp.email_login.repository

class RegistEmailResultEntity
