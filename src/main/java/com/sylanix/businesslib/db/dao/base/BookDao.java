/*
 * Declares book and theme queries over the book and theme tables. List queries take string
 * arguments such as sid, cid or a limit, and the implementation treats an empty limit string as no
 * limit.
 */
package com.sylanix.businesslib.db.dao.base;

import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.businesslib.mvp.book.BookTheme;

import java.util.List;
import java.util.Map;

public interface BookDao extends IDAO {

    List<BookData> queryById(String id);

    List<BookData> queryByIds(String[] ids);

    List<BookData> queryByTemp(String[] ids);

    BookData queryById(String id, String sid);

    List<BookData> queryByScene(String sid, int page);

    List<BookData> queryByLevel(String cid, String limit);

    List<BookData> queryByLevelAndScene(String sid, String cid, String limit);

    boolean save(List<BookData> bookDatas);

    boolean saveTheme(List<BookTheme> themes);

    List<BookTheme> queryThemeWithCount();

    List<Integer> queryFreeBookIds(String maxCount, String sid);

    Map<String, String> queryAllLevelIds();
}
