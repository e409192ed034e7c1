package com.sylanix.netdiag.resource;

/**
 * The steps of a network diagnosis, in the order they run.
 */
public enum HttpType {
    INDEX("index"),
    NET("net"),
    PING("ping"),
    HTTP("http"),
    HOST("host"),
    MTU_SCAN("mtu_scan"),
    PORT_SCAN("port_scan"),
    TRACE_ROUTE("trace_route"),
    NSLOOKUP("nslookup");

    private final String name;

    HttpType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
