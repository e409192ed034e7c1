/*
 * Serializable holder for one page's text, its translation and orientation, delivered as a list by
 * requestPages.
 */
package com.sylanix.game.mvp.data;

import java.io.Serializable;

public class PagesBean implements Serializable {
    public String orientation;
    public String page_content;
    public String translate_content;
}
