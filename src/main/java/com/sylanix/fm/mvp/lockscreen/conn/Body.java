/*
 * Message passed through the lock-screen pipe: code holds an ACTION_ constant, data a book and
 * arg1 a page index, as the service fills them.
 */
package com.sylanix.fm.mvp.lockscreen.conn;

public class Body {
    //播放器错误
    public static final int ACTION_ERROR = 1007;


    public int code;
    public String msg;
    public Object data;
    public int arg1;

    public static final int ACTION_PRE = 1001;
    public static final int ACTION_NEXT = 1002;
    public static final int ACTION_PLAY = 1003;
    public static final int ACTION_PAUSE = 1004;
    public static final int ACTION_FLAY = 1005;
    public static final int ACTION_NEXT_AUDIO = 1006;



    public Body(){}

    public Body(int c){
        code = c;
    }
}
