/*
 * Supplies lists of books grouped under string keys, plus the current category id for section or
 * non-section use.
 */
package com.sylanix.library.mvp.libraryentrance;

import com.sylanix.businesslib.mvp.book.BookData;

import java.util.List;
import java.util.Map;

public interface IDataProvider {
    Map<String, List<BookData>> getDataByKey(String key);

    String getCurrentCatId(boolean isSection);
}
