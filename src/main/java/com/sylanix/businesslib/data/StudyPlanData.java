/*
 * Serializable study-plan snapshot: status, id, star flags, aim, level list, this week's books,
 * goals and progress, and the current book. isValidData decides whether the snapshot holds any
 * data, by checking a chosen set of fields against their defaults.
 */
package com.sylanix.businesslib.data;

import com.sylanix.businesslib.mvp.book.BookData;

import java.io.Serializable;
import java.util.List;

/**
 * 学习计划详细
 *
 */
public class StudyPlanData implements Serializable {

    public int plan_status; // 学习计划状态（0 未开始  1 进行中  2 已完成 3 未完成）
    public int readplan_id; //学习计划唯一ID
    public int is_get_book_num_star;  // 0 未获取图书数量星星
    public int is_get_words_star;  // 0 未获取单词数量星星
    public AimInfo aim_info;
    public List<LevelData> level_list;

    public List<PlanBookData> week_book_list;
    public String week_level;
    public int week_order;
    public int week_book_num; // 本周推荐的书本数
    public int week_words;  // 本周推荐的单词总数
    public int week_read_book_num;  // 本周阅读的书本
    public int week_read_words;    // 本周通过的单词

    public int curr_book;  // 当前课程 book id
    public BookData currentBook;


    /**
     * True if any checked field differs from its default. readplan_id, aim_info, level_list and
     * week_book_list are not checked, so a plan whose only set value is readplan_id 5 still
     * returns false.
     */
    public boolean isValidData() {
        return this.week_order != 0
                || this.week_level != null
                || this.week_book_num != 0
                || this.week_read_book_num != 0
                || this.week_words != 0
                || this.week_read_words != 0
                || this.is_get_book_num_star != 0
                || this.is_get_words_star != 0
                || this.curr_book != 0
                || this.plan_status != 0
                || this.currentBook != null;
    }
}
