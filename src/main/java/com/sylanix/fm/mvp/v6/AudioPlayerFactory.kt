/*
 * Holds one PlayWorker, created lazily on first use and then shared.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.lib_common.utils.mediaplayer.PlayWorker

private val audioPlayer:PlayWorker by lazy{ PlayWorker()}
