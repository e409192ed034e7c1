/*
 * Plain holder for a position (x, y), a size (w, h) and an int res; it has no behaviour, and the
 * nested objects stay null until assigned.
 */
package com.sylanix.words500.mvp.data;

public
class LocationBean {
    public Local local;
    public int res;
    public Size size;

    public static
    class Size {
        public int h;
        public int w;
    }

    public static
    class Local {
        public int x;
        public int y;
    }
}
