/*
 * Holds the route extra value that LoginInterceptor treats as needing login.
 */
package com.sylanix.businesslib.arouter;

public class ArouterConstant {
    public final static int LOGIN_NEED = 100;

}
