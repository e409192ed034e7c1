/*
 * Holds a single public endpoint string as a plain data bean.
 */
package com.sylanix.businesslib.qiniu;

public class EndPointBean {

    public String EndPoint;

}
