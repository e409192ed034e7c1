/*
 * Groups a level's items into three lists: one holds SubjectOne entries, and two and three hold
 * SubjectQuiz entries.
 */
package com.sylanix.words500.mvp.data;

import java.util.ArrayList;

public
class SubjectInfoBean{

    public ArrayList<SubjectOne> one;
    public ArrayList<SubjectQuiz> two;
    public ArrayList<SubjectQuiz> three;
}
