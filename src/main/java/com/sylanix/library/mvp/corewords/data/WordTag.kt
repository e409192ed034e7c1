/*
 * Word label with tag, id, name and color strings, made Parcelable by @Parcelize.
 */
package com.sylanix.library.mvp.corewords.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WordTag(val tag: Int, val wordLabelId: Int, val wordLabelName: String, val backgroundColor: String, val fontColor: String) :Parcelable
