/*
 * A RecyclerView with one added public flag; the one- and two-argument constructors pass null
 * attributes and a zero default style down to the three-argument one.
 */
package com.sylanix.quiz.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class QuizRecyclerView extends RecyclerView {
    /**
     * Not read or written in this class, so callers manage it directly.
     */
    public boolean hasTouched;

    public QuizRecyclerView(Context context) {
        this(context, null);
    }

    public QuizRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
