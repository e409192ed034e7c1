/*
 * Holds one group of books with its category id, section flag and several position indexes.
 */
package com.sylanix.library.mvp.libraryentrance.data;

import com.sylanix.businesslib.mvp.book.BookData;

import java.util.List;

public class BookGroup {
    public boolean isSection;
    public int sectionPos;
    public int posInLevel;
    public int posInNine;
    public String catId;
    public List<BookData> books;

    public BookGroup(boolean isSection) {
        this.isSection = isSection;
    }

    /**
     * Ready only when the list exists and holds at least three books, so a list of two is not
     * ready.
     */
    public boolean isReady(){
        return books!=null && books.size()>2;
    }
}
