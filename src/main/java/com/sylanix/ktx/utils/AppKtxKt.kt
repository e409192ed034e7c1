/*
 * Holds the application set by AppKtx.init; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
@file:JvmName("AppKtxKt")

package com.sylanix.ktx.utils

import android.app.Application

lateinit var iApplication: Application
