package com.sylanix.library.mvp.bookpreview.data;

/**
 * The answer of /v2/book/book/info (LibraryApiService.getBookInfo, PreviewModel.getBookInfo). No
 * caller reads a field of it, so it holds none.
 */
public class BookInfo {
}
