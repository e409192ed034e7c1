package com.sylanix.model.login.mvp.email_login.utils

import java.util.regex.Pattern

/**
 * The form check of the email screens (login, registration, forgotten password): a local part,
 * one "@", and a domain with at least one dot and a top-level part of two or more letters.
 */
private val EMAIL_PATTERN: Pattern =
    Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

fun String.isEmail(): Boolean = EMAIL_PATTERN.matcher(this).matches()
