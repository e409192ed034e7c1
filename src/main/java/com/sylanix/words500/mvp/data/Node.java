/*
 * Holds three ints named dont, done and sound; the two-argument constructor leaves sound at 0, and
 * the empty one leaves all three at 0.
 */
package com.sylanix.words500.mvp.data;

public
class Node {
    public int dont;
    public int done;
    public int sound;


    public
    Node ( int dont, int done ) {
        this.dont = dont;
        this.done = done;
    }

    public
    Node ( int dont, int done, int sound ) {
        this.dont = dont;
        this.done = done;
        this.sound = sound;
    }

    public
    Node () {
    }
}
