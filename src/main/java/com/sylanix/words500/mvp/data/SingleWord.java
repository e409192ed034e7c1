package com.sylanix.words500.mvp.data;

/**
 * One word of a search result, as the server sends it: the word, its picture and sound, the pass
 * of the word map that unlocks it, and the book (level cid) it comes from with the example
 * sentence. cheack marks the word whose card is open.
 */
public class SingleWord {

    private String name;
    private String pic_path;
    private String audio_path;
    private int pass_id;
    private String cid;
    private int book_id;
    private String book_pic_path;
    private String book_audio_path;
    private String content;
    private boolean cheack;

    public String getName() {
        return name;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getAudio_path() {
        return audio_path;
    }

    public int getPass_id() {
        return pass_id;
    }

    public String getCid() {
        return cid;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_pic_path() {
        return book_pic_path;
    }

    public String getBook_audio_path() {
        return book_audio_path;
    }

    public String getContent() {
        return content;
    }

    public boolean isCheack() {
        return cheack;
    }

    public void setCheack(boolean cheack) {
        this.cheack = cheack;
    }
}
