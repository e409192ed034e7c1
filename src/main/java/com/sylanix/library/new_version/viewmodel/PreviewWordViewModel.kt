package com.sylanix.library.new_version.viewmodel

/**
 * File-private, so the same name in PreviewWordViewModelV2.kt does not clash.
 */
private const val MAX_LENGTH = 60f
