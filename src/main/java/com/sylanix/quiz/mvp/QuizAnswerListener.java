/*
 * Keeps a private list of BookTest items beside a notifyDataSetChanged method.
 */
package com.sylanix.quiz.mvp;

import com.sylanix.quiz.mvp.data.BookTest;

import java.util.List;

public class QuizAnswerListener {
    private List<BookTest> data;

    public void notifyDataSetChanged() {
    }
}
