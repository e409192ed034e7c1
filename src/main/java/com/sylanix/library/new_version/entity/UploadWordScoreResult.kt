/*
 * Immutable value holding one integer, the star count, with generated equality and copy.
 */
package com.sylanix.library.new_version.entity

data class UploadWordScoreResult(val star:Int/* 星星个数*/)
