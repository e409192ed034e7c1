package com.sylanix.library.new_version.viewmodel

/**
 * Private to this file; changing it leaves PreviewWordViewModel.kt's copy unchanged.
 */
private const val MAX_LENGTH = 60f
