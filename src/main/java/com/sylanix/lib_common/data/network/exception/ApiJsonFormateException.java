package com.sylanix.lib_common.data.network.exception;

import java.io.IOException;

/**
 * The server answered, but its body did not parse into the expected type.
 */
public class ApiJsonFormateException extends IOException {

    private final String originData;

    public ApiJsonFormateException(String body, String message) {
        super(message);
        this.originData = body;
    }

    public String getOriginData() {
        return originData;
    }
}
