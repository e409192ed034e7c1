/*
 * Plain holder of scene, cn_scene and sid strings plus an int count.
 */
package com.sylanix.businesslib.mvp.book;

public class BookTheme {
    public String scene;
    public String cn_scene;
    public String sid;
    public int count;
}
