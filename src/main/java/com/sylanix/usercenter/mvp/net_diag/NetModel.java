/*
 * Mutable state for one diagnosis row: its step type, its list position, its progress status and
 * the result text shown on tap.
 */
package com.sylanix.usercenter.mvp.net_diag;

import com.sylanix.netdiag.resource.HttpType;

public class NetModel {
    public HttpType httpType;
    // 0 - init 1 - start 2 - success -1 - fail
    public int status;
    public String result;
    public int pos;

    /**
     * Leaves status at 0 (init) and result null.
     */
    public NetModel(HttpType httpType, int pos) {
        this.httpType = httpType;
        this.pos = pos;
    }

    public NetModel(HttpType httpType, int pos, int status) {
        this.httpType = httpType;
        this.status = status;
        this.pos = pos;
    }

}
