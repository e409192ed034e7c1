/*
 * Wraps a code, a msg and a SearchWordData payload in private fields with no accessors.
 */
package com.sylanix.words500.mvp.data;

public
class SearchWordBean {

    private int code;
    private String msg;
    private SearchWordData data;


}
