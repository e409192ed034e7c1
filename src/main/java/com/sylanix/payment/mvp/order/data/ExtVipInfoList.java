/*
 * Wraps a login flag and a list of membership rights, which Gson maps from the logged_in and
 * rights keys.
 */
package com.sylanix.payment.mvp.order.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExtVipInfoList implements Serializable {

    private static final long serialVersionUID = 8362921507756015303L;

    @SerializedName("logged_in")
    private boolean loggedIn;

    /**
     * Stays null when the JSON has no rights key, so callers see null rather than an empty list.
     */
    private List<ExtVipInfo> rights;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public List<ExtVipInfo> getRights() {
        return rights;
    }
}
