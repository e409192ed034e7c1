/*
 * Activity extension that creates a new ActivityViewBindingProperty on every call.
 */
@file:JvmName("LoadingDelegateKt")

package com.sylanix.lib.viewdelegate

import android.app.Activity

fun Activity.loadingDelegate() = ActivityViewBindingProperty()
