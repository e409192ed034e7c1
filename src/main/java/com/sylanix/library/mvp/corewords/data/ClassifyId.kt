/*
 * Holds a classifyName with its Int id, made Parcelable by @Parcelize.
 */
package com.sylanix.library.mvp.corewords.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClassifyId(val classifyName: String, val id: Int) :Parcelable
