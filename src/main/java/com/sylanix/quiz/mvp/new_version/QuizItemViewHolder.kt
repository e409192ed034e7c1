/*
 * Holds the views of one quiz option row: a speaker icon, a tag label, the content text and its
 * container, and a translate check box. Each is looked up once when the holder is built for an
 * inflated row.
 */
package com.sylanix.quiz.mvp.new_version

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.quiz.R

class QuizItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val mSpeaker = view.findViewById<AppCompatImageView>(R.id.quiz_speaker)
    val mTagTv = view.findViewById<AppCompatTextView>(R.id.tag)
    val mContentTv = view.findViewById<AppCompatTextView>(R.id.content)
    val mContentLayout = view.findViewById<LinearLayoutCompat>(R.id.quiz_content)
    val mTranslate = view.findViewById<CheckBox>(R.id.quiz_translate)
}
