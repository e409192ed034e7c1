/*
 * Caches the last played FM book id at first access.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.businesslib.data.DataManager

private val lastPlayBookId by lazy { DataManager.lastFmPlayBookId }
