package com.sylanix.payment.mvp.order.data;

/**
 * The answer to saving an address: the id the server keeps it under.
 */
public class AddressSaveInfo {

    private String id;

    public String getId() {
        return id;
    }
}
