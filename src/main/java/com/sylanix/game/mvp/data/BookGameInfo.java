/*
 * Holds one book's game data as public fields with no logic; GameModel.getBookActivity delivers it
 * wrapped in an ApiResponse. Counters and flags such as isWords are ints, while hasUnZip is a
 * boolean.
 */
package com.sylanix.game.mvp.data;

import com.sylanix.businesslib.data.ActiveBean;

public class BookGameInfo {
    public boolean hasUnZip;

    public int id;
    // 绘本名字
    public String book_name;

    public int interact;
    public int quiz;
    public int topic;
    public int report;
    public int read;
    public String read_num;

    public int previewStars;
    public int readStars;
    public int quizStars;
    public int goldStars;
    public int preview_words;

    public String zipfile;
    // 该游戏活动link
    public ActiveBean link;

    public int isWords;
    public int isQuiz;
    public int isRecordingScore;
    public int isRead;
}
